/*
 * Base type for a technique that groups skills under an integer id and a display name, and sends
 * each cast to one of them. Subclasses register skills by slot and supply the category,
 * description and display stack. execute reads the skill number stored on the entity and takes its
 * last two digits as the slot. It then runs the skill in that slot; if the slot is empty, it falls
 * back to a notice and removes the effect.
 */
package net.ellazo;

import java.util.HashMap;
import java.util.Map;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public abstract class CustomTechnique {
    private final int techniqueId;
    private final String displayName;
    private final Map<Integer, CustomSkill> skills = new HashMap<>();

    public CustomTechnique(int techniqueId, String displayName) {
        this.techniqueId = techniqueId;
        this.displayName = displayName;
    }

    public int getTechniqueId() { return techniqueId; }
    public String getDisplayName() { return displayName; }
    
    public abstract String getCategory();
    public abstract Component getDescription();
    public abstract ItemStack getDisplayStack();
    public int getDomainId() { return 0; }

    // Optional: return the advancement tied to this technique
    public ResourceLocation getAdvancementId() { return null; }

    /**
     * Registering a second skill on the same slot replaces the earlier skill.
     */
    protected void registerSkill(int slot, CustomSkill skill) { skills.put(slot, skill); }
    public CustomSkill getSkill(int slot) { return skills.get(slot); }
    /**
     * Returns the live map itself, so a caller that changes it also changes this technique's
     * skills.
     */
    public Map<Integer, CustomSkill> getAllSkills() { return skills; }

    public void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        double skillId = entity.getPersistentData().m_128459_("skill");
        // The remainder by 100 keeps the last two digits, so a stored 1203 selects slot 3; the int
        // cast drops any fraction.
        int subSkill = (int)(skillId % 100);

        CustomSkill skill = skills.get(subSkill);
        if (skill != null) {
            skill.execute(world, x, y, z, entity);
        } else {
            if (entity instanceof Player player && !player.m_9236_().m_5776_()) {
                player.m_5661_(Component.m_237113_("WIP " + this.displayName), false);
            }
            // Any living entity, player or not, loses the cursed technique effect when no skill
            // fills the slot.
            if(entity instanceof LivingEntity livingEntity) {
                livingEntity.m_21195_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get());
            }
        }
    }

    public void executeDomainActive(LevelAccessor world, double x, double y, double z, Entity entity) {
        // Optional override
    }
}
