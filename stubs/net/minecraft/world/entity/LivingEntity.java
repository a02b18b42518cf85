// Stand-in for Minecraft's LivingEntity: health, effects, attributes, equipment and a brain.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    private final AttributeMap attributes = new AttributeMap();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final RandomSource random = RandomSource.m_216327_();
    private float health;
    public Brain<?> brain = new Brain<>();
    public float f_20883_, f_20884_, f_20885_, f_20886_;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes.add(Attributes.f_22276_, Attributes.f_22276_.getDefaultValue());
        health = m_21233_();
    }

    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }
    public float m_21233_() { return (float) m_21051_(Attributes.f_22276_).m_22135_(); }
    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }

    public AttributeMap m_21204_() { return attributes; }
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.m_22146_(attribute); }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
    public Collection<MobEffectInstance> m_21220_() { return effects.values(); }
    /**
     * Replaces any instance of the same effect outright. Minecraft merges it with the existing
     * one, may refuse it and posts Forge's effect events.
     */
    public boolean m_7292_(MobEffectInstance instance) { effects.put(instance.m_19544_(), instance); return true; }
    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }
    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? m_21205_() : m_21206_(); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }

    public Brain<?> m_6274_() { return brain; }
    public RandomSource m_217043_() { return random; }
    @Override public void m_5618_(float yBodyRot) { f_20883_ = yBodyRot; }
    @Override public void m_5616_(float yHeadRot) { f_20885_ = yHeadRot; }

    /** Forge posts LivingHurtEvent first; its amount is what lands. At zero health LivingDeathEvent follows. */
    @Override public boolean m_6469_(DamageSource source, float amount) {
        // Unlike Minecraft, no LivingAttackEvent or LivingDamageEvent is posted, and armor,
        // absorption and invulnerability ticks are skipped, so the event's amount comes straight
        // off health.
        if (level.m_5776_() || !m_6084_()) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0) return false;
        m_21153_(health - event.getAmount());
        if (health <= 0) MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        return true;
    }

    public void m_5634_(float amount) {
        LivingHealEvent event = new LivingHealEvent(this, amount);
        if (!MinecraftForge.EVENT_BUS.post(event) && event.getAmount() > 0 && health > 0) m_21153_(health + event.getAmount());
    }

    @Override public void m_8119_() {
        super.m_8119_();
        if (level.m_5776_()) return;
        for (MobEffectInstance instance : new ArrayList<>(effects.values())) {
            // Expired effects are just dropped. Minecraft also undoes their attribute modifiers,
            // and Forge posts an expiry event.
            if (!instance.tick(this) && effects.get(instance.m_19544_()) == instance) effects.remove(instance.m_19544_());
        }
    }
}
