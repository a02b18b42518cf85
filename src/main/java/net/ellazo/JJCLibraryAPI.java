/*
 * Static entry points that register techniques and hooks and apply shared rules to players and
 * mobs. Technique lookups are passed on to the external registry. Blocker predicates and defeat
 * advancements live in static lists and maps. The register methods fill these, and the
 * should-block and grant calls read them afterwards. Player changes go through the player
 * variables capability and are synced after each write. Technique AI is found by class name
 * through reflection, and the resolved method is cached per class.
 */
package net.ellazo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.welnofen.TechniqueAIRegistry;
import net.welnofen.TechniqueRegistry;

public class JJCLibraryAPI {

    /**
     * Predicates are checked in insertion order, and the first one that returns true stops the
     * loop.
     */
    private static final List<Predicate<Player>> secondTechniqueBlockers = new ArrayList<>();
    private static final List<Predicate<Entity>> castBlockers = new ArrayList<>();
    /**
     * Keyed by entity type, so registering the same type again replaces its advancement.
     */
    private static final Map<EntityType<?>, ResourceLocation> DEFEAT_ADVANCEMENTS = new HashMap<>();
    /**
     * Maps an AI class name to its resolved execute method, so the reflective lookup runs once per
     * class.
     */
    private static final Map<String, Method> CACHED_AI_METHODS = new HashMap<>();

    // --- REGISTRY & GETTERS ---
    public static void registerTechnique(CustomTechnique technique) { TechniqueRegistry.addTechnique(technique); }
    public static CustomTechnique getTechnique(int techniqueId) { return TechniqueRegistry.getTechnique(techniqueId); }
    public static boolean hasTechnique(int techniqueId) { return TechniqueRegistry.hasTechnique(techniqueId); }
    public static int getTechniqueForMob(ResourceLocation mobId) { return TechniqueRegistry.getTechniqueForMob(mobId); }
    public static String getTechniqueName(int techniqueId) { return TechniqueRegistry.getTechniqueName(techniqueId); }

