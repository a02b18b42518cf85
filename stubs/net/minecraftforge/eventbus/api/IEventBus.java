// Stand-in for Forge's IEventBus: posts events to @SubscribeEvent methods by event type.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public interface IEventBus {
    /** Registers a Class's static handlers or an object's instance handlers. */
    void register(Object target);
    /** Calls every handler whose parameter type accepts the event; returns whether it was canceled. */
    boolean post(Event event);

    static IEventBus create() {
        List<Object[]> handlers = new CopyOnWriteArrayList<>();
        return new IEventBus() {
            public void register(Object target) {
                boolean isClass = target instanceof Class<?>;
                Class<?> type = isClass ? (Class<?>) target : target.getClass();
                for (Method m : type.getDeclaredMethods()) {
                    if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == isClass && m.getParameterCount() == 1) {
                        m.setAccessible(true);
                        handlers.add(new Object[]{m, isClass ? null : target});
                    }
                }
            }

            public boolean post(Event event) {
                for (Object[] h : handlers) {
                    Method m = (Method) h[0];
                    if (!m.getParameterTypes()[0].isInstance(event)) continue;
                    try {
                        m.invoke(h[1], event);
                    } catch (ReflectiveOperationException e) {
                        Throwable cause = e.getCause() != null ? e.getCause() : e;
                        if (cause instanceof RuntimeException r) throw r;
                        throw new RuntimeException(cause);
                    }
                }
                return event.isCanceled();
            }
        };
    }
}
