// Replacement of vzling.lib's client particles (ripples, flash, entity trail), written from the mod's calls.
package vzling.lib.client.particle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import vzling.lib.particle.EntityTrailParticleOptions;
import vzling.lib.particle.FlashParticleOptions;
import vzling.lib.particle.HorizontalRippleParticleOptions;
import vzling.lib.particle.VerticalRippleParticleOptions;

public class VLParticles {
    public static final ResourceLocation TRAIL = ResourceLocation.fromNamespaceAndPath("vzling", "textures/particle/trail.png");
    public static final ResourceLocation RIPPLE = ResourceLocation.fromNamespaceAndPath("vzling", "textures/particle/ripple.png");
    public static final ResourceLocation FLASH = ResourceLocation.fromNamespaceAndPath("vzling", "textures/particle/flash.png");
    private static final int FULL_BRIGHT = 15728880;
    private static final Map<ResourceLocation, ParticleRenderType> TYPES = new ConcurrentHashMap<>();

    // translucent, unculled, no depth write, one texture
    public static ParticleRenderType renderType(ResourceLocation texture) {
        return TYPES.computeIfAbsent(texture, t -> new ParticleRenderType() {
            @Override
            public void m_6505_(BufferBuilder builder, TextureManager textureManager) {
                RenderSystem.depthMask(false);
                RenderSystem.disableCull();
                RenderSystem.enableBlend();
                RenderSystem.defaultBlendFunc();
                RenderSystem.setShader(GameRenderer::m_172700_);
                RenderSystem.setShaderTexture(0, t);
                builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85812_);
            }

            @Override
            public void m_6294_(Tesselator tesselator) {
                RenderSystem.depthMask(true);
                RenderSystem.enableCull();
                tesselator.m_85914_();
            }
        });
    }

    static void vertex(VertexConsumer buffer, Vec3 cam, Vec3 pos, float r, float g, float b, float a, float u, float v) {
        buffer.m_5483_(pos.f_82479_ - cam.f_82479_, pos.f_82480_ - cam.f_82480_, pos.f_82481_ - cam.f_82481_)
                .m_85950_(r, g, b, a).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_)
                .m_85969_(FULL_BRIGHT).m_5601_(0f, 1f, 0f).m_5752_();
    }

    // a textured square of half-size size at c, turned by rot (or facing the camera when rot is null)
    static void quad(VertexConsumer buffer, Camera camera, Vec3 c, Quaternionf rot, float size, float r, float g, float b, float a) {
        Vec3 cam = camera.m_90583_();
        Vector3f right, up;
        if (rot != null) {
            right = new Vector3f(1f, 0f, 0f).rotate(rot);
            up = new Vector3f(0f, 1f, 0f).rotate(rot);
        } else {
            Vector3f look = new Vector3f(camera.m_253058_());
            right = new Vector3f(look).cross(0f, 1f, 0f);
            if (right.lengthSquared() < 1.0e-6f) right.set(1f, 0f, 0f);
            right.normalize();
            up = new Vector3f(right).cross(look).normalize();
        }
        float[][] corners = {{-1, -1, 1, 1}, {-1, 1, 1, 0}, {1, 1, 0, 0}, {1, -1, 0, 1}};
        for (float[] k : corners) {
            Vector3f v = new Vector3f(right).mul(k[0] * size).add(new Vector3f(up).mul(k[1] * size));
            vertex(buffer, cam, c.m_82520_(v.x(), v.y(), v.z()), r, g, b, Mth.m_14036_(a, 0f, 1f), k[2], k[3]);
        }
    }

    static Vec3 position(float partialTicks, double xo, double yo, double zo, double x, double y, double z) {
        return new Vec3(Mth.m_14139_(partialTicks, xo, x), Mth.m_14139_(partialTicks, yo, y), Mth.m_14139_(partialTicks, zo, z));
    }

    // a ring growing to scale while fading; turned by Z, Y, X degrees (horizontal: x 90)
    public static class RippleParticle extends Particle {
        private final Quaternionf rotation;
        private final float scale;

        public RippleParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, float xRot, float yRot, float zRot, float scale, int lifetime) {
            super(level, x, y, z);
            this.f_107215_ = xd;
            this.f_107216_ = yd;
            this.f_107217_ = zd;
            this.f_107225_ = Math.max(1, lifetime);
            this.f_107226_ = 0f;
            this.f_107219_ = false;
            this.scale = scale;
            this.rotation = new Quaternionf().rotationZYX((float) Math.toRadians(zRot), (float) Math.toRadians(yRot), (float) Math.toRadians(xRot));
        }

        @Override
        public void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks) {
            float progress = Mth.m_14036_((this.f_107224_ + partialTicks) / this.f_107225_, 0f, 1f);
            this.f_107230_ = 1f - progress;
            quad(buffer, camera, position(partialTicks, f_107209_, f_107210_, f_107211_, f_107212_, f_107213_, f_107214_), this.rotation,
                    progress * this.scale, f_107227_, f_107228_, f_107229_, f_107230_);
        }

        @Override
        public ParticleRenderType m_7556_() { return renderType(RIPPLE); }

        @Override
        public boolean shouldCull() { return false; }
    }

    // a camera-facing flash: full size at once, fading out over 8 ticks
    public static class FlashParticle extends Particle {
        private final float size;

        public FlashParticle(ClientLevel level, double x, double y, double z, int r, int g, int b, float size) {
            super(level, x, y, z);
            this.f_107227_ = r / 255f;
            this.f_107228_ = g / 255f;
            this.f_107229_ = b / 255f;
            this.f_107225_ = 8;
            this.f_107226_ = 0f;
            this.f_107219_ = false;
            this.size = size;
        }

        @Override
        public void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks) {
            float progress = Mth.m_14036_((this.f_107224_ + partialTicks) / this.f_107225_, 0f, 1f);
            this.f_107230_ = 1f - progress * progress;
            quad(buffer, camera, position(partialTicks, f_107209_, f_107210_, f_107211_, f_107212_, f_107213_, f_107214_), null,
                    this.size * 0.5f * (0.6f + 0.4f * progress), f_107227_, f_107228_, f_107229_, f_107230_);
        }

        @Override
        public ParticleRenderType m_7556_() { return renderType(FLASH); }
    }

    // follows entity id until it is gone or the lifetime runs out
    public static class EntityTrailParticle extends AbstractTrailParticle {
        private final int entityId;

        public EntityTrailParticle(ClientLevel level, double x, double y, double z, int r, int g, int b, int lifetime, float width, int entityId) {
            super(level, x, y, z, 0, 0, 0, r, g, b, lifetime, width);
            this.entityId = entityId;
        }

        @Override
        public void m_5989_() {
            super.m_5989_();
            if (this.shouldRemove) return;
            Entity entity = this.f_107208_.m_6815_(this.entityId);
            if (entity == null || !entity.m_6084_()) {
                this.shouldRemove = true;
                return;
            }
            this.m_107264_(entity.m_20185_(), entity.m_20186_() + entity.m_20206_() / 2.0, entity.m_20189_());
        }

        @Override
        public ResourceLocation getTrailTexture() { return TRAIL; }
    }

    public static class HorizontalRippleProvider implements ParticleProvider<HorizontalRippleParticleOptions> {
        @Override
        public Particle m_6966_(HorizontalRippleParticleOptions o, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            return new RippleParticle(level, x, y, z, xd, yd, zd, 90f, 0f, 0f, o.getScale(), o.getLifetime());
        }
    }

    public static class VerticalRippleProvider implements ParticleProvider<VerticalRippleParticleOptions> {
        @Override
        public Particle m_6966_(VerticalRippleParticleOptions o, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            return new RippleParticle(level, x, y, z, xd, yd, zd, o.getXRot(), o.getYRot(), o.getZRot(), o.getScale(), o.getLifetime());
        }
    }

    public static class FlashProvider implements ParticleProvider<FlashParticleOptions> {
        @Override
        public Particle m_6966_(FlashParticleOptions o, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            return new FlashParticle(level, x, y, z, o.getR(), o.getG(), o.getB(), o.getSize());
        }
    }

    public static class EntityTrailProvider implements ParticleProvider<EntityTrailParticleOptions> {
        @Override
        public Particle m_6966_(EntityTrailParticleOptions o, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            return new EntityTrailParticle(level, x, y, z, o.getR(), o.getG(), o.getB(), o.getLifetime(), o.getWidth(), o.getEntityId());
        }
    }
}
