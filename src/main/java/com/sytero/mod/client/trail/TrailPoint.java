/*
 * One cross-section of a trail: a fixed centre and half-width offset, plus a mutable color and
 * progress factor that TrailRenderer reads to shade the strip.
 */
package com.sytero.mod.client.trail;

import net.minecraft.world.phys.Vec3;

import org.joml.Vector4f;

public final class TrailPoint {

    private final Vec3 pos;
    private final Vec3 offset;
    private Vector4f color = new Vector4f(1, 1, 1, 1);
    /**
     * Defaults to 0, which TrailRenderer turns into zero alpha until it is set.
     */
    private float progressFactor;

    private TrailPoint(Vec3 pos, Vec3 offset) {
        this.pos = pos;
        this.offset = offset;
    }

    /**
     * From (0,0,0) to (0,2,0) gives pos (0,1,0) and offset (0,1,0), so TrailRenderer's pos plus
     * and minus offset land back on the two given ends.
     */
    public static TrailPoint fixed(Vec3 from, Vec3 to) {
        return new TrailPoint(
                from.m_82549_(to).m_82490_(0.5),
                to.m_82546_(from).m_82490_(0.5)
        );
    }

    public TrailPoint color(float r, float g, float b, float a) {
        this.color = new Vector4f(r, g, b, a);
        return this;
    }

    public Vec3 pos() {
        return this.pos;
    }

    public Vec3 offset() {
        return this.offset;
    }

    public Vector4f color() {
        return this.color;
    }

    public float progressFactor() {
        return this.progressFactor;
    }

    public void setColor(Vector4f color) {
        this.color = color;
    }

    public void setProgressFactor(float progressFactor) {
        this.progressFactor = progressFactor;
    }
}
