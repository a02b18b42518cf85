// Stand-in for Minecraft's MobEffects: the vanilla effects the project names.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19596_ = MobEffect.of(MobEffectCategory.BENEFICIAL, 0x33EBFF);
    public static final MobEffect f_19597_ = MobEffect.of(MobEffectCategory.HARMFUL, 0x8BAFE0);
    public static final MobEffect f_19600_ = MobEffect.of(MobEffectCategory.BENEFICIAL, 0xFFC700);
    public static final MobEffect f_19603_ = MobEffect.of(MobEffectCategory.BENEFICIAL, 0xFDFF84);
    public static final MobEffect f_19606_ = MobEffect.of(MobEffectCategory.BENEFICIAL, 0x9146F0);
    public static final MobEffect f_19612_ = MobEffect.of(MobEffectCategory.HARMFUL, 0x587653);
}
