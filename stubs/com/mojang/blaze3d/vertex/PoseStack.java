// Stand-in for Blaze3D's PoseStack: a stack of 2D translate/scale transforms for GUI drawing.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<float[]> stack = new ArrayDeque<>();
    private float[] pose = {0, 0, 1, 1}; // translate x, y; scale x, y

    public void m_85836_() { stack.push(pose.clone()); }
    public void m_85849_() { pose = stack.pop(); }
    public void m_252880_(float x, float y, float z) { pose[0] += x * pose[2]; pose[1] += y * pose[3]; }
    public void m_85841_(float x, float y, float z) { pose[2] *= x; pose[3] *= y; }

    public float screenX(float x) { return pose[0] + x * pose[2]; }
    public float screenY(float y) { return pose[1] + y * pose[3]; }
    public float scale() { return pose[2]; }
}
