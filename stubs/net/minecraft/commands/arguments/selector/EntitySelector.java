// Stand-in for Minecraft's EntitySelector: a player name or @a/@p/@s/@e (optionally [type=id]) resolved against a command source.
package net.minecraft.commands.arguments.selector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

public class EntitySelector {
    private final String playerName; // null for an @ selector
    private final char kind;         // 'a', 'p', 's', 'e', or 0 for a player name
    private final ResourceLocation type; // [type=...], or null

    public EntitySelector(String playerName, char kind, ResourceLocation type) {
        this.playerName = playerName;
        this.kind = kind;
        this.type = type;
    }

    /** True when the selector can pick non-player entities (@e not restricted to players). */
    public boolean includesEntities() { return kind == 'e' && !new ResourceLocation("player").equals(type); }

    public List<Entity> findEntities(CommandSourceStack source) {
        ServerLevel level = source.getLevel();
        List<Entity> found = new ArrayList<>();
        if (kind == 'e') found.addAll(level.getAllEntities());
        else if (kind == 's') { if (source.getEntity() != null) found.add(source.getEntity()); }
        else found.addAll(level.m_6907_());
        found.removeIf(e -> e.m_213877_() || playerName != null && !(e instanceof Player p && p.m_6302_().equalsIgnoreCase(playerName))
                || type != null && !type.equals(ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_())));
        if (kind == 'p' && !found.isEmpty()) found = List.of(found.stream().min(Comparator.comparingDouble(e -> e.m_20182_().m_82557_(source.getPosition()))).get());
        return found;
    }

    public List<ServerPlayer> findPlayers(CommandSourceStack source) {
        return findEntities(source).stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList();
    }
}
