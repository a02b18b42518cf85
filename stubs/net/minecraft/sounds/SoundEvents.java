// Stand-in for Minecraft's SoundEvents: the vanilla sounds the project names.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_12216_ = SoundEvent.m_262824_(new ResourceLocation("block.note_block.pling"));
}
