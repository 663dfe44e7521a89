// Stand-in for Minecraft's TextureTarget: plain behaviour so the mod's calls run; not the game.
package com.mojang.blaze3d.pipeline;

public class TextureTarget extends RenderTarget {
    public TextureTarget(int width, int height, boolean useDepth, boolean clearError) {
        super(width, height, useDepth);
    }
}
