// Replacement of vzling.lib's AbstractTrailParticle, written from the mod's calls.
package vzling.lib.client.particle;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

// A ribbon through the positions of its last ticks. The subclass moves the head (no velocity or
// gravity here); after lifetime the ribbon shrinks from its tail and the particle is removed.
public abstract class AbstractTrailParticle extends Particle {
    public static final int MAX_POINTS = 12;
    protected final List<Vec3> points = new ArrayList<>();
    protected boolean shouldRemove;
    private final float width;

    protected AbstractTrailParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd,
                                    int r, int g, int b, int lifetime, float width) {
        super(level, x, y, z);
        this.f_107215_ = xd;
        this.f_107216_ = yd;
        this.f_107217_ = zd;
        this.f_107227_ = r / 255f;
        this.f_107228_ = g / 255f;
        this.f_107229_ = b / 255f;
        this.f_107225_ = lifetime;
        this.f_107226_ = 0f;
        this.f_107219_ = false;
        this.width = width;
        this.points.add(new Vec3(x, y, z));
    }

    public float getTrailWidth() { return width; }

    public abstract ResourceLocation getTrailTexture();

    @Override
    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        if (!this.shouldRemove && ++this.f_107224_ > this.f_107225_) this.shouldRemove = true;
        if (this.shouldRemove) {
            if (!this.points.isEmpty()) this.points.remove(0);
            if (this.points.size() < 2) this.m_107274_();
            return;
        }
        this.points.add(new Vec3(this.f_107212_, this.f_107213_, this.f_107214_));
        while (this.points.size() > MAX_POINTS) this.points.remove(0);
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks) {
        List<Vec3> line = new ArrayList<>(this.points);
        if (!this.shouldRemove) {
            line.add(VLParticles.position(partialTicks, f_107209_, f_107210_, f_107211_, f_107212_, f_107213_, f_107214_));
        }
        int n = line.size();
        if (n < 2) return;
        Vec3 cam = camera.m_90583_();
        float alpha = Mth.m_14036_(this.f_107230_, 0f, 1f);
        float half = this.getTrailWidth() * 0.5f;
        for (int i = 0; i < n - 1; i++) {
            Vec3 a = line.get(i), b = line.get(i + 1);
            Vec3 side = b.m_82546_(a).m_82537_(cam.m_82546_(a.m_82549_(b).m_82490_(0.5)));
            if (side.m_82556_() < 1.0e-8) continue;
            side = side.m_82541_();
            float a1 = alpha * i / (n - 1), a2 = alpha * (i + 1) / (n - 1);
            float w1 = half * (i + 1) / n, w2 = half * (i + 2) / n;
            float u1 = (float) i / (n - 1), u2 = (float) (i + 1) / (n - 1);
            VLParticles.vertex(buffer, cam, a.m_82549_(side.m_82490_(w1)), f_107227_, f_107228_, f_107229_, a1, u1, 0f);
            VLParticles.vertex(buffer, cam, a.m_82546_(side.m_82490_(w1)), f_107227_, f_107228_, f_107229_, a1, u1, 1f);
            VLParticles.vertex(buffer, cam, b.m_82546_(side.m_82490_(w2)), f_107227_, f_107228_, f_107229_, a2, u2, 1f);
            VLParticles.vertex(buffer, cam, b.m_82549_(side.m_82490_(w2)), f_107227_, f_107228_, f_107229_, a2, u2, 0f);
        }
    }

    @Override
    public ParticleRenderType m_7556_() { return VLParticles.renderType(this.getTrailTexture()); }

    @Override
    public boolean shouldCull() { return false; }
}
