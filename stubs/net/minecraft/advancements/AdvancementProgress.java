// Stand-in for Minecraft's AdvancementProgress: which criteria are still to be met.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.List;

public class AdvancementProgress {
    private final List<String> remaining;

    public AdvancementProgress(Advancement advancement) { remaining = new ArrayList<>(advancement.criteria()); }

    /**
     * With no criteria this reports done; Minecraft's reports not done.
     */
    public boolean m_8193_() { return remaining.isEmpty(); }
    public Iterable<String> m_8219_() { return new ArrayList<>(remaining); }
    public boolean grant(String criterion) { return remaining.remove(criterion); }
}
