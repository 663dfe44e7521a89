// Stand-in for Minecraft's Particle: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

// Position, motion with gravity and friction, colour, age and lifetime; no block collision.
public abstract class Particle {
    public final ClientLevel f_107208_;
    public double f_107209_, f_107210_, f_107211_;
    public double f_107212_, f_107213_, f_107214_;
    public double f_107215_, f_107216_, f_107217_;
    public boolean f_107219_ = true;
    public boolean f_107220_;
    public final RandomSource f_107223_ = RandomSource.m_216327_();
    public int f_107224_;
    public int f_107225_;
    public float f_107226_;
    public float f_107227_ = 1F, f_107228_ = 1F, f_107229_ = 1F, f_107230_ = 1F;
    public float f_172258_ = 0.98F;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.f_107208_ = level;
        m_107264_(x, y, z);
        f_107209_ = x;
        f_107210_ = y;
        f_107211_ = z;
        f_107225_ = (int) (4F / (f_107223_.m_188501_() * 0.9F + 0.1F));
    }

    // the given motion plus a random spread, scaled to a random speed
    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        f_107215_ = xd + (Math.random() * 2D - 1D) * 0.4D;
        f_107216_ = yd + (Math.random() * 2D - 1D) * 0.4D;
        f_107217_ = zd + (Math.random() * 2D - 1D) * 0.4D;
        double speed = (Math.random() + Math.random() + 1D) * 0.15D;
        double len = Math.sqrt(f_107215_ * f_107215_ + f_107216_ * f_107216_ + f_107217_ * f_107217_);
        if (len > 0) {
            f_107215_ = f_107215_ / len * speed * 0.4D;
            f_107216_ = f_107216_ / len * speed * 0.4D + 0.1D;
            f_107217_ = f_107217_ / len * speed * 0.4D;
        }
    }

    public void m_5989_() {
        f_107209_ = f_107212_;
        f_107210_ = f_107213_;
        f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) {
            m_107274_();
            return;
        }
        f_107216_ -= 0.04D * f_107226_;
        m_6257_(f_107215_, f_107216_, f_107217_);
        f_107215_ *= f_172258_;
        f_107216_ *= f_172258_;
        f_107217_ *= f_172258_;
    }

    /**
     * Moves straight by the delta and ignores f_107219_, unlike Minecraft, whose move collides the
     * bounding box with blocks when that flag is set and updates the on-ground state.
     */
    public void m_6257_(double dx, double dy, double dz) {
        m_107264_(f_107212_ + dx, f_107213_ + dy, f_107214_ + dz);
    }

    public abstract void m_5744_(VertexConsumer consumer, Camera camera, float partialTick);

    public abstract ParticleRenderType m_7556_();

    public void m_107264_(double x, double y, double z) {
        f_107212_ = x;
        f_107213_ = y;
        f_107214_ = z;
    }

    public void m_107274_() {
        f_107220_ = true;
    }

    public boolean m_107276_() {
        return !f_107220_;
    }

    // open sky, no block light
    public int m_6355_(float partialTick) {
        // Always full sky light and no block light here, while Minecraft reads the light of the
        // level at the particle's block.
        return 15 << 20;
    }

    public boolean shouldCull() {
        return true;
    }
}
