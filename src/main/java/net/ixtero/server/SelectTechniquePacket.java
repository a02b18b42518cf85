/*
 * Client-to-server request that sets the sending player's technique to a numeric id. The handler
 * checks the sender on the server main thread. applyTechnique then stores the id in the
 * jujutsucraft player variables, syncs them and runs SelectedProcedure. It also sends a chat
 * message and, for a registered custom technique with an advancement, grants that advancement.
 */
package net.ixtero.server;

import java.util.function.Supplier;

import net.ellazo.CustomTechnique;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.SelectedProcedure;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.welnofen.TechniqueRegistry;
import net.world.inventory.TechniqueSelectionMenu;

public class SelectTechniquePacket {
    /**
     * 0 means clear the technique; other values must be known to TechniqueRegistry before they are
     * applied.
     */
    private final int techniqueId;

    public SelectTechniquePacket(int techniqueId) { this.techniqueId = techniqueId; }
    public SelectTechniquePacket(FriendlyByteBuf buf) { this.techniqueId = buf.readInt(); }
    public void encode(FriendlyByteBuf buf) { buf.writeInt(this.techniqueId); }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // Only a player with the selection menu open may pick a technique, and only one that it offers
            if (player == null || !(player.f_36096_ instanceof TechniqueSelectionMenu) || (this.techniqueId != 0 && !TechniqueRegistry.hasTechnique(this.techniqueId))) return;
            // Reached only for id 0 or a registered id; for example, id 0 skips the registry
            // lookup and ends in the cleared branch below.
            applyTechnique(player, this.techniqueId);
        });
        // Marked handled at once; the queued work still runs later on the main thread.
        context.setPacketHandled(true);
        return true;
    }

    private void applyTechnique(ServerPlayer player, int techniqueId) {
        // The id is stored and synced before SelectedProcedure runs. If the capability is absent,
        // nothing is stored, but every step below still runs.
        player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).ifPresent(vars -> {
            vars.PlayerCurseTechnique = techniqueId;
            vars.syncPlayerVariables(player);
        });

        SelectedProcedure.execute(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), player);

        // Any non-positive id only gets the cleared message; no lookup or advancement is
        // attempted.
        if (techniqueId <= 0) {
            player.m_5661_(Component.m_237113_("Technique Cleared."), false);
        } else {
            CustomTechnique technique = TechniqueRegistry.getTechnique(techniqueId);
            // A null technique produces no message and grants nothing; the final call below still
            // runs.
            if (technique != null) {
                player.m_5661_(Component.m_237113_("You have acquired: " + technique.getDisplayName()), false);
                if (technique.getAdvancementId() != null) {
                    Advancement adv = player.m_20194_().m_129889_().m_136041_(technique.getAdvancementId());
                    // An advancement id the server cannot resolve is skipped without any message.
                    if (adv != null) {
                        AdvancementProgress ap = player.m_8960_().m_135996_(adv);
                        // Grant every remaining criterion of the technique's advancement
                        if (!ap.m_8193_()) for (String criteria : ap.m_8219_()) player.m_8960_().m_135988_(adv, criteria);
                    }
                }
            }
        }
        // Runs on every path through applyTechnique, including cleared and unresolved ids.
        player.m_6915_();
    }
}
