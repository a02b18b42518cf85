// Stand-in for Minecraft's Player: a named living entity with an inventory, a game mode and an open container.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu f_36096_;
    public boolean creative, spectator;

    public Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
        m_21204_().add(Attributes.f_22283_, Attributes.f_22283_.getDefaultValue());
    }

    public void m_5661_(Component message, boolean actionBar) {}
    public boolean m_7500_() { return creative; }
    public boolean m_5833_() { return spectator; }
    public Inventory m_150109_() { return inventory; }
    /**
     * Leaves no menu open. Minecraft's player falls back to its own inventory menu instead, so its
     * open menu is never null.
     */
    public void m_6915_() { f_36096_ = null; }
    public Component m_7755_() { return Component.m_237113_(name); }
    public String m_6302_() { return name; }
    @Override public Component m_5446_() { return m_7755_(); }

    @Override public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
