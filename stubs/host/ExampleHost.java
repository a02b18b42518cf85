// The example host: stands in for Forge's mod loader and an integrated server with its client. It starts the mod
// as FML would, opens a world with one operator player named Dev, and runs server console commands from stdin.
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class ExampleHost {
    private static ExampleHost started;
    public final MinecraftServer server = new MinecraftServer();
    public final ServerPlayer player = new ServerPlayer(server, server.m_129783_(), "Dev");
    public final Minecraft client = Minecraft.m_91087_();

    /** Loads the mods once per JVM (as FML does), then opens a fresh world with Dev connected. */
    public static synchronized ExampleHost start() {
        if (started == null) loadMods();
        started = new ExampleHost();
        return started;
    }

    private ExampleHost() {
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().getDispatcher()));
        player.permissionLevel = 4;
        server.m_129783_().m_7967_(player);
        client.connect(player);
        server.m_129783_().clientMirror = this::mirror;
    }

    /** The client's copy of a server entity: same type, id and position. */
    private void mirror(Entity entity) {
        if (entity instanceof Player || client.f_91073_ == null) return;
        Entity copy = entity.m_6095_().m_20615_(client.f_91073_);
        copy.m_20234_(entity.m_19879_());
        copy.m_6034_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        client.f_91073_.m_7967_(copy);
    }

    /** FML: constructs each @Mod class, registers the @Mod.EventBusSubscriber classes for this side, fires the loading events. */
    private static void loadMods() {
        DistExecutor.dist = Dist.CLIENT;
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        List<Class<?>> classes = scanClasses();
        for (Class<?> c : classes) {
            if (!c.isAnnotationPresent(Mod.class)) continue;
            try {
                c.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot construct mod " + c.getName(), e);
            }
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && Arrays.asList(sub.value()).contains(DistExecutor.dist))
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        modBus.post(new RegisterEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
    }

    /** The classes on the host's class folder that carry Forge's @Mod annotations. */
    private static List<Class<?>> scanClasses() {
        List<Class<?>> found = new ArrayList<>();
        try {
            Path root = Path.of(ExampleHost.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            try (Stream<Path> files = Files.walk(root)) {
                for (Path f : files.filter(p -> p.toString().endsWith(".class")).toList()) {
                    if (!new String(Files.readAllBytes(f), StandardCharsets.ISO_8859_1).contains("Lnet/minecraftforge/fml/common/Mod")) continue;
                    String name = root.relativize(f).toString().replace(f.getFileSystem().getSeparator(), ".");
                    found.add(Class.forName(name.substring(0, name.length() - 6)));
                }
            }
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot scan mod classes", e);
        }
        return found;
    }

    /** Runs a command as the server console, returning its feedback lines. */
    public List<String> runCommand(String command) {
        List<String> feedback = new ArrayList<>();
        Consumer<Component> console = c -> feedback.add(c.getString());
        server.m_129892_().performPrefixedCommand(new CommandSourceStack(server, null, 4, console), command);
        return feedback;
    }

    /** One game tick of the server, then of the client; returns the frame the client draws. */
    public GuiGraphics tick() {
        server.tick();
        client.tick();
        return client.render(0, 0);
    }

    public static void main(String[] args) throws IOException {
        ExampleHost host = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            host.runCommand(line).forEach(f -> System.out.println("[feedback] " + f));
            host.play(100);
        }
    }

    /** Lets ticks pass, printing what the client shows whenever it changes. */
    private void play(int ticks) {
        String actionBar = client.f_91074_.actionBar, drawn = "[]";
        int chat = 0, sounds = client.m_91106_().played.size();
        for (int t = 1; t <= ticks; t++) {
            GuiGraphics frame = tick();
            if (!client.f_91074_.actionBar.equals(actionBar)) System.out.println("[tick " + t + "] action bar: " + (actionBar = client.f_91074_.actionBar));
            String text = frame.strings.stream().map(d -> d.text() + " #" + Integer.toHexString(d.color())).toList().toString();
            if (!text.equals(drawn)) System.out.println("[tick " + t + "] drawn: " + (drawn = text));
            for (; chat < client.f_91074_.chat.size(); chat++) System.out.println("[tick " + t + "] chat: " + client.f_91074_.chat.get(chat));
            for (; sounds < client.m_91106_().played.size(); sounds++) { var s = client.m_91106_().played.get(sounds); System.out.printf("[tick %d] sound: %s pitch %.2f%n", t, s.getLocation(), s.getPitch()); }
        }
    }
}
