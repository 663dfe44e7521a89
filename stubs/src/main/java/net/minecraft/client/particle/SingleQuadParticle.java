// Stand-in for Minecraft's SingleQuadParticle: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;
import org.joml.Vector3f;

// One camera-facing quad of size quadSize around the interpolated position.
public abstract class SingleQuadParticle extends Particle {
    public float f_107663_ = 0.1F * (f_107223_.m_188501_() * 0.5F + 0.5F) * 2F;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
    }

    @Override
    public void m_5744_(VertexConsumer consumer, Camera camera, float pt) {
        Vec3 cam = camera.m_90583_();
        float x = (float) (f_107209_ + (f_107212_ - f_107209_) * pt - cam.f_82479_);
        float y = (float) (f_107210_ + (f_107213_ - f_107210_) * pt - cam.f_82480_);
        float z = (float) (f_107211_ + (f_107214_ - f_107211_) * pt - cam.f_82481_);
        // No roll is applied, while Minecraft also turns the quad about the view axis by the
        // particle's interpolated roll.
        Quaternionf q = camera.m_253121_();
        float size = m_5902_(pt);
        float[][] c = {{-1, -1}, {-1, 1}, {1, 1}, {1, -1}};
        float[][] uv = {{m_5952_(), m_5950_()}, {m_5952_(), m_5951_()}, {m_5970_(), m_5951_()}, {m_5970_(), m_5950_()}};
        int light = m_6355_(pt);
        for (int i = 0; i < 4; i++) {
            Vector3f v = new Vector3f(c[i][0], c[i][1], 0F).rotate(q).mul(size).add(x, y, z);
            consumer.m_5483_(v.x, v.y, v.z).m_7421_(uv[i][0], uv[i][1]).m_85950_(f_107227_, f_107228_, f_107229_, f_107230_).m_85969_(light).m_5752_();
        }
    }

    public float m_5902_(float partialTick) {
        return f_107663_;
    }

    protected abstract float m_5970_();

    protected abstract float m_5952_();

    protected abstract float m_5951_();

    protected abstract float m_5950_();
}
