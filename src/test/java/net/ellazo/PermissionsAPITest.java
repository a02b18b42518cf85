/*
 * For each of the fifteen abilities, registers a fresh entity type and checks four ways a mob can
 * gain that ability: being of that type, carrying the Omega flag in its own data, being possessed
 * as that type by id, or being possessed with stored NBT whose ForgeData holds the flag. Each mob
 * must have only that one ability. A zombie with the same flag and id must have none. Granting RCT
 * without output gives use but not output.
 */
package net.ellazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import host.ExampleHost;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import org.junit.jupiter.api.Test;

class PermissionsAPITest {
    /**
     * Minimal SmartBrain owner with no sensors, used as the mob that receives abilities.
     */
    static class TestMob extends PathfinderMob implements SmartBrainOwner<TestMob> {
        TestMob(EntityType<TestMob> type, Level level) { super(type, level); }

        @Override public List<ExtendedSensor<TestMob>> getSensors() { return List.of(); }
    }

    /**
     * Pairs an ability's register method, its flag suffix and its check so one loop covers them
     * all.
     */
    private record Ability(Consumer<EntityType<?>> register, String flag, Predicate<Entity> check) {}

    private static final List<Ability> ABILITIES = List.of(
            new Ability(PermissionsAPI::registerRCTUser, "RCT", PermissionsAPI::canUseRCT),
            new Ability(PermissionsAPI::registerRCTOutputter, "RCTOutput", PermissionsAPI::canOutputRCT),
            new Ability(PermissionsAPI::registerCRTUser, "CRT", PermissionsAPI::canUseCRT),
            new Ability(PermissionsAPI::registerCRTOutputter, "CRTOutput", PermissionsAPI::canOutputCRT),
            new Ability(PermissionsAPI::registerBlackFlashUser, "BlackFlash", PermissionsAPI::canUseBlackFlash),
            new Ability(PermissionsAPI::registerSoulPerceptionUser, "SoulPerception", PermissionsAPI::canSeeSouls),
            new Ability(PermissionsAPI::registerSimpleDomainUser, "SimpleDomain", PermissionsAPI::canUseSimpleDomain),
            new Ability(PermissionsAPI::registerFallingBlossomUser, "FallingBlossom", PermissionsAPI::canUseFallingBlossom),
            new Ability(PermissionsAPI::registerDomainAmplificationUser, "DomainAmplification", PermissionsAPI::canUseDomainAmplification),
            new Ability(PermissionsAPI::registerCombatType, "CombatType", PermissionsAPI::isCombatType),
            new Ability(PermissionsAPI::registerJumpingAttack, "JumpingAttack", PermissionsAPI::canUseJumpingAttack),
            new Ability(PermissionsAPI::registerOverheadAttack, "OverheadAttack", PermissionsAPI::canUseOverheadAttack),
            new Ability(PermissionsAPI::registerRunningAttack, "RunningAttack", PermissionsAPI::canUseRunningAttack),
            new Ability(PermissionsAPI::registerSpeedAttack, "SpeedAttack", PermissionsAPI::canUseSpeedAttack),
            new Ability(PermissionsAPI::registerCantBarrageAttack, "CantBarrageAttack", PermissionsAPI::cantBarrageAttack));

    private static <T extends Entity> T spawn(ServerLevel level, EntityType<T> type) {
        T entity = type.m_20615_(level);
        level.m_7967_(entity);
        return entity;
    }

    @Test
    void eachAbilityComesFromItsTypeItsFlagOrAPossessedMobAndOnlyForSmartBrainMobs() {
        ServerLevel level = ExampleHost.start().server.m_129783_();
        // Never passed to a register method, so mobs of this type get abilities only from flags or
        // possession.
        EntityType<TestMob> plainType = new EntityType<>(TestMob::new, "plain", 0.6f, 1.8f);
        for (Ability a : ABILITIES) {
            // The id is lower-cased because resource ids must be lower case. Registering it with
            // Forge lets the possession id resolve to this type.
            String flag = "Omega" + a.flag(), id = "jjctest7:" + flag.toLowerCase();
            EntityType<TestMob> type = new EntityType<>(TestMob::new, id, 0.6f, 1.8f);
            ForgeRegistries.ENTITY_TYPES.register(id, type);
            a.register().accept(type);
            // Three mobs of the plain type, each given the ability by a different route.
            TestMob flagged = spawn(level, plainType), possessor = spawn(level, plainType), possessorOfNbt = spawn(level, plainType);
            CompoundTag nbt = new CompoundTag(), forgeData = new CompoundTag();
            for (CompoundTag tag : List.of(flagged.getPersistentData(), forgeData)) tag.m_128379_(flag, true);
            nbt.m_128365_("ForgeData", forgeData);
            possessor.getPersistentData().m_128359_("MogamiPossessedMobType", id);
            // The possessed type here is a zombie, which has no ability, so only the flag inside
            // the stored ForgeData can grant it.
            possessorOfNbt.getPersistentData().m_128359_("MogamiPossessedMobType", "minecraft:zombie");
            possessorOfNbt.getPersistentData().m_128365_("MogamiPossessedMobNBT", nbt);
            for (Entity e : List.of(spawn(level, type), flagged, possessor, possessorOfNbt)) {
                // Cross-checks every ability, so a route that leaks into another ability fails
                // with the pair named.
                for (Ability b : ABILITIES) assertEquals(a == b, b.check().test(e), flag + " " + b.flag());
            }
            // A zombie is not a SmartBrain owner, so neither the flag nor the possession id grants
            // it anything.
            Entity zombie = spawn(level, EntityType.f_20501_);
            zombie.getPersistentData().m_128379_(flag, true);
            zombie.getPersistentData().m_128359_("MogamiPossessedMobType", id);
            assertFalse(a.check().test(zombie), flag);
        }
        TestMob granted = spawn(level, plainType);
        PermissionsAPI.grantRCT(granted, false);
        assertTrue(PermissionsAPI.canUseRCT(granted) && !PermissionsAPI.canOutputRCT(granted));
    }
}
