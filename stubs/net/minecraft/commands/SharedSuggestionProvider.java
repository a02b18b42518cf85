// Stand-in for Minecraft's SharedSuggestionProvider: suggesting the options that match what was typed.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

public interface SharedSuggestionProvider {
    /** Suggests each option starting with the typed text (or whose part after "namespace:" does), ignoring case. */
    static CompletableFuture<Suggestions> m_82970_(Iterable<String> options, SuggestionsBuilder builder) {
        String typed = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (String option : options) {
            String lower = option.toLowerCase(Locale.ROOT);
            // Minecraft also matches after each underscore; here only after the colon.
            if (lower.startsWith(typed) || lower.substring(lower.indexOf(':') + 1).startsWith(typed)) builder.suggest(option);
        }
        return builder.buildFuture();
    }

    static CompletableFuture<Suggestions> m_82981_(Stream<String> options, SuggestionsBuilder builder) { return m_82970_(options::iterator, builder); }
}
