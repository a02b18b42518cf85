// Stand-in for JujutsuCraft's mob effect registry: its effects as plain effects; CURSED_TECHNIQUE ticks its procedure.
package net.mcreator.jujutsucraft.init;

import net.mcreator.jujutsucraft.procedures.CursedTechniqueOnPotionActiveTickProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class JujutsucraftModMobEffects {
    public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "jujutsucraft");
    public static final RegistryObject<MobEffect> ATTACKING = effect("attacking");
    public static final RegistryObject<MobEffect> COOLDOWN_TIME = effect("cooldown_time");
    public static final RegistryObject<MobEffect> COOLDOWN_TIME_COMBAT = effect("cooldown_time_combat");
    public static final RegistryObject<MobEffect> CURSED_TECHNIQUE = REGISTRY.register("cursed_technique", () -> new MobEffect(MobEffectCategory.NEUTRAL, 0) {
        @Override public boolean m_6584_(int duration, int amplifier) { return true; }
        @Override public void m_6742_(LivingEntity entity, int amplifier) {
            CursedTechniqueOnPotionActiveTickProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
        }
    });
    public static final RegistryObject<MobEffect> DAMAGE_EFFECT = effect("damage_effect");
    public static final RegistryObject<MobEffect> DOMAIN_AMPLIFICATION = effect("domain_amplification");
    public static final RegistryObject<MobEffect> DOMAIN_EXPANSION = effect("domain_expansion");
    public static final RegistryObject<MobEffect> FALLING_BLOSSOM_EMOTION = effect("falling_blossom_emotion");
    public static final RegistryObject<MobEffect> FATIGUE = effect("fatigue");
    public static final RegistryObject<MobEffect> FLY_EFFECT = effect("fly_effect");
    public static final RegistryObject<MobEffect> GUARD = effect("guard");
    public static final RegistryObject<MobEffect> INFINITY_EFFECT = effect("infinity_effect");
    public static final RegistryObject<MobEffect> INSECT_ARMOR_TECHNIQUE = effect("insect_armor_technique");
    public static final RegistryObject<MobEffect> INSTANT_SPIRIT_BODYOF_DISTORTED_KILLING_EFFECT = effect("instant_spirit_bodyof_distorted_killing_effect");
    public static final RegistryObject<MobEffect> MYTHICAL_BEAST_AMBER_EFFECT = effect("mythical_beast_amber_effect");
    public static final RegistryObject<MobEffect> NEUTRALIZATION = effect("neutralization");
    public static final RegistryObject<MobEffect> PHYSICAL_GIFTED_EFFECT = effect("physical_gifted_effect");
    public static final RegistryObject<MobEffect> REVERSE_CURSED_TECHNIQUE = effect("reverse_cursed_technique");
    public static final RegistryObject<MobEffect> SIMPLE_DOMAIN = effect("simple_domain");
    public static final RegistryObject<MobEffect> SIX_EYES = effect("six_eyes");
    public static final RegistryObject<MobEffect> SPECIAL = effect("special");
    public static final RegistryObject<MobEffect> STAR_RAGE = effect("star_rage");
    public static final RegistryObject<MobEffect> SUKUNA_EFFECT = effect("sukuna_effect");
    public static final RegistryObject<MobEffect> ZONE = effect("zone");

    private static RegistryObject<MobEffect> effect(String name) {
        return REGISTRY.register(name, () -> MobEffect.of(MobEffectCategory.NEUTRAL, 0));
    }
}
