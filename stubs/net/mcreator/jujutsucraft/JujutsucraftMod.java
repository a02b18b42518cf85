// Stand-in for JujutsuCraft's mod class: registers its registries on the mod event bus when constructed.
package net.mcreator.jujutsucraft;

import net.mcreator.jujutsucraft.init.JujutsucraftModEntities;
import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.init.JujutsucraftModMenus;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.init.JujutsucraftModSounds;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("jujutsucraft")
public class JujutsucraftMod {
    public static final String MODID = "jujutsucraft";

    public JujutsucraftMod() {
        // Only these five registries are registered here, while the real mod class also sets up
        // its network channel and Forge event listeners.
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        JujutsucraftModSounds.REGISTRY.register(bus);
        JujutsucraftModItems.REGISTRY.register(bus);
        JujutsucraftModEntities.REGISTRY.register(bus);
        JujutsucraftModMobEffects.REGISTRY.register(bus);
        JujutsucraftModMenus.REGISTRY.register(bus);
    }
}