    // --- PLAYER TECHNIQUE ---
    public static void grantSecondaryTechnique(Player player, int techniqueId) {
        // Nothing happens when the player lacks this capability. The persistent flag makes
        // shouldBlockSecondTechnique return true for this player from then on.
        player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
            cap.PlayerCurseTechnique2 = techniqueId;
            player.getPersistentData().m_128379_("jjclibrary:granted_secondary_technique", true);
            cap.syncPlayerVariables(player);
        });
    }

    // --- DOMAIN & COST ---
    public static void registerSecondTechniqueBlocker(Predicate<Player> blocker) { secondTechniqueBlockers.add(blocker); }

    public static boolean shouldBlockSecondTechnique(Player player) {
        // A player granted a secondary technique through grantSecondaryTechnique is blocked before
        // any predicate is asked. With no flag and no predicates, the result is false.
        if (player.getPersistentData().m_128471_("jjclibrary:granted_secondary_technique")) return true;
        for (Predicate<Player> blocker : secondTechniqueBlockers) {
            if (blocker.test(player)) return true;
        }
        return false;
    }

    public static void registerTechniqueCastBlocker(Predicate<Entity> blocker) { castBlockers.add(blocker); }

    /**
     * Returns false when no blockers are registered, and true as soon as one predicate matches.
     */
    public static boolean shouldBlockTechniqueCast(Entity entity) {
        for (Predicate<Entity> blocker : castBlockers) {
            if (blocker.test(entity)) return true;
        }
        return false;
    }

    public static boolean canUseDomain(Player player) {
        // Either of the first two checks allows use at once and skips the effect and advancement
        // checks.
        if (player.m_7500_() || player.m_5833_()) return true;
        // A player already under the domain expansion effect is refused.
        if (player.m_21023_(JujutsucraftModMobEffects.DOMAIN_EXPANSION.get())) return false;
        if (player instanceof ServerPlayer sp) {
            var adv = sp.f_8924_.m_129889_().m_136041_(new ResourceLocation("jujutsucraft:mastery_domain_expansion"));
            // Use is allowed when the server does not know the mastery advancement or when its
            // progress is done; any player that is not a server player gets false.
            return adv == null || sp.m_8960_().m_135996_(adv).m_8193_();
        }
        return false;
    }

    /**
     * Rewrites the selected technique cost in the capability and syncs it. The steps run in this
     * order: the star rage surcharge, halving, the six eyes reduction, then the loudspeaker
     * override. Example: a base of 100 with star rage amplifier 0, a physical attack and no domain
     * adds 10 + 9 × 1 = 19, giving 119. The sukuna effect halves that to 59.5, and six eyes
     * amplifier 0 multiplies it by 0.1, giving 5.95.
     */
    public static void applyCostDiscounts(Player player) {
        player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
            double cost = cap.PlayerSelectCurseTechniqueCost;
            var starRage = player.m_21124_(JujutsucraftModMobEffects.STAR_RAGE.get());
            var domain = player.m_21124_(JujutsucraftModMobEffects.DOMAIN_EXPANSION.get());
            if (starRage != null && cap.PhysicalAttack && domain == null) cost += 10 + 9 * (starRage.m_19564_() + 1);
            var sukuna = player.m_21124_(JujutsucraftModMobEffects.SUKUNA_EFFECT.get());
            if (sukuna != null) cost *= 0.5;
            var sixEyes = player.m_21124_(JujutsucraftModMobEffects.SIX_EYES.get());
            // The exponent is the amplifier plus 1, so amplifier 1 scales the cost by 0.01.
            if (sixEyes != null) cost *= Math.pow(0.1, (sixEyes.m_19564_() + 1));
            // Holding the loudspeaker in the main hand overrides every earlier step with a cost of
            // 0.
            if (player.m_21120_(InteractionHand.MAIN_HAND).m_41720_() == JujutsucraftModItems.LOUDSPEAKER.get()) cost = 0;
            cap.PlayerSelectCurseTechniqueCost = cost;
            cap.syncPlayerVariables(player);
        });
    }

    // --- AI EXECUTION ---
    public static void executeTechniqueAI(LevelAccessor world, double x, double y, double z, Entity entity, int techniqueId) {
        // A missing or empty class name means the technique has no AI, and the call does nothing.
        String className = TechniqueAIRegistry.getAIClass(techniqueId);
        if (className == null || className.isEmpty()) {
            return;
        }

        try {
            // Any failure here is caught below and dropped, with nothing returned or logged. This
            // covers an unknown class, a missing method, and an exception thrown by the AI itself.
            Method method = CACHED_AI_METHODS.get(className);

            if (method == null) {
                // Signatures are tried from most to fewest parameters, and the first one found is
                // cached. getMethod finds only public methods, and invoke with a null target needs
                // a static method.
                Class<?> clazz = Class.forName(className);
                try {
                    method = clazz.getMethod("execute", LevelAccessor.class, double.class, double.class, double.class, Entity.class);
                } catch (NoSuchMethodException e1) {
                    try {
                        method = clazz.getMethod("execute", LevelAccessor.class, Entity.class);
                    } catch (NoSuchMethodException e2) {
                        method = clazz.getMethod("execute", Entity.class);
                    }
                }
                CACHED_AI_METHODS.put(className, method);
            }

            // The parameter count picks the argument list that matches whichever signature was
            // cached.
            if (method.getParameterCount() == 5) {
                method.invoke(null, world, x, y, z, entity);
            } else if (method.getParameterCount() == 2) {
                method.invoke(null, world, entity);
            } else {
                method.invoke(null, entity);
            }
        } catch (Exception e) {
        }
    }

    // No longer does anything
    @Deprecated
    public static void registerJujutsuCapableMob(EntityType<?> entityType) {}

    public static void registerDefeatAdvancement(EntityType<?> entityType, ResourceLocation advancementId) {
        DEFEAT_ADVANCEMENTS.put(entityType, advancementId);
    }

    /**
     * Only a server player who kills a non-null entity of a registered type is rewarded. An
     * advancement the server does not know is ignored, and a completed one is left alone.
     * Otherwise every criterion in the progress list is awarded.
     */
    public static void grantDefeatAdvancement(Entity defeatedEntity, Entity killer) {
        if (defeatedEntity != null && killer instanceof ServerPlayer serverPlayer) {
            ResourceLocation advancementId = DEFEAT_ADVANCEMENTS.get(defeatedEntity.m_6095_());
            if (advancementId != null) {
                net.minecraft.advancements.Advancement advancement = serverPlayer.f_8924_.m_129889_().m_136041_(advancementId);
                if (advancement != null) {
                    AdvancementProgress progress = serverPlayer.m_8960_().m_135996_(advancement);
                    if (progress.m_8193_()) return;
                    for (String criteria : progress.m_8219_()) {
                        serverPlayer.m_8960_().m_135988_(advancement, criteria);
                    }
                }
            }
        }
    }
}
