// Stand-in for Minecraft's Screen: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.gui.screens;

public class Screen {
    // set by the host to say the shift key is held
    public static boolean shiftDown;

    public static boolean m_96638_() {
        return shiftDown;
    }
}
