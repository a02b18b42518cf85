// Stand-in for Minecraft's Holder: a registry value with its key and tags.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T m_203334_();
    Optional<ResourceKey<T>> m_203543_();
    boolean m_203656_(TagKey<T> tag);

    /**
     * Minecraft's direct holders have no key or tags; this one reports the given ones.
     */
    static <T> Holder<T> direct(ResourceKey<T> key, T value, Set<TagKey<T>> tags) {
        return new Holder<>() {
            public T m_203334_() { return value; }
            public Optional<ResourceKey<T>> m_203543_() { return Optional.ofNullable(key); }
            public boolean m_203656_(TagKey<T> tag) { return tags.contains(tag); }
        };
    }
}
