// Stand-in for Mojang's Brigadier CommandSyntaxException: plain behaviour so the mod's calls run; not the library.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
