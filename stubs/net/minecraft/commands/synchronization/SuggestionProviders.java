// Stand-in for Minecraft's SuggestionProviders: the shared suggestion lists (here the registered sound ids).
package net.minecraft.commands.synchronization;

import com.mojang.brigadier.suggestion.SuggestionProvider;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class SuggestionProviders {
    public static final SuggestionProvider<CommandSourceStack> f_121643_ = (context, builder) ->
            SharedSuggestionProvider.m_82981_(ForgeRegistries.SOUND_EVENTS.getKeys().stream().map(ResourceLocation::toString), builder);
}
