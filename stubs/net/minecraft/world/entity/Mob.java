// Stand-in for Minecraft's Mob: a living entity with a target, navigation and a server AI step.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    private LivingEntity target;
    private final PathNavigation navigation = new PathNavigation();

    public Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

    public LivingEntity m_5448_() { return target; }
    public void m_6710_(LivingEntity target) { this.target = target; }
    public PathNavigation m_21573_() { return navigation; }

    /** Runs each server tick while alive; SmartBrain owners tick their brain here. */
    protected void m_8024_() {}

    @Override public void m_8119_() {
        super.m_8119_();
        if (!level.m_5776_() && m_6084_()) m_8024_();
    }
}
