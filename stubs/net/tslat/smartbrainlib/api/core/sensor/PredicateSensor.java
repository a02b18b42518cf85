// Stand-in for SmartBrainLib's PredicateSensor: a sensor holding a (target, owner) predicate, true by default.
package net.tslat.smartbrainlib.api.core.sensor;

import java.util.function.BiPredicate;

import net.minecraft.world.entity.LivingEntity;

public abstract class PredicateSensor<P, E extends LivingEntity> extends ExtendedSensor<E> {
    private BiPredicate<P, E> predicate = (target, entity) -> true;

    public PredicateSensor<P, E> setPredicate(BiPredicate<P, E> predicate) {
        this.predicate = predicate;
        return this;
    }

    protected BiPredicate<P, E> predicate() { return predicate; }
}
