// Stand-in for Forge's LazyOptional: a capability value that may be absent.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;

public class LazyOptional<T> {
    /**
     * The value is stored eagerly here; Forge's resolves a supplier on first use and can be
     * invalidated.
     */
    private final T value;

    private LazyOptional(T value) { this.value = value; }

    public static <T> LazyOptional<T> ofNullable(T value) { return new LazyOptional<>(value); }
    public boolean isPresent() { return value != null; }
    public void ifPresent(Consumer<? super T> consumer) { if (value != null) consumer.accept(value); }
    public T orElse(T other) { return value != null ? value : other; }
    public Optional<T> resolve() { return Optional.ofNullable(value); }
}
