/*
 * Entry point for the jjclibrary mod. The constructor attaches the deferred registers for effects,
 * sensors, memory types, sounds and menu types to the mod event bus. Nested subscribers then
 * register the network packets during common setup, bind the technique selection screen to its
 * menu type on the client, and add two commands each time the server builds its command tree.
 */
package net.jjclibrary;

import net.garrobex.screen.TechniqueSelectionScreen;
import net.ixtero.PacketHandler;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.oblafen.AnimatedTitleCommand;
import net.oblafen.OmegaModifierCommand;
import net.welnofen.MemoryTypesRegistry;
import net.welnofen.MenuTypesRegistry;
import net.welnofen.MobEffectsRegistry;
import net.welnofen.SensorsRegistry;
import net.welnofen.SoundRegistry;

@Mod("jjclibrary")
public class JJCLibraryMod {
    public JJCLibraryMod() {
        // The registers must be attached here, before the registry events fire; otherwise their
        // RegistryObjects are never filled.
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        MobEffectsRegistry.REGISTRY.register(bus);
        SensorsRegistry.REGISTRY.register(bus);
        MemoryTypesRegistry.REGISTRY.register(bus);
        SoundRegistry.REGISTRY.register(bus);
        MenuTypesRegistry.REGISTRY.register(bus);
    }

    @Mod.EventBusSubscriber(modid = "jjclibrary", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModEvents {
        @SubscribeEvent
        public static void onCommonSetup(FMLCommonSetupEvent event) {
            // Queued, so packet registration runs on the main thread after the parallel setup
            // stage.
            event.enqueueWork(PacketHandler::register);
        }
    }

    @Mod.EventBusSubscriber(modid = "jjclibrary", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Runs after registration, so TECHNIQUE_SELECTION.get() already resolves here.
            event.enqueueWork(() -> MenuScreens.m_96206_(MenuTypesRegistry.TECHNIQUE_SELECTION.get(), TechniqueSelectionScreen::new));
        }
    }

    /**
     * No bus is named, so this class listens on the Forge game bus, where RegisterCommandsEvent
     * fires.
     */
    @Mod.EventBusSubscriber(modid = "jjclibrary")
    public static class ForgeEvents {
        @SubscribeEvent
        public static void onRegisterCommands(RegisterCommandsEvent event) {
            AnimatedTitleCommand.register(event.getDispatcher());
            OmegaModifierCommand.register(event.getDispatcher());
        }
    }
}
