// Stand-in for Forge's ForgeMod: the attributes Forge adds.
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.world.entity.ai.attributes.Attribute;

public class ForgeMod {
    private static final Attribute SWIM_SPEED_ATTRIBUTE = new Attribute("forge.swim_speed", 1.0);
    public static final Supplier<Attribute> SWIM_SPEED = () -> SWIM_SPEED_ATTRIBUTE;
}
