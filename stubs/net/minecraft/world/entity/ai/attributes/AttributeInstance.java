// Stand-in for Minecraft's AttributeInstance: an attribute's value on one entity.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double value;

    public AttributeInstance(double value) { this.value = value; }

    /**
     * Gives the set value as is; Minecraft's also applies modifiers.
     */
    public double m_22135_() { return value; }
    public void m_22100_(double value) { this.value = value; }
}
