// Stand-in for Minecraft's EntityDataSerializer: plain behaviour so the mod's calls run; not the game.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
