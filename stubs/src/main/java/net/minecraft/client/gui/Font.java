// Stand-in for Minecraft's Font: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

// Fixed-width glyphs: 6 pixels per character.
public class Font {
    public int m_92852_(Component text) {
        return text.getString().length() * 6;
    }
}
