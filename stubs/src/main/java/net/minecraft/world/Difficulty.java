// Stand-in for Minecraft's Difficulty: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD;

    public int m_19028_() { // getId
        return ordinal();
    }

}
