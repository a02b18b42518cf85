// Stand-in for Forge's DistExecutor: runs code only on the named side.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {
    /** The side this JVM runs; the integrated host is a client. */
    public static Dist dist = Dist.CLIENT;

    public static void unsafeRunWhenOn(Dist side, Supplier<Runnable> toRun) {
        if (dist == side) toRun.get().run();
    }
}
