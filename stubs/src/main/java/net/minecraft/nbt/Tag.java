// Stand-in for Minecraft's Tag: plain behaviour so the mod's calls run; not the game.
package net.minecraft.nbt;

public interface Tag {
    Tag m_6426_();
}
