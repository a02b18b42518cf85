// Stand-in for Minecraft's NearestVisibleLivingEntities: nearby living entities, nearest first (no line-of-sight check).
package net.minecraft.world.entity.ai.memory;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.world.entity.LivingEntity;

public class NearestVisibleLivingEntities {
    private final List<LivingEntity> nearest;

    public NearestVisibleLivingEntities(LivingEntity entity, List<LivingEntity> nearby) {
        nearest = new ArrayList<>(nearby);
        nearest.remove(entity);
        nearest.sort(Comparator.comparingDouble(entity::m_20280_));
    }

    public Optional<LivingEntity> m_186116_(Predicate<LivingEntity> predicate) { return stream().filter(predicate).findFirst(); }

    public List<LivingEntity> findAll(Predicate<LivingEntity> predicate) { return stream().filter(predicate).toList(); }

    public Stream<LivingEntity> stream() { return nearest.stream(); }
}
