// Stand-in for the Mixin runtime's weaving: target classes call the @Inject/@Redirect handlers of jjclibrary.mixins.json.
package host;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class Mixins {
    /** One handler: kind "Inject" or "Redirect", target class and method, the injection point, the handler itself. */
    private record Handler(String kind, List<String> targets, List<String> methods, List<String> ats, String invoke, boolean cancellable, Method method) {}

    private static List<Handler> handlers;

    private Mixins() {}

    /** Runs the @Inject handlers of target.method at "HEAD" or "RETURN"; the returned info tells whether one cancelled. */
    public static CallbackInfo inject(Class<?> target, String method, String at, Object... args) {
        for (Handler h : handlers()) {
            // Only handlers that take all of the target's arguments plus the CallbackInfo are
            // called here. The Mixin runtime also accepts a handler that takes just the
            // CallbackInfo.
            if (!h.kind.equals("Inject") || !h.ats.contains(at) || !matches(h, target, method)
                    || h.method.getParameterCount() != args.length + 1) continue;
            CallbackInfo ci = new CallbackInfo(method, h.cancellable);
            Object[] full = java.util.Arrays.copyOf(args, args.length + 1);
            full[args.length] = ci;
            call(h.method, full);
            if (ci.isCancelled()) return ci;
        }
        return new CallbackInfo(method, false);
    }

    /** An EntityType.is(TagKey) call inside target: the @Redirect handler for it if there is one, else the call itself. */
    public static boolean redirectIs(Class<?> target, EntityType<?> type, TagKey<EntityType<?>> tag) {
        // Only redirects of EntityType.is are served here, and the first such handler for the
        // class wins whatever its method list says. The Mixin runtime redirects whatever
        // invocation the target names, inside the listed methods only.
        for (Handler h : handlers()) {
            if (h.kind.equals("Redirect") && h.targets.contains(target.getName()) && h.invoke != null
                    && h.invoke.matches("Lnet/minecraft/world/entity/EntityType;(is|m_204039_)\\(.*")) {
                return (Boolean) call(h.method, type, tag);
            }
        }
        return type.m_204039_(tag);
    }

    private static boolean matches(Handler h, Class<?> target, String method) {
        if (!h.targets.contains(target.getName())) return false;
        for (String m : h.methods) if (m.equals(method) || m.startsWith(method + "(")) return true;
        return false;
    }

    private static Object call(Method m, Object... args) {
        try {
            return m.invoke(null, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            if (e.getCause() instanceof Error r) throw r;
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads the config and every mixin class's annotations once, from the class bytes (@Mixin is class-retained). */
    private static synchronized List<Handler> handlers() {
        if (handlers != null) return handlers;
        List<Handler> found = new ArrayList<>();
        ClassLoader loader = Mixins.class.getClassLoader();
        try (InputStream config = loader.getResourceAsStream("jjclibrary.mixins.json")) {
            if (config != null) {
                JsonObject json = JsonParser.parseReader(new InputStreamReader(config, StandardCharsets.UTF_8)).getAsJsonObject();
                String pkg = json.get("package").getAsString();
                // All three lists are read on every side here. The Mixin runtime applies the
                // client list only on a client and the server list only on a dedicated server.
                for (String side : new String[]{"mixins", "client", "server"}) {
                    if (!json.has(side)) continue;
                    for (JsonElement name : json.getAsJsonArray(side)) read(pkg + "." + name.getAsString(), loader, found);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read jjclibrary.mixins.json", e);
        }
        return handlers = found;
    }

    private static void read(String className, ClassLoader loader, List<Handler> out) throws Exception {
        ClassNode node = new ClassNode();
        try (InputStream in = loader.getResourceAsStream(className.replace('.', '/') + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        AnnotationNode mixin = find(node.visibleAnnotations, node.invisibleAnnotations, "Lorg/spongepowered/asm/mixin/Mixin;");
        if (mixin == null) return;
        List<String> targets = new ArrayList<>();
        for (Object t : list(value(mixin, "value"))) targets.add(((Type) t).getClassName());
        for (Object t : list(value(mixin, "targets"))) targets.add(((String) t).replace('/', '.'));
        Class<?> mixinClass = Class.forName(className, true, loader);
        for (MethodNode mn : node.methods) {
            for (String kind : new String[]{"Inject", "Redirect"}) {
                AnnotationNode a = find(mn.visibleAnnotations, mn.invisibleAnnotations, "Lorg/spongepowered/asm/mixin/injection/" + kind + ";");
                // Non-static handler methods are skipped here, whereas the Mixin runtime also
                // applies instance handlers.
                if (a == null || (mn.access & Modifier.STATIC) == 0) continue;
                List<String> ats = new ArrayList<>();
                String invoke = null;
                for (Object at : list(value(a, "at"))) {
                    ats.add((String) value((AnnotationNode) at, "value"));
                    if (value((AnnotationNode) at, "target") != null) invoke = (String) value((AnnotationNode) at, "target");
                }
                List<String> methods = new ArrayList<>();
                for (Object m : list(value(a, "method"))) methods.add((String) m);
                Method handler = null;
                for (Method m : mixinClass.getDeclaredMethods()) {
                    if (m.getName().equals(mn.name) && Type.getMethodDescriptor(m).equals(mn.desc)) handler = m;
                }
                handler.setAccessible(true);
                out.add(new Handler(kind, targets, methods, ats, invoke, Boolean.TRUE.equals(value(a, "cancellable")), handler));
            }
        }
    }

    private static AnnotationNode find(List<AnnotationNode> visible, List<AnnotationNode> invisible, String desc) {
        for (List<AnnotationNode> annotations : java.util.Arrays.asList(visible, invisible)) {
            if (annotations != null) for (AnnotationNode a : annotations) if (a.desc.equals(desc)) return a;
        }
        return null;
    }

    private static Object value(AnnotationNode a, String name) {
        if (a.values != null) for (int i = 0; i < a.values.size(); i += 2) if (a.values.get(i).equals(name)) return a.values.get(i + 1);
        return null;
    }

    private static List<?> list(Object value) {
        return value == null ? List.of() : value instanceof List<?> l ? l : List.of(value);
    }
}
