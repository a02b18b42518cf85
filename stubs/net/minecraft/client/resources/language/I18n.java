// Stand-in for Minecraft's I18n: client translations from a plain map (empty unless filled).
package net.minecraft.client.resources.language;

import java.util.HashMap;
import java.util.Map;

public class I18n {
    public static final Map<String, String> TRANSLATIONS = new HashMap<>();

    public static boolean m_118936_(String key) { return TRANSLATIONS.containsKey(key); }

    public static String m_118938_(String key, Object... args) {
        String format = TRANSLATIONS.getOrDefault(key, key);
        // A bad format throws here; Minecraft returns a format-error text instead.
        return args.length == 0 ? format : String.format(format, args);
    }
}
