// Stand-in for Minecraft's Tesselator: plain behaviour so the mod's calls run; not the game.
package com.mojang.blaze3d.vertex;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder();
    public int lastBatch;

    public static Tesselator m_85913_() {
        return INSTANCE;
    }

    public BufferBuilder m_85915_() {
        return builder;
    }

    // draws the batch: here it only ends it
    public void m_85914_() {
        lastBatch = builder.end();
    }
}
