// Stand-in for Minecraft's GameRenderer: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    private final Camera f_109054_ = new Camera();

    public Camera m_109153_() {
        return f_109054_;
    }

    // shader getters: no programs are loaded, so there is nothing to hand out
    public static ShaderInstance m_234223_() { return null; }

    public static ShaderInstance m_172753_() { return null; }

    public static ShaderInstance m_172700_() { return null; }
}
