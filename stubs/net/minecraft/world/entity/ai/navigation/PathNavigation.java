// Stand-in for Minecraft's PathNavigation: holds the point a mob walks to; stop() clears it.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    public Vec3 target;

    public void m_26573_() { target = null; }
}
