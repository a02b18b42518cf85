// Stand-in for Minecraft's EntityArgument: players or entities chosen by a player name or @a/@p/@s/@e[type=id].
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Collection;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntityArgument implements ArgumentType<EntitySelector> {
    private final boolean playersOnly;

    private EntityArgument(boolean playersOnly) { this.playersOnly = playersOnly; }
    public static EntityArgument m_91460_() { return new EntityArgument(false); }
    public static EntityArgument m_91470_() { return new EntityArgument(true); }

    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        List<ServerPlayer> players = context.getArgument(name, EntitySelector.class).findPlayers(context.getSource());
        if (players.isEmpty()) throw new CommandSyntaxException("No player was found");
        return players;
    }

    public static Collection<? extends Entity> m_91461_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        List<Entity> entities = context.getArgument(name, EntitySelector.class).findEntities(context.getSource());
        if (entities.isEmpty()) throw new CommandSyntaxException("No entity was found");
        return entities;
    }

    @Override public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (!reader.canRead() || reader.peek() != '@') {
            // No UUID is parsed here, whereas the real argument also accepts an entity UUID in
            // place of a name.
            String name = reader.readUnquotedString();
            if (name.isEmpty()) throw reader.error("Invalid name or UUID");
            return new EntitySelector(name, '\0', null);
        }
        reader.skip();
        char kind = reader.canRead() ? reader.read() : ' ';
        // @r is rejected here, though the real argument accepts it as a selector.
        if ("apse".indexOf(kind) < 0) {
            reader.setCursor(start);
            throw reader.error("Unknown selector type (expected @a, @p, @s or @e)");
        }
        ResourceLocation type = null;
        if (reader.canRead() && reader.peek() == '[') {
            reader.skip();
            // Only a single type= option is read here, whereas the real parser accepts many
            // comma-separated options such as limit, sort and distance.
            if (!reader.getRemaining().startsWith("type=")) throw reader.error("Unknown option (only type=<id> is understood)");
            reader.setCursor(reader.getCursor() + 5);
            type = ResourceLocationArgument.read(reader);
            if (!reader.canRead() || reader.read() != ']') throw reader.error("Expected end of options");
        }
        EntitySelector selector = new EntitySelector(null, kind, type);
        if (playersOnly && selector.includesEntities()) {
            reader.setCursor(start);
            throw reader.error("Only players may be affected by this command, but the provided selector includes entities");
        }
        return selector;
    }
}
