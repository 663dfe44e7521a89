/*
 * Spawns a tinted sprite particle whose colour comes from the options' 0–255 R, G and B values.
 * Provider passes the options, the spawn motion and its sprite set to the constructor, which fixes
 * colour, lifetime and motion once. After that, m_5902_ scales the drawn size every frame and
 * m_5989_ re-applies the sprite set after each base tick.
 */
package com.sytero.mod.client.particle.lib;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class DemagicTeerParticle extends TextureSheetParticle {

    private final SpriteSet sprites;

    protected DemagicTeerParticle(ClientLevel level, double x, double y, double z,
                           double xd, double yd, double zd,
                           int r, int g, int b,
                           SpriteSet sprites) {
        super(level, x, y, z, 0, 0, 0);
        this.f_172258_ = 0.96f;
        this.sprites = sprites;

        double speedMult = 0.1F;

        // Whatever the base constructor left in these three fields is cut to a tenth before the
        // requested xd, yd and zd are added, so the spawn motion dominates.
        this.f_107215_ *= speedMult;
        this.f_107216_ *= speedMult;
        this.f_107217_ *= speedMult;

        this.f_107215_ += xd;
        this.f_107216_ += yd;
        this.f_107217_ += zd;

        this.f_107227_ = r / 255f;
        this.f_107228_ = g / 255f;
        this.f_107229_ = b / 255f;

        this.f_107663_ *= 1.875f;

        // Math.random() gives a divisor in [0.3, 1.1), so randomLife runs from 7 to 26 and
        // f_107225_ from 17 (7 × 2.5 = 17.5, truncated) to 65. The 1.0 floor is never reached.
        int randomLife = (int) (8 / (Math.random() * 0.8 + 0.3));
        this.f_107225_ = (int) Math.max(randomLife * 2.5f, 1.0f);

        this.f_107219_ = false;

        this.f_107226_ = 0.55f;

        this.m_108339_(sprites);
    }

    @Override
    public int m_6355_(float pPartialTick) {
        return 0xF000F0;
    }

    @Override
    public @NotNull ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public float m_5902_(float pScaleFactor) {
        // Size ramps with (f_107224_ + pScaleFactor) / f_107225_ × 32, clamped to 0..1. With
        // f_107225_ = 64, a sum of 0.5 gives a quarter of the size, and full size is reached at 2.
        return this.f_107663_ * Mth.m_14036_((this.f_107224_ + pScaleFactor) / this.f_107225_ * 32.0f, 0.0f, 1.0f);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();

        // The sprite set is applied again after the base tick, but not once f_107220_ is true.
        if (!this.f_107220_) {
            this.m_108339_(this.sprites);
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<DemagicTeerParticleOptions> {

        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(
                @NotNull DemagicTeerParticleOptions type,
                @NotNull ClientLevel level,
                double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed
        ) {
            return new DemagicTeerParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, type.getR(), type.getG(), type.getB(), this.sprites);
        }
    }
}
