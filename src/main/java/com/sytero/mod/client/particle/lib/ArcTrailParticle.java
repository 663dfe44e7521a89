/*
 * Client-side trail particle that travels from a start point to an end point along a bowed path
 * instead of a straight line. The constructor fixes the start, the end and a random sideways
 * offset vector. After each superclass update, the position is recomputed from the fraction
 * f_107224_ / f_107225_: the straight blend of start and end plus that offset scaled by a half
 * sine. The nested Provider builds one from an ArcTrailParticleOptions, taking the end point,
 * colour, lifetime, width and arc height from it.
 */
package com.sytero.mod.client.particle.lib;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

import vzling.lib.client.particle.AbstractTrailParticle;

@OnlyIn(Dist.CLIENT)
public class ArcTrailParticle extends AbstractTrailParticle {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("vzling", "textures/particle/trail.png");
    /**
     * Multiplies the width reported by the superclass, so a width of 0.2 is drawn 0.6 wide.
     */
    private static final float WIDTH_SCALE = 3.0F;
    private static final float OPACITY = 2.0F;

    private final Vec3 start;
    private final Vec3 end;
    private final Vec3 lift;

    public ArcTrailParticle(ClientLevel level, double x, double y, double z,
                            double endX, double endY, double endZ,
                            int r, int g, int b, int lifetime, float width, float arcHeight) {
        super(level, x, y, z, 0.0, 0.0, 0.0, r, g, b, lifetime, width);
        this.f_107230_ = OPACITY;
        this.start = new Vec3(x, y, z);
        this.end = new Vec3(endX, endY, endZ);
        // The offset is perpendicular to the start-to-end direction, spun to a random angle around
        // it using f_107223_, and scaled to arcHeight, so each particle bows out in its own
        // direction.
        this.lift = randomPerpendicular(this.end.m_82546_(this.start), this.f_107223_).m_82490_(arcHeight);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // Once the superclass has flagged removal, the position is left as it is.
        if (this.shouldRemove) {
            return;
        }

        // Progress goes from 0 toward 1 over the lifetime; the offset is largest at 0.5 and zero
        // at both ends.
        Vec3 position = positionAt((float) this.f_107224_ / (float) this.f_107225_);
        m_107264_(position.f_82479_, position.f_82480_, position.f_82481_);
    }

    @Override
    public float getTrailWidth() {
        return super.getTrailWidth() * WIDTH_SCALE;
    }

    @Override
    public ResourceLocation getTrailTexture() {
        return TEXTURE;
    }

    private Vec3 positionAt(float progress) {
        // At progress 0.25 the point is a quarter of the way from start to end and pushed out by
        // sin(pi/4), about 0.71 of lift.
        return this.start.m_165921_(this.end, progress).m_82549_(this.lift.m_82490_(Math.sin(Math.PI * progress)));
    }

    private static Vec3 randomPerpendicular(Vec3 axis, RandomSource random) {
        // When start and end practically coincide, the axis falls back to straight up so that
        // normalising never works on a zero vector.
        Vec3 direction = axis.m_82556_() < 0.000001 ? new Vec3(0.0, 1.0, 0.0) : axis.m_82541_();
        // The reference must not be parallel to the direction, or the cross product would vanish;
        // X is used when the direction is nearly vertical.
        Vec3 reference = Math.abs(direction.f_82480_) < 0.99 ? new Vec3(0.0, 1.0, 0.0) : new Vec3(1.0, 0.0, 0.0);
        Vec3 side = direction.m_82537_(reference).m_82541_();
        Vec3 up = direction.m_82537_(side).m_82541_();
        // side and up are unit vectors at right angles to each other and to the direction, so any
        // angle gives a unit vector on the circle around the axis.
        float angle = random.m_188501_() * ((float) Math.PI * 2.0F);
        return side.m_82490_(Mth.m_14089_(angle)).m_82549_(up.m_82490_(Mth.m_14031_(angle)));
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<ArcTrailParticleOptions> {
        @Override
        public Particle m_6966_(@NotNull ArcTrailParticleOptions options, @NotNull ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new ArcTrailParticle(level, x, y, z, options.getEndX(), options.getEndY(), options.getEndZ(),
                    options.getR(), options.getG(), options.getB(), options.getLifetime(), options.getWidth(), options.getArcHeight());
        }
    }
}
