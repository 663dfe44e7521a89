// Stand-in for Minecraft's RenderTarget: plain behaviour so the mod's calls run; not the game.
package com.mojang.blaze3d.pipeline;

// A frame buffer of a size; no GL objects behind it.
public abstract class RenderTarget {
    public int f_83915_;
    public int f_83916_;
    public final boolean f_83919_;
    public boolean destroyed;

    protected RenderTarget(int width, int height, boolean useDepth) {
        this.f_83915_ = width;
        this.f_83916_ = height;
        this.f_83919_ = useDepth;
    }

    public void m_83930_() {
        destroyed = true;
    }

    public int m_83980_() {
        return f_83919_ ? 1 : 0;
    }

    public void m_83947_(boolean setViewport) { }
}
