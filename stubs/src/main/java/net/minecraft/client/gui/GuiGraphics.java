// Stand-in for Minecraft's GuiGraphics: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

// Records what is drawn, one line per call.
public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texW, int texH) {
        drawn.add(String.format("blit %s at %d,%d size %dx%d uv %.1f,%.1f of %dx%d", texture, x, y, width, height, u, v, texW, texH));
    }

    public int m_280430_(Font font, Component text, int x, int y, int color) {
        drawn.add(String.format("text \"%s\" at %d,%d color %06x", text.getString(), x, y, color));
        return x + font.m_92852_(text);
    }
}
