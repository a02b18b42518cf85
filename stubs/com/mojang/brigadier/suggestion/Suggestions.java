// Stand-in for Brigadier's Suggestions: a plain list of suggested texts.
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
    private final List<String> list;

    public Suggestions(List<String> list) { this.list = List.copyOf(list); }
    public List<String> getList() { return list; }
}
