// Stand-in for Minecraft's EntityAnchorArgument: only its Anchor (look from the feet or from the eyes).
package net.minecraft.commands.arguments;

public class EntityAnchorArgument {
    public enum Anchor { FEET, EYES }
}
