// Stand-in for SmartBrainLib's EntityRetrievalUtil: entities of a level matching a predicate, in a mutable list.
package net.tslat.smartbrainlib.util;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public final class EntityRetrievalUtil {
    private EntityRetrievalUtil() {}

    /** The predicate decides which entities are of type T (callers test instanceof). */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getEntities(Level level, AABB area, Predicate<? extends Entity> predicate) {
        return new ArrayList<>((List<T>) (List<?>) level.m_6249_(null, area, (Predicate<Entity>) predicate));
    }

    /** Entities (other than origin) within radius blocks of origin's bounding box. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getEntities(Entity origin, double radius, Predicate<? extends Entity> predicate) {
        Predicate<Entity> test = (Predicate<Entity>) predicate;
        return getEntities(origin.m_9236_(), origin.m_20191_().m_82400_(radius), (Entity e) -> e != origin && test.test(e));
    }
}
