// Stand-in for Minecraft's Entity: a plain data holder for position, motion, rotation and persistent data.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class Entity {
    private static int nextId = 1;
    private final EntityType<?> type;
    protected Level level;
    private int id = nextId++;
    private double x, y, z;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot, xRot;
    public float f_19859_, f_19860_;
    public int f_19797_;
    private final CompoundTag persistentData = new CompoundTag();
    private final Map<Capability<?>, Object> capabilities = new HashMap<>();
    private boolean removed, onGround, inWater, sprinting, shiftKeyDown;
    private int airSupply = 300;
    private Component customName;

    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

    public Level m_9236_() { return level; }
    public EntityType<?> m_6095_() { return type; }
    public boolean m_6084_() { return !removed; }
    public void m_146870_() { removed = true; }
    public boolean m_213877_() { return removed; }
    public int m_19879_() { return id; }
    public void m_20234_(int id) { this.id = id; }
    public CompoundTag getPersistentData() { return persistentData; }
    public MinecraftServer m_20194_() { return level instanceof ServerLevel sl ? sl.m_7654_() : null; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }
    public float m_20205_() { return type.getWidth(); }
    public float m_20206_() { return type.getHeight(); }
    public AABB m_20191_() {
        double w = m_20205_() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + m_20206_(), z + w);
    }
    public double m_20280_(Entity other) { return m_20182_().m_82557_(other.m_20182_()); }
    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20280_(other)); }

    public float m_146908_() { return yRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public float m_146909_() { return xRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    public void m_5618_(float yBodyRot) {}
    public void m_5616_(float yHeadRot) {}

    /** The unit vector the entity looks along, from its pitch and yaw. */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(yRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** Turns to face a point, from the eyes or the feet. */
    public void m_7618_(Enum<?> anchor, Vec3 target) {
        // Eyes sit at 0.85 of the height even for players, whose eye height in Minecraft is 1.62.
        // Unlike Minecraft, the angles are not wrapped, and the head and previous rotations stay
        // unchanged.
        double fromY = anchor.name().equals("EYES") ? y + m_20206_() * 0.85 : y;
        double dx = target.f_82479_ - x, dy = target.f_82480_ - fromY, dz = target.f_82481_ - z;
        xRot = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        yRot = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90f;
    }

    public boolean m_20072_() { return inWater; }
    public void setInWater(boolean inWater) { this.inWater = inWater; }
    public boolean m_20142_() { return sprinting; }
    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; }
    public int m_20146_() { return airSupply; }
    public void m_20301_(int airSupply) { this.airSupply = airSupply; }
    public boolean m_20096_() { return onGround; }
    public void m_6853_(boolean onGround) { this.onGround = onGround; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void m_20260_(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }

    public void m_6593_(Component name) { customName = name; }
    public Component m_5446_() { return customName != null ? customName : Component.m_237113_(type.getName()); }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    /** One game tick: counts up and moves by the current motion. */
    public void m_8119_() {
        // Moves by the motion with no collision, gravity or drag. Minecraft's base tick moves
        // nothing and leaves movement to subclasses.
        f_19797_++;
        f_19859_ = yRot;
        f_19860_ = xRot;
        m_6034_(x + deltaMovement.f_82479_, y + deltaMovement.f_82480_, z + deltaMovement.f_82481_);
    }

    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // Attaches on first request through the capability itself. Forge attaches once at creation
        // through AttachCapabilitiesEvent and gives an empty optional for capabilities never
        // attached.
        return LazyOptional.ofNullable((T) capabilities.computeIfAbsent(cap, c -> c.attachTo(this)));
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap) { return getCapability(cap, null); }
}
