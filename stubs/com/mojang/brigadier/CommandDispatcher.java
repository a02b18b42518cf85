// Stand-in for Brigadier's CommandDispatcher: holds the command tree and parses + runs input against it, backtracking among children.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command";
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");
    private CommandSyntaxException error;

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) { root.then(command); return command; }
    public LiteralArgumentBuilder<S> getRoot() { return root; }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> args = new LinkedHashMap<>();
        error = null;
        Command<S> command = parse(root, reader, source, args);
        if (command == null) throw error;
        return command.run(new CommandContext<>(source, input, args));
    }

    /** With the reader just past node's token: the command of the first complete path below node (literals tried first), filling args. */
    private Command<S> parse(ArgumentBuilder<S, ?> node, StringReader reader, S source, Map<String, Object> args) {
        if (node != root) {
            if (!reader.canRead()) {
                if (node.getCommand() == null) fail(reader.error(UNKNOWN));
                return node.getCommand();
            }
            reader.skip(); // the space between tokens
        }
        int start = reader.getCursor();
        List<ArgumentBuilder<S, ?>> children = new ArrayList<>(node.getArguments());
        children.sort((a, b) -> Boolean.compare(!(a instanceof LiteralArgumentBuilder), !(b instanceof LiteralArgumentBuilder)));
        for (ArgumentBuilder<S, ?> child : children) {
            if (!child.getRequirement().test(source)) continue;
            reader.setCursor(start);
            Map<String, Object> childArgs = new LinkedHashMap<>(args);
            try {
                if (!child.parse(reader, childArgs)) continue;
            } catch (CommandSyntaxException e) {
                fail(e);
                continue;
            }
            if (reader.canRead() && reader.peek() != ' ') {
                fail(reader.error("Expected whitespace to end one argument, but found trailing data"));
                continue;
            }
            Command<S> command = parse(child, reader, source, childArgs);
            if (command != null) {
                args.putAll(childArgs);
                return command;
            }
        }
        reader.setCursor(start);
        fail(reader.error(UNKNOWN));
        return null;
    }

    /** Keeps the error that got furthest into the input; at the same place an argument's own error beats the generic one. */
    private void fail(CommandSyntaxException e) {
        if (error == null || e.getCursor() > error.getCursor()
                || e.getCursor() == error.getCursor() && error.getRawMessage().equals(UNKNOWN) && !e.getRawMessage().equals(UNKNOWN)) error = e;
    }
}
