// Stand-in for Minecraft's ResourceManager: plain behaviour so the mod's calls run; not the game.
package net.minecraft.server.packs.resources;

// No resource packs are read; the type is only handed to post passes.
public interface ResourceManager {
}
