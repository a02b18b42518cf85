// Stand-in for Minecraft's DamageSource: who dealt a hurt, directly and in the end.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity direct;
    private final Entity causing;

    public DamageSource(Entity direct, Entity causing) { this.direct = direct; this.causing = causing; }

    public Entity m_7639_() { return causing; }
    public Entity m_7640_() { return direct; }
}
