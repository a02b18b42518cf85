package net.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * Cursed spirits' reversal technique: heals its bearer every tick.
 * HealingBehaviour gives it amplifier -level, so a higher level heals more.
 */
public class CursedReversalTechniqueMobEffect extends MobEffect {
    public CursedReversalTechniqueMobEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x2B0A3D);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        entity.m_5634_(0.5f * (1 + Math.abs(amplifier)));
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }
}
