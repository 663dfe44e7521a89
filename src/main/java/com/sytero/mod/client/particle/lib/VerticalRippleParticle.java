/*
 * Builds a rotated quad particle whose f_107663_ grows with age while f_107230_ falls. Provider
 * creates it from a VerticalRippleParticleOptions, copying the rotations, scale and lifetime. Each
 * draw turns age and lifetime into a progress fraction, sets both fields from it, and then lets
 * AbstractRotParticle build the geometry. Scale chooses the sprite: above 3.5 the frame follows
 * age and is refreshed every tick; otherwise one fixed frame is picked at construction.
 */
package com.sytero.mod.client.particle.lib;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class VerticalRippleParticle extends AbstractRotParticle {
    private final SpriteSet sprites;
    private final float scale;

    protected VerticalRippleParticle(ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed, float pXRot, float pYRot, float pZRot, float scale, int lifetime, SpriteSet sprites) {
        super(pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed, pXRot, pYRot, pZRot);
        this.sprites = sprites;
        // Starts at zero; the draw method overwrites it every frame.
        this.f_107663_ = 0F;
        this.f_107225_ = lifetime;
        this.f_107215_ = pXSpeed;
        this.f_107216_ = pYSpeed;
        this.f_107217_ = pZSpeed;
        this.scale = scale;
        // The bounds are strict. A scale of 4 gives the age-driven frame, 2 gives fixed frame 8,
        // and 1 gives frame 9; exactly 3.5 falls in the middle band and exactly 1.5 in the last.
        if (scale > 3.5F) {
            if (!this.f_107218_) {
                // Integer division picks the frame; with lifetime 20 and f_107224_ at 10, the
                // index is 70 / 20 = 3.
                this.m_108337_(this.sprites.m_5819_(this.f_107224_ * 7 / this.f_107225_, 9));
            }
        } else if (scale > 1.5F) {
            this.m_108337_(this.sprites.m_5819_(8, 9));
        } else {
            this.m_108337_(this.sprites.m_5819_(9, 9));
        }
    }

    public void m_5989_() {
        super.m_5989_();
        // Only large ripples re-pick the sprite after the superclass update; the smaller ones keep
        // the frame set in the constructor.
        if (this.scale > 3.5F) {
            if (!this.f_107218_) {
                this.m_108337_(this.sprites.m_5819_(this.f_107224_ * 7 / this.f_107225_, 9));
            }
        }
    }

    public boolean shouldCull() {
        return false;
    }

    @Override
    @NotNull
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public void m_5744_(@NotNull VertexConsumer pBuffer, @NotNull Camera pRenderInfo, float pPartialTicks) {
        // For example, f_107224_ 5, pPartialTicks 0.5 and lifetime 22 give progress 0.25. With
        // scale 4, f_107663_ becomes 1.0 and f_107230_ becomes 0.75.
        float progress = Mth.m_14036_(((float)this.f_107224_ + pPartialTicks) / (float)this.f_107225_, 0.0F, 1.0F);
        this.f_107663_ = progress * this.scale;
        this.f_107230_ = 1.0F - progress;
        // Both fields are written before delegating, so any read of them during the superclass
        // call gets this frame's values.
        super.m_5744_(pBuffer, pRenderInfo, pPartialTicks);
    }

    @OnlyIn(Dist.CLIENT)
    public record Provider(SpriteSet sprites) implements ParticleProvider<VerticalRippleParticleOptions> {
        public Particle m_6966_(VerticalRippleParticleOptions pType, @NotNull ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
            return new VerticalRippleParticle(pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed, pType.getXRot(), pType.getYRot(), pType.getZRot(), pType.getScale(), pType.getLifetime(), this.sprites);
        }
    }
}
