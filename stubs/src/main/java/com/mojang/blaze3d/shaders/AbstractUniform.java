// Stand-in for Minecraft's AbstractUniform: plain behaviour so the mod's calls run; not the game.
package com.mojang.blaze3d.shaders;

// Keeps the last values set so a caller can read them back.
public class AbstractUniform {
    public float[] values = new float[0];

    public void m_5985_(float x) { values = new float[]{x}; }

    public void m_7971_(float x, float y) { values = new float[]{x, y}; }

    public void m_5889_(float x, float y, float z) { values = new float[]{x, y, z}; }
}
