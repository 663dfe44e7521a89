// Stand-in for Mojang's Brigadier StringReader: plain behaviour so the mod's calls run; not the library.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Reads values one after another from a string; a bad value throws CommandSyntaxException. */
public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public void expect(char c) throws CommandSyntaxException {
        if (!canRead() || string.charAt(cursor) != c) {
            throw new CommandSyntaxException("Expected '" + c + "' at " + cursor);
        }
        cursor++;
    }

    private String readNumber() {
        int start = cursor;
        while (canRead() && "0123456789.-".indexOf(string.charAt(cursor)) >= 0) cursor++;
        return string.substring(start, cursor);
    }

    private static boolean unquoted(char c) {
        // Accepts any Unicode letter or digit; Brigadier allows only ASCII ones besides these four
        // signs.
        return Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.' || c == '+';
    }

    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && unquoted(string.charAt(cursor))) cursor++;
        return string.substring(start, cursor);
    }

    public String readString() throws CommandSyntaxException {
        if (!canRead() || (string.charAt(cursor) != '"' && string.charAt(cursor) != '\'')) {
            return readUnquotedString();
        }
        char quote = string.charAt(cursor++);
        StringBuilder b = new StringBuilder();
        boolean escaped = false;
        while (canRead()) {
            char c = string.charAt(cursor++);
            // Any character may be escaped here; Brigadier throws unless it is the quote or a
            // backslash.
            if (escaped) {
                b.append(c);
                escaped = false;
            } else if (c == '\\') {
                escaped = true;
            } else if (c == quote) {
                return b.toString();
            } else {
                b.append(c);
            }
        }
        throw new CommandSyntaxException("Unclosed quoted string");
    }

    public int readInt() throws CommandSyntaxException {
        String s = readNumber();
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid integer '" + s + "'");
        }
    }

    public float readFloat() throws CommandSyntaxException {
        String s = readNumber();
        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid float '" + s + "'");
        }
    }

    public double readDouble() throws CommandSyntaxException {
        String s = readNumber();
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid double '" + s + "'");
        }
    }

    public boolean readBoolean() throws CommandSyntaxException {
        String s = readString();
        if (s.equals("true") || s.equals("false")) {
            return s.equals("true");
        }
        throw new CommandSyntaxException("Invalid boolean '" + s + "'");
    }
}
