// Stand-in for Brigadier's LiteralArgumentBuilder: a node matching one fixed word.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.StringReader;
import java.util.Map;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    protected LiteralArgumentBuilder(String literal) { this.literal = literal; }
    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

    @Override protected LiteralArgumentBuilder<S> getThis() { return this; }
    @Override public String getName() { return literal; }
    @Override public boolean parse(StringReader reader, Map<String, Object> args) {
        String input = reader.getString();
        int end = reader.getCursor() + literal.length();
        // A mismatch returns false in this stub, unlike Brigadier's literal command node, which
        // throws an incorrect-literal syntax error.
        if (!input.startsWith(literal, reader.getCursor()) || end < input.length() && input.charAt(end) != ' ') return false;
        reader.setCursor(end);
        return true;
    }
}
