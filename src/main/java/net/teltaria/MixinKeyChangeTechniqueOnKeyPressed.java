/*
 * Replaces the technique-cycling key handler for players whose current technique is registered
 * with JJCLibraryAPI. It steps the selected slot forward, or backward when m_6144_ holds, skips
 * slots with no usable entry, and passes the chosen slot's name, cost and flags to
 * TechniqueDecideProcedure before cancelling the original. Other entities, a missing capability or
 * an unregistered technique leave the original procedure to run.
 */
package net.teltaria;

import net.ellazo.CustomSkill;
import net.ellazo.CustomTechnique;
import net.ellazo.JJCLibraryAPI;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.ChangeTechniqueTestProcedure;
import net.mcreator.jujutsucraft.procedures.KeyChangeTechniqueOnKeyPressedProcedure;
import net.mcreator.jujutsucraft.procedures.TechniqueDecideProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = KeyChangeTechniqueOnKeyPressedProcedure.class, remap = false)
public class MixinKeyChangeTechniqueOnKeyPressed {

    @Inject(method = "execute", at = @At("HEAD"), cancellable = true)
    private static void jjclib$onExecute(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci) {
        if (!(entity instanceof Player player))
            return;

        player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> {
            // SecondTechnique picks which of the two stored technique ids is in use.
            double techniqueId = vars.SecondTechnique ? vars.PlayerCurseTechnique2 : vars.PlayerCurseTechnique;
            if (!JJCLibraryAPI.hasTechnique((int) techniqueId)) return;
            double selected = vars.PlayerSelectCurseTechnique;

            // When noChangeTechnique is set this first step is skipped, so the current slot is
            // tested first.
            if (!vars.noChangeTechnique)
                selected += player.m_6144_() ? -1 : 1;

            CustomTechnique tech = JJCLibraryAPI.getTechnique((int) techniqueId);

            String name = "-----";
            double cost = 0.0;
            boolean passive = false;
            boolean physical = false;

            // At most 25 slots are tried, enough to visit all 22 slots from 0 to 21; if none is
            // usable, name ends as "-----" with zero cost and both flags false.
            for (int i = 0; i < 25; i++) {
                passive = false;
                physical = false;
                name = "-----";
                cost = 0.0;

                // Slots 0 to 2 take names from the keys attack1 to attack3 and 21 is domain
                // cancel; every other slot comes from the technique's skills, and slot 20 also
                // needs canUseDomain.
                if (selected >= 0 && selected <= 2) {
                    name = Component.m_237115_("jujutsu.technique.attack" + Math.round(selected + 1)).getString();
                    physical = true;
                } else if (selected == 21) {
                    name = Component.m_237115_("jujutsu.technique.cancel_domain").getString();
                    passive = true;
                    physical = true;
                } else {
                    CustomSkill skill = tech.getSkill((int) selected);
                    if (skill != null) {
                        if (selected == 20 && !JJCLibraryAPI.canUseDomain(player)) {
                            name = "-----";
                        } else {
                            name = skill.name;
                            cost = skill.cost;
                            passive = skill.passive;
                            physical = skill.physical;
                        }
                    }
                }

                if (!name.equals("-----")) {
                    boolean isValid = true;
                    // Only the fixed slots go through ChangeTechniqueTestProcedure, whose true
                    // result rejects the slot; a skill slot with a name is accepted directly.
                    if (selected <= 2 || selected == 21) {
                        isValid = !ChangeTechniqueTestProcedure.execute(world, x, y, z, entity, techniqueId, selected);
                    }

                    if (isValid) break;
                    else name = "-----";
                }

                // Stepping wraps both ways, so backing from slot 0 lands on 21 and moving past 21
                // returns to 0.
                selected += player.m_6144_() ? -1 : 1;
                if (selected < 0)
                    selected = 21;
                else if (selected > 21)
                    selected = 0;
            }

            TechniqueDecideProcedure.execute(entity, passive, physical, cost, techniqueId, selected, name);
            ci.cancel();
        });
    }
}
