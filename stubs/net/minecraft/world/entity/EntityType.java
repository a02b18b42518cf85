// Stand-in for Minecraft's EntityType: an entity kind with its factory, size and tags.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> f_20532_ = new EntityType<>(null, "Player", 0.6f, 1.8f);
    public static final EntityType<EnderDragon> f_20565_ = new EntityType<>(EnderDragon::new, "Ender Dragon", 16f, 8f);
    public static final EntityType<WitherBoss> f_20496_ = new EntityType<>(WitherBoss::new, "Wither", 0.9f, 3.5f);
    public static final EntityType<Mob> f_20501_ = new EntityType<>(Mob::new, "Zombie", 0.6f, 1.95f);
    public static final EntityType<Projectile> f_20548_ = new EntityType<>(Projectile::new, "Arrow", 0.5f, 0.5f);

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    private final EntityFactory<T> factory;
    private final String name;
    private final float width;
    private final float height;
    private final Set<TagKey<EntityType<?>>> tags = new HashSet<>();

    public EntityType(EntityFactory<T> factory, String name, float width, float height) {
        this.factory = factory; this.name = name; this.width = width; this.height = height;
    }

    public String getName() { return name; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public EntityType<T> addTag(TagKey<EntityType<?>> tag) { tags.add(tag); return this; }
    /**
     * Tags hold only what addTag put in, while Minecraft fills entity-type tags from loaded data.
     */
    public boolean m_204039_(TagKey<EntityType<?>> tag) { return tags.contains(tag); }
    public T m_20615_(Level level) { return factory.create(this, level); }

    /**
     * Only centres the entity on the block and adds it. Minecraft's spawn also runs a mob's
     * finalizeSpawn.
     */
    public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType reason) {
        T entity = m_20615_(level);
        entity.m_6034_(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        level.m_7967_(entity);
        return entity;
    }
}
