/*
 * Checks which effect KeySimpleDomainOnKeyPressedProcedure leaves on an entity after a key press,
 * for each way the test grants permission. Every case uses a Brainy from its own EntityType. A tag
 * or a PermissionsAPI registration on one type therefore stays off the others. press runs the
 * procedure on the entity and reads back the effects. No grant gives none, while a simple-domain
 * registration, the can_use_simple_domain tag or an OmegaSimpleDomain flag gives simple. A
 * falling-blossom registration, or that grant inside a possessed mob's saved data, gives blossom.
 */
package net.teltaria.permission;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import host.ExampleHost;
import net.ellazo.PermissionsAPI;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.procedures.KeySimpleDomainOnKeyPressedProcedure;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import org.junit.jupiter.api.Test;

class MixinKeySimpleDomainOnKeyPressedProcedureTest {
    // The calling mod's SmartBrain mob.
    static class Brainy extends PathfinderMob implements SmartBrainOwner<Brainy> {
        Brainy(EntityType<Brainy> type, Level level) { super(type, level); }
        @Override public List<ExtendedSensor<Brainy>> getSensors() { return List.of(); }
    }

    @Test
    void smartBrainMobsGetSimpleDomainOrFallingBlossomWithPermission() {
        ExampleHost host = ExampleHost.start();
        Level level = host.server.m_129783_();
        // Four separate types, so tagging tagged or registering registered and blossom cannot
        // change what mobs of plain get.
        EntityType<Brainy> plain = type(), registered = type(), tagged = type(), blossom = type();
        tagged.addTag(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("jujutsucraft:can_use_simple_domain")));
        PermissionsAPI.registerSimpleDomainUser(registered);
        PermissionsAPI.registerFallingBlossomUser(blossom);
        assertEquals("none", press(plain.m_20615_(level)));
        assertEquals("simple", press(registered.m_20615_(level)));
        assertEquals("simple", press(tagged.m_20615_(level)));
        assertEquals("blossom", press(blossom.m_20615_(level)));
        Brainy flagged = plain.m_20615_(level);
        flagged.getPersistentData().m_128379_("OmegaSimpleDomain", true);
        assertEquals("simple", press(flagged));
        // a mob possessing one whose saved data grants falling blossom
        Brainy possessing = plain.m_20615_(level);
        // The grant sits two compounds deep: MogamiPossessedMobNBT holds a ForgeData compound,
        // which holds OmegaFallingBlossom, on a mob whose own type has no grant.
        CompoundTag forgeData = new CompoundTag(), saved = new CompoundTag();
        forgeData.m_128379_("OmegaFallingBlossom", true);
        saved.m_128365_("ForgeData", forgeData);
        possessing.getPersistentData().m_128359_("MogamiPossessedMobType", "minecraft:zombie");
        possessing.getPersistentData().m_128365_("MogamiPossessedMobNBT", saved);
        assertEquals("blossom", press(possessing));
        // The same flag that made flagged a simple-domain user is expected to give the host's
        // player neither effect.
        host.player.getPersistentData().m_128379_("OmegaSimpleDomain", true);
        assertEquals("none", press(host.player));
    }

    private static EntityType<Brainy> type() { return new EntityType<>(Brainy::new, "Brainy", 0.6f, 1.8f); }

    private static String press(LivingEntity e) {
        KeySimpleDomainOnKeyPressedProcedure.execute(e.m_9236_(), e.m_20185_(), e.m_20186_(), e.m_20189_(), e);
        // SIMPLE_DOMAIN is checked first, so an entity holding both effects reports simple, and
        // one holding neither reports none.
        return e.m_21023_(JujutsucraftModMobEffects.SIMPLE_DOMAIN.get()) ? "simple"
                : e.m_21023_(JujutsucraftModMobEffects.FALLING_BLOSSOM_EMOTION.get()) ? "blossom" : "none";
    }
}
