/*
 * Textured particle tinted with a given RGB colour. It moves with the spawn speed plus a tenth of
 * whatever motion the superclass constructor set, and it draws through
 * ParticleRenderType.f_107431_. Its lifetime is random, its size ramps up quickly from zero, and
 * its sprite is picked from the set again after each update while f_107220_ is false. Provider
 * holds the sprite set and builds one per DemagicTearParticleOptions, taking only the colour from
 * those options.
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
public class DemagicTearParticle extends TextureSheetParticle {
    private final SpriteSet sprites;

    protected DemagicTearParticle(ClientLevel level, double x, double y, double z,
                                  double xSpeed, double ySpeed, double zSpeed, int r, int g, int b, SpriteSet sprites) {
        super(level, x, y, z, 0.0, 0.0, 0.0);
        this.f_172258_ = 0.96F;
        this.sprites = sprites;
        // Cutting the superclass's initial motion to a tenth before adding the given speed lets
        // the given speed dominate.
        this.f_107215_ *= 0.1F;
        this.f_107216_ *= 0.1F;
        this.f_107217_ *= 0.1F;
        this.f_107215_ += xSpeed;
        this.f_107216_ += ySpeed;
        this.f_107217_ += zSpeed;
        // Colour comes in as 0–255 ints and becomes fractions, so 128 turns into about 0.502.
        this.f_107227_ = r / 255.0F;
        this.f_107228_ = g / 255.0F;
        this.f_107229_ = b / 255.0F;
        this.f_107663_ *= 1.875F;
        // base lies between 7 and 26, because 8/(0.3 + 0.8r) ranges from about 7.3 to 26.7. With a
        // random value of 0.5 it is 11, giving a lifetime of 27 after the 2.5 scaling. Lifetimes
        // fall between 17 and 65.
        int base = (int) (8.0 / (Math.random() * 0.8 + 0.3));
        this.f_107225_ = (int) Math.max((float) base * 2.5F, 1.0F);
        this.f_107219_ = false;
        this.f_107226_ = 0.55F;
        this.m_108339_(sprites);
    }

    @Override
    public int m_6355_(float partialTick) {
        return 15728880;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public float m_5902_(float partialTick) {
        // Size grows from zero to full f_107663_ over the first thirty-second of f_107225_ and
        // then holds. With f_107225_ at 64, it is full once f_107224_ reaches 2.
        return this.f_107663_ * Mth.m_14036_(((float) this.f_107224_ + partialTick) / (float) this.f_107225_ * 32.0F, 0.0F, 1.0F);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // Picks the sprite from the set again after each update as long as f_107220_ stays false.
        if (!this.f_107220_) {
            this.m_108339_(this.sprites);
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<DemagicTearParticleOptions> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(@NotNull DemagicTearParticleOptions options, @NotNull ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new DemagicTearParticle(level, x, y, z, xSpeed, ySpeed, zSpeed,
                    options.getR(), options.getG(), options.getB(), this.sprites);
        }
    }
}
