// Stand-in for Minecraft's LevelAccessor: what procedures may ask of a level.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public interface LevelAccessor {
    boolean m_5776_();
    List<? extends Player> m_6907_();
    BlockState m_8055_(BlockPos pos);
    boolean m_45756_(Entity entity, AABB box);
    Holder<Biome> m_204166_(BlockPos pos);
    List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter);
    void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);
}
