// Stand-in for JujutsuCraft's TechniqueDecideProcedure: stores the chosen skill in the player's variables.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.world.entity.Entity;

public class TechniqueDecideProcedure {
    public static void execute(Entity entity, boolean passive, boolean physical, double cost, double techniqueId, double selected, String name) {
        if (entity == null) return;
        entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).ifPresent(vars -> {
            vars.PlayerSelectCurseTechnique = selected;
            vars.PlayerSelectCurseTechniqueName = name;
            vars.PlayerSelectCurseTechniqueCost = cost;
            vars.PhysicalAttack = physical;
            vars.PassiveTechnique = passive;
            vars.syncPlayerVariables(entity);
        });
    }
}
