// Stand-in for Minecraft's HolderLookup: plain behaviour so the mod's calls run; not the game.
package net.minecraft.core;

public interface HolderLookup<T> {
    interface Provider {
    }
}
