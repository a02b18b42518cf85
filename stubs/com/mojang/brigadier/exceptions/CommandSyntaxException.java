// Stand-in for Brigadier's CommandSyntaxException: a parse/execution error with the input and cursor where it happened.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private final String rawMessage, input;
    private final int cursor;

    public CommandSyntaxException(String message) { this(message, null, -1); }
    public CommandSyntaxException(String message, String input, int cursor) {
        super(message);
        this.rawMessage = message;
        this.input = input;
        this.cursor = cursor;
    }

    public String getRawMessage() { return rawMessage; }
    public int getCursor() { return cursor; }

    /** The message, then up to 10 characters of the input before the cursor when known. */
    @Override public String getMessage() {
        if (input == null) return rawMessage;
        // Brigadier clamps the cursor and skips negative ones; here either one throws.
        int from = Math.max(0, cursor - 10);
        return rawMessage + " at position " + cursor + ": " + (from > 0 ? "..." : "") + input.substring(from, cursor) + "<--[HERE]";
    }
}
