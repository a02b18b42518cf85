// Stand-in for Forge's Capability: data attached to entities, made by the attaching mod's factory.
package net.minecraftforge.common.capabilities;

import java.util.function.Function;

import net.minecraft.world.entity.Entity;

public class Capability<T> {
    private final Function<Entity, T> attach;

    /** attach returns the data for an entity it applies to, or null. */
    public Capability(Function<Entity, T> attach) { this.attach = attach; }

    public T attachTo(Entity entity) { return attach.apply(entity); }
}
