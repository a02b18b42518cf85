// Stand-in for Forge's NetworkRegistry: makes the mod's network channels.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    /** The integrated client and server run the same version, so it must be accepted on both sides. */
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        String v = version.get();
        if (!clientAcceptedVersions.test(v) || !serverAcceptedVersions.test(v)) {
            throw new IllegalStateException("Channel " + name + " rejects its own version " + v);
        }
        // A second channel of the same name is allowed here; Forge throws.
        return new SimpleChannel(name);
    }
}
