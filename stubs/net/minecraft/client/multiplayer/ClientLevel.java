// Stand-in for Minecraft's ClientLevel: the client's level; the host adds client copies of entities (same ids).
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() { super(true); }
}
