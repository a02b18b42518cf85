// Stand-in for Minecraft's MobEffect: an effect kind that may act on its bearer each tick.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;

    protected MobEffect(MobEffectCategory category, int color) { this.category = category; this.color = color; }

    public static MobEffect of(MobEffectCategory category, int color) { return new MobEffect(category, color); }

    /**
     * Empty here, unlike Minecraft's, which applies vanilla effects such as poison.
     */
    public void m_6742_(LivingEntity entity, int amplifier) {}
    public boolean m_6584_(int duration, int amplifier) { return false; }
    public boolean m_19486_() { return category == MobEffectCategory.BENEFICIAL; }
    public MobEffectCategory getCategory() { return category; }
    public int getColor() { return color; }
}
