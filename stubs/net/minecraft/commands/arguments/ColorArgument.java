// Stand-in for Minecraft's ColorArgument: a chat colour name such as aqua or dark_red (or reset).
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Locale;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;

/**
 * No colour names are suggested while typing in this stub, unlike Minecraft, which suggests them.
 */
public class ColorArgument implements ArgumentType<ChatFormatting> {
    public static ColorArgument m_85463_() { return new ColorArgument(); }
    public static ChatFormatting m_85466_(CommandContext<CommandSourceStack> context, String name) { return context.getArgument(name, ChatFormatting.class); }

    @Override public ChatFormatting parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String name = reader.readUnquotedString();
        ChatFormatting format = ChatFormatting.getByName(name.toLowerCase(Locale.ROOT));
        if (format != null && (format.m_126665_() != null || format == ChatFormatting.RESET)) return format;
        reader.setCursor(start);
        throw reader.error("Unknown colour '" + name + "'");
    }
}
