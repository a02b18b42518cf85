// Stand-in for Minecraft's client: the integrated client's player, level, font, sounds, window and screen.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public final Font f_91062_ = new Font();
    public Screen f_91080_;
    private final SoundManager soundManager = new SoundManager();
    /**
     * The GUI size is fixed at 480 by 270 here, whereas the real window follows the actual window
     * and the GUI scale.
     */
    private final Window window = new Window(480, 270);

    public static Minecraft m_91087_() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public SoundManager m_91106_() { return soundManager; }
    public Window m_91268_() { return window; }

    /**
     * Unlike the real setScreen, this does not call removed on the screen being replaced.
     */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.init(this, window.m_85445_(), window.m_85446_());
    }

    /** Joins the integrated client to the server as this ServerPlayer: a fresh client level and LocalPlayer. */
    public LocalPlayer connect(ServerPlayer server) {
        disconnect();
        f_91073_ = new ClientLevel();
        f_91074_ = new LocalPlayer(f_91073_, server.m_6302_());
        f_91074_.m_20234_(server.m_19879_());
        f_91074_.serverPlayer = server;
        server.clientPlayer = f_91074_;
        f_91073_.m_7967_(f_91074_);
        return f_91074_;
    }

    public void disconnect() {
        if (f_91074_ != null && f_91074_.serverPlayer != null) f_91074_.serverPlayer.clientPlayer = null;
        f_91074_ = null;
        f_91073_ = null;
        f_91080_ = null;
    }

    /**
     * Only the two tick events are posted here, while the real client tick also advances the
     * level, the player and the screens.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** One frame: the in-game overlays (each posting RenderGuiOverlayEvent.Post), then the open screen. */
    public GuiGraphics render(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        if (f_91074_ != null && f_91073_ != null) {
            for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
                MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(overlay.type(), graphics));
            }
        }
        if (f_91080_ != null) f_91080_.m_88315_(graphics, mouseX, mouseY, 0.0F);
        return graphics;
    }
}
