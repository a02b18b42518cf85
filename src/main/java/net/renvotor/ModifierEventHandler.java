/*
 * Adjusts combat numbers with ModifierSystem: damage from a living attacker is scaled by its
 * damage multiplier and may then become a black flash, and healing is scaled while the
 * REVERSE_CURSED_TECHNIQUE effect is present.
 */
package net.renvotor;

import net.ellazo.modifier.ModifierSystem;
import net.mcreator.jujutsucraft.init.JujutsucraftModEntities;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "jjclibrary")
public class ModifierEventHandler {
    
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;
        LivingEntity victim = event.getEntity();
        if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
            // isWeapon is the negation of m_41619_ on the attacker's m_21205_ stack and is passed
            // on to getDamageMultiplier.
            boolean isWeapon = !attacker.m_21205_().m_41619_();
            float dmgMult = ModifierSystem.getDamageMultiplier(attacker, isWeapon);
            float newAmount = event.getAmount();
            
            // Damage of zero or less is left unscaled, and setAmount is skipped when nothing
            // changed.
            if (dmgMult != 1.0f && newAmount > 0) {
                newAmount *= dmgMult;
            }
            
            if (newAmount != event.getAmount()) {
                event.setAmount(newAmount);
            }

            // The black-flash roll sees the amount after the multiplier, so the 2.5x stacks: 10
            // damage with a 1.2 multiplier becomes 12, then 30. A bonus of 1 or more always
            // passes, since Math.random stays below 1.
            double bfBonus = ModifierSystem.getBlackFlashChanceBonus(attacker);
            if (bfBonus > 0.0 && Math.random() < bfBonus && event.getAmount() > 0) {
                event.setAmount(event.getAmount() * 2.5f);
                ServerLevel level = (ServerLevel) attacker.m_9236_();
                level.m_5594_(null, victim.m_20183_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("jujutsucraft:critical")), SoundSource.NEUTRAL, 4, 1);
                JujutsucraftModEntities.ENTITY_BLACK_FLASH.get().m_262496_(level, BlockPos.m_274561_(victim.m_20185_(), victim.m_20186_() + (victim.m_20206_() * 0.5), victim.m_20189_()), MobSpawnType.MOB_SUMMONED);
                // Each black flash gives ZONE for 6000 ticks at amplifier 0 and cuts 2000 ticks
                // off FATIGUE, keeping its amplifier: 5000 ticks left becomes 3000, while 2000 or
                // fewer removes it outright.
                attacker.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.ZONE.get(), 6000, 0, true, true));
                if (attacker.m_21023_(JujutsucraftModMobEffects.FATIGUE.get())) {
                    MobEffectInstance fatigue = attacker.m_21124_(JujutsucraftModMobEffects.FATIGUE.get());
                    attacker.m_21195_(JujutsucraftModMobEffects.FATIGUE.get());
                    if (fatigue.m_19557_() > 2000) attacker.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.FATIGUE.get(), fatigue.m_19557_() - 2000, fatigue.m_19564_(), false, false));
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingHeal(LivingHealEvent event) {
        // Only healing while REVERSE_CURSED_TECHNIQUE is active is scaled, and a multiplier of
        // exactly 1 leaves the amount untouched.
        if (event.getEntity().m_21023_(JujutsucraftModMobEffects.REVERSE_CURSED_TECHNIQUE.get())) {
            float rctMult = ModifierSystem.getRctEfficiencyMult(event.getEntity());
            if (rctMult != 1.0f) {
                event.setAmount(event.getAmount() * rctMult);
            }
        }
    }
}
