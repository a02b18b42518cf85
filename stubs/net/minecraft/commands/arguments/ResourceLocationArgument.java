// Stand-in for Minecraft's ResourceLocationArgument: a namespaced id (namespace minecraft when omitted).
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;

public class ResourceLocationArgument implements ArgumentType<ResourceLocation> {
    public static ResourceLocationArgument m_106984_() { return new ResourceLocationArgument(); }
    public static ResourceLocation m_107011_(CommandContext<CommandSourceStack> context, String name) { return context.getArgument(name, ResourceLocation.class); }

    @Override public ResourceLocation parse(StringReader reader) throws CommandSyntaxException { return read(reader); }

    /** Reads the id characters [a-z0-9_.-:/] at the cursor as an id. */
    public static ResourceLocation read(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && "abcdefghijklmnopqrstuvwxyz0123456789_.-:/".indexOf(reader.peek()) >= 0) reader.skip();
        String id = reader.getString().substring(start, reader.getCursor());
        ResourceLocation location = id.isEmpty() ? null : ResourceLocation.tryParse(id);
        if (location != null) return location;
        reader.setCursor(start);
        throw reader.error("Invalid ID '" + id + "'");
    }
}
