// Stand-in for Minecraft's Window: plain behaviour so the mod's calls run; not the game.
package com.mojang.blaze3d.platform;

public class Window {
    public int width = 854, height = 480;
    public double guiScale = 2;

    public int m_85445_() {
        return (int) Math.ceil(width / guiScale);
    }
}
