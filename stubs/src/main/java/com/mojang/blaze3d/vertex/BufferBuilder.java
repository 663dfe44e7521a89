// Stand-in for Minecraft's BufferBuilder: plain behaviour so the mod's calls run; not the game.
package com.mojang.blaze3d.vertex;

import org.joml.Vector3d;

// Counts the vertices handed to it and keeps the last one; nothing reaches a GPU.
public class BufferBuilder implements VertexConsumer {
    private VertexFormat.Mode mode;
    private VertexFormat format;
    private boolean building;
    private int vertices;
    private long total;
    public final Vector3d last = new Vector3d();
    public int lastColor;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        this.mode = mode;
        this.format = format;
        this.building = true;
        this.vertices = 0;
    }

    public boolean m_85732_() {
        return building;
    }

    // ends the batch and returns its vertex count
    public int end() {
        building = false;
        int n = vertices;
        vertices = 0;
        return n;
    }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        last.set(x, y, z);
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int r, int g, int b, int a) {
        lastColor = (a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | (b & 255);
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        return this;
    }

    @Override
    public VertexConsumer m_7122_(int u, int v) {
        return this;
    }

    @Override
    public VertexConsumer m_7120_(int u, int v) {
        return this;
    }

    @Override
    public VertexConsumer m_5601_(float x, float y, float z) {
        return this;
    }

    @Override
    public void m_5752_() {
        vertices++;
        total++;
    }
}
