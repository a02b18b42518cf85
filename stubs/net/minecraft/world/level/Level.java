// Stand-in for Minecraft's Level: entities, sparse blocks, one biome, time and the sounds played.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    public record PlayedSound(SoundEvent sound, BlockPos pos, SoundSource source, float volume, float pitch) {}

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<PlayedSound> playedSounds = new ArrayList<>();
    public Holder<Biome> biome = Holder.direct(ResourceKey.create(Registries.BIOME, new ResourceLocation("plains")), new Biome(), Set.of());
    public long gameTime, dayTime;

    protected Level(boolean clientSide) { this.f_46443_ = clientSide; }

    @Override public boolean m_5776_() { return f_46443_; }
    public long m_46467_() { return gameTime; }
    /**
     * Judged from the time of day alone. Minecraft judges night from sky darkness, which rain and
     * thunder also raise.
     */
    public boolean m_46462_() { long t = dayTime % 24000; return t >= 13000 && t < 23000; }
    @Override public Holder<Biome> m_204166_(BlockPos pos) { return biome; }

    public boolean m_7967_(Entity entity) { entities.add(entity); return true; }
    public List<Entity> getAllEntities() { return entities; }
    @Override public List<? extends Player> m_6907_() {
        return entities.stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList();
    }
    public Entity m_6815_(int id) {
        for (Entity e : entities) if (e.m_19879_() == id) return e;
        return null;
    }
    @Override public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity e : entities) if (e != except && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(e)) found.add(e);
        return found;
    }

    @Override public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) { blocks.put(pos, state); return true; }

    /** True when no solid block (not air, not liquid) overlaps the box. */
    @Override public boolean m_45756_(Entity entity, AABB box) {
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            Block block = e.getValue().m_60734_();
            BlockPos p = e.getKey();
            // Every stored block other than air or a liquid counts as a full cube, and other
            // entities and the world border are ignored. Minecraft uses each block's collision
            // shape.
            if (block != Blocks.f_50016_ && !(block instanceof LiquidBlock) && box.m_82381_(new AABB(p.getX(), p.getY(), p.getZ(), p.getX() + 1, p.getY() + 1, p.getZ() + 1))) return false;
        }
        return true;
    }

    @Override public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(new PlayedSound(sound, pos, source, volume, pitch));
    }
}
