// Stand-in for Minecraft's Attributes: the vanilla attributes the project uses.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute("generic.max_health", 20.0);
    public static final Attribute f_22283_ = new Attribute("generic.attack_speed", 4.0);
}
