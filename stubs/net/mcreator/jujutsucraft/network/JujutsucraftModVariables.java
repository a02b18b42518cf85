// Stand-in for JujutsuCraft's player variables: a capability on players holding their technique selection.
package net.mcreator.jujutsucraft.network;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;

public class JujutsucraftModVariables {
    public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = new Capability<>(e -> e instanceof Player ? new PlayerVariables() : null);

    public static class PlayerVariables {
        public double PlayerCurseTechnique = 0;
        public double PlayerCurseTechnique2 = 0;
        public double PlayerSelectCurseTechnique = 0;
        public String PlayerSelectCurseTechniqueName = "";
        public double PlayerSelectCurseTechniqueCost = 0;
        public boolean PassiveTechnique = false;
        public boolean PhysicalAttack = false;
        public boolean SecondTechnique = false;
        public boolean noChangeTechnique = false;

        /** Sends the server copy to the player's client copy (here: the integrated client's player in the same JVM). */
        public void syncPlayerVariables(Entity entity) {
            // JujutsuCraft sends these values to the client in a network packet, but here they are
            // assigned straight to the client player's capability, so the client copy changes
            // within this call.
            if (entity instanceof ServerPlayer sp && sp.clientPlayer != null) {
                sp.clientPlayer.getCapability(PLAYER_VARIABLES_CAPABILITY).ifPresent(client -> {
                    client.PlayerCurseTechnique = PlayerCurseTechnique;
                    client.PlayerCurseTechnique2 = PlayerCurseTechnique2;
                    client.PlayerSelectCurseTechnique = PlayerSelectCurseTechnique;
                    client.PlayerSelectCurseTechniqueName = PlayerSelectCurseTechniqueName;
                    client.PlayerSelectCurseTechniqueCost = PlayerSelectCurseTechniqueCost;
                    client.PassiveTechnique = PassiveTechnique;
                    client.PhysicalAttack = PhysicalAttack;
                    client.SecondTechnique = SecondTechnique;
                    client.noChangeTechnique = noChangeTechnique;
                });
            }
        }
    }
}
