/*
 * Draws a fading ribbon that follows the segment between two model groups of one living entity, as
 * ModelAnchorUtil reports them. The constructor registers the trail in ACTIVE by entity id and
 * flags any earlier trail for that entity to retract. While the trail is live, each render adds a
 * time-stamped Edge, and each tick slides windowStart so that old samples drop. Render smooths the
 * kept edges with a centripetal Catmull-Rom spline and emits one quad per step. Once flagged,
 * sampling stops and the window slides until fewer than two samples remain, and then the particle
 * removes itself.
 */
package com.sytero.mod.client.particle.lib;

import com.sytero.mod.client.util.ModelAnchorUtil;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class SlashTrailParticle extends Particle {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/particle/soul_slash_trail.png");
    // Tracks the active trail for each tracked entity, so a new animation can retract the previous one.
    private static final Map<Integer, SlashTrailParticle> ACTIVE = new HashMap<>();

    /**
     * Depth writes and face culling are off while the ribbon draws, so overlapping translucent
     * quads stay visible from both sides. The end callback draws the batch and turns both back on.
     */
    private static final ParticleRenderType TRAIL_RENDER_TYPE = new ParticleRenderType() {
        @Override
        public void m_6505_(@NotNull BufferBuilder builder, @NotNull TextureManager textureManager) {
            RenderSystem.depthMask(false);
            RenderSystem.disableCull();
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.setShader(GameRenderer::m_172700_);
            RenderSystem.setShaderTexture(0, TEXTURE);
            builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85812_);
        }

        @Override
        public void m_6294_(@NotNull Tesselator tesselator) {
            tesselator.m_85914_();
            RenderSystem.depthMask(true);
            RenderSystem.enableCull();
        }
    };

    private static final int MAX_TICKS = 8;
    private static final int RETRACT_TICKS = 8;
    /**
     * Samples are added once per rendered frame, not once per tick, so this cap bounds the list at
     * high frame rates by dropping the oldest first.
     */
    private static final int MAX_SAMPLES = 1024;
    private static final int SUBDIVISIONS = 4;
    private static final boolean CAMERA_FACING = false;
    private static final float V_MIN = 0.0F;
    private static final float V_MAX = 1.0F;

    private final int entityId;
    private final float width;
    private final String groupA;
    private final String groupB;
    private final List<Sample> samples = new ArrayList<>();
    private final List<Edge> renderPoints = new ArrayList<>();
    /**
     * Samples stamped earlier than this are discarded on the next tick. Render adds windowAdvance
     * times the partial tick to it to get the visible tail.
     */
    private float windowStart;
    private float windowAdvance = 1.0F;
    /**
     * Set by a newer trail for the same entity, by the lifetime check or by a missing owner. From
     * then on no samples are added and the trail retracts.
     */
    private boolean shouldRemove;

    protected SlashTrailParticle(ClientLevel level,
                                 double x, double y, double z,
                                 int r, int g, int b, int lifetime,
                                 int entityId, float width, String groupA, String groupB) {
        super(level, x, y, z);
        this.entityId = entityId;
        this.width = width;
        this.groupA = groupA;
        this.groupB = groupB;
        this.f_107225_ = lifetime;
        this.f_107219_ = false;
        this.f_107226_ = 0.0F;
        this.f_107227_ = r / 255f;
        this.f_107228_ = g / 255f;
        this.f_107229_ = b / 255f;

        // One trail per entity: a newly spawned slash asks the previous one to retract smoothly.
        SlashTrailParticle previous = ACTIVE.put(entityId, this);
        // Map.put returns the trail it replaced, which is told to retract rather than vanish at
        // once.
        if (previous != null) {
            previous.shouldRemove = true;
        }
    }

    @Override
    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        // The post-increment compares the old count: with f_107225_ = 20, the trail is flagged on
        // the tick that starts with f_107224_ at 20.
        if (this.f_107224_++ >= this.f_107225_ || this.getOwner() == null) {
            this.shouldRemove = true;
        }

        // While live, the start is pinned RETRACT_TICKS behind f_107224_. While retracting, it
        // moves forward one unit per tick from its last value, so with no new samples the tail
        // reaches the newest sample after about RETRACT_TICKS ticks.
        if (this.shouldRemove) {
            this.windowAdvance = 1.0F;
            this.windowStart += this.windowAdvance;
        } else {
            this.windowAdvance = 1.0F;
            this.windowStart = this.f_107224_ - (float) RETRACT_TICKS;
        }

        this.samples.removeIf(sample -> sample.time < this.windowStart);

        // Fewer than two samples cannot form a quad, so a retracting trail ends here.
        if (this.shouldRemove && this.samples.size() < 2) {
            this.m_107274_();
            return;
        }

        Edge edge = this.getEdge(1.0F);
        if (edge != null) {
            Vec3 midpoint = edge.mid();
            this.m_107264_(midpoint.f_82479_, midpoint.f_82480_, midpoint.f_82481_);
        }
    }

    @Override
    public void m_107274_() {
        // An older trail that finishes its retraction must not unregister the newer trail that
        // replaced it.
        if (ACTIVE.get(this.entityId) == this) {
            ACTIVE.remove(this.entityId);
        }
        super.m_107274_();
    }

    @Override
    public void m_5744_(@NotNull VertexConsumer buffer, @NotNull Camera camera, float partialTicks) {
        // Samples are stamped with f_107224_ plus the partial tick, so they compare directly with
        // windowStart and the tail.
        if (!this.shouldRemove) {
            Edge live = this.getEdge(partialTicks);
            if (live != null) {
                this.samples.add(new Sample(this.f_107224_ + partialTicks, live));
                while (this.samples.size() > MAX_SAMPLES) {
                    this.samples.remove(0);
                }
            }
        }

        if (this.samples.size() < 2) {
            return;
        }

        this.renderPoints.clear();
        // The tail is interpolated within the tick so that the trail shortens smoothly between
        // ticks. For example, windowStart 22 with partialTicks 0.5 hides samples older than 22.5.
        float tail = this.windowStart + this.windowAdvance * partialTicks;
        for (Sample sample : this.samples) {
            if (sample.time >= tail) {
                this.renderPoints.add(sample.edge);
            }
        }
        if (this.renderPoints.size() < 2) {
            return;
        }

        List<Edge> smoothed = smooth(this.renderPoints);
        int count = smoothed.size();
        Vec3 cameraPos = camera.m_90583_();
        Vec3 cameraFront = new Vec3(camera.m_253058_());

        for (int i = 0; i < count - 1; i++) {
            Edge edge1 = smoothed.get(i);
            Edge edge2 = smoothed.get(i + 1);
            // Progress runs from 0 at the oldest point to 1 at the newest. Alpha uses its square,
            // so with 5 points the second point gets 0.0625 of f_107230_. u uses the same
            // progress, so the texture spans the trail once.
            float progress1 = (float) i / (count - 1);
            float progress2 = (float) (i + 1) / (count - 1);
            float alpha1 = this.f_107230_ * progress1 * progress1;
            float alpha2 = this.f_107230_ * progress2 * progress2;
            float u1 = (float) i / (count - 1);
            float u2 = (float) (i + 1) / (count - 1);

            // Inner and outer sit at mid ∓ (to − from) × width / 2, so width is a fraction of the
            // group-to-group distance: 1 spans exactly from..to, and 0.5 covers the middle half.
            Vec3 inner1 = edge1.inner(this.width);
            Vec3 outer1 = edge1.outer(this.width);
            Vec3 inner2 = edge2.inner(this.width);
            Vec3 outer2 = edge2.outer(this.width);
            vertex(buffer, cameraPos, inner1, alpha1, u1, V_MIN);
            vertex(buffer, cameraPos, outer1, alpha1, u1, V_MAX);
            vertex(buffer, cameraPos, outer2, alpha2, u2, V_MAX);
            vertex(buffer, cameraPos, inner2, alpha2, u2, V_MIN);
        }
    }

    @Override
    public @NotNull ParticleRenderType m_7556_() {
        return TRAIL_RENDER_TYPE;
    }

    @Override
    public boolean shouldCull() {
        return false;
    }

    /**
     * Returns null when the owner is gone or either group has no position. Callers then skip
     * sampling or repositioning.
     */
    private Edge getEdge(float partialTick) {
        LivingEntity entity = this.getOwner();
        if (entity == null) {
            return null;
        }

        Vec3 start = ModelAnchorUtil.getGroupPosition(entity, this.groupA, partialTick);
        Vec3 end = ModelAnchorUtil.getGroupPosition(entity, this.groupB, partialTick);
        if (start == null || end == null) {
            return null;
        }
        return new Edge(start, end);
    }

    private LivingEntity getOwner() {
        // The entity is looked up by id on every call. A missing or non-living entity yields null,
        // which flags the trail on the next tick.
        Entity entity = this.f_107208_.m_6815_(this.entityId);
        return entity instanceof LivingEntity living ? living : null;
    }

    /**
     * Fewer than three points are returned as the same list. Otherwise each span uses neighbours
     * clamped at the ends, and one set of knots drives both from and to so that the two sides stay
     * in step. For example, 5 points give 4 × 4 + 1 = 17 edges.
     */
    private static List<Edge> smooth(List<Edge> points) {
        int count = points.size();
        if (count < 3) {
            return points;
        }

        List<Edge> result = new ArrayList<>((count - 1) * SUBDIVISIONS + 1);
        for (int i = 0; i < count - 1; i++) {
            Edge e0 = points.get(Math.max(i - 1, 0));
            Edge e1 = points.get(i);
            Edge e2 = points.get(i + 1);
            Edge e3 = points.get(Math.min(i + 2, count - 1));

            double t0 = 0.0;
            // At the ends, e0 or e3 repeats a neighbour. The 0.0001 floor in knot keeps each
            // interval at least 0.01, so interpolate never divides by zero.
            double t1 = t0 + knot(e0.mid(), e1.mid());
            double t2 = t1 + knot(e1.mid(), e2.mid());
            double t3 = t2 + knot(e2.mid(), e3.mid());
            if (t2 - t1 < 1.0e-6) {
                continue;
            }

            // s stops short of SUBDIVISIONS, so each span adds its start but not its end. The
            // final point is appended after the loop.
            for (int s = 0; s < SUBDIVISIONS; s++) {
                double t = t1 + (t2 - t1) * (s / (double) SUBDIVISIONS);
                result.add(new Edge(
                        interpolate(e0.from(), e1.from(), e2.from(), e3.from(), t0, t1, t2, t3, t),
                        interpolate(e0.to(), e1.to(), e2.to(), e3.to(), t0, t1, t2, t3, t)
                ));
            }
        }

        result.add(points.get(count - 1));
        return result;
    }

    private static double knot(Vec3 a, Vec3 b) {
        // Taking the square root of the distance gives centripetal parameterisation, which keeps
        // the curve from looping or overshooting at sharp turns.
        return Math.pow(Math.max(a.m_82554_(b), 0.0001), 0.5);
    }

    private static Vec3 interpolate(Vec3 p0, Vec3 p1, Vec3 p2, Vec3 p3,
                                    double t0, double t1, double t2, double t3, double t) {
        // This is the Barry–Goldman pyramid form of Catmull-Rom: t = t1 returns p1 and t = t2
        // returns p2, so the curve passes through every kept sample.
        Vec3 a1 = lerp(p0, p1, (t - t0) / (t1 - t0));
        Vec3 a2 = lerp(p1, p2, (t - t1) / (t2 - t1));
        Vec3 a3 = lerp(p2, p3, (t - t2) / (t3 - t2));
        Vec3 b1 = lerp(a1, a2, (t - t0) / (t2 - t0));
        Vec3 b2 = lerp(a2, a3, (t - t1) / (t3 - t1));
        return lerp(b1, b2, (t - t1) / (t2 - t1));
    }

    private static Vec3 side(Vec3 tangent, Vec3 lookVec, float width) {
        Vec3 side = tangent.m_82537_(lookVec);
        if (side.m_82556_() < 1.0e-6) {
            return null;
        }
        return side.m_82541_().m_82490_(width * 0.5);
    }

    private static Vec3 lerp(Vec3 a, Vec3 b, double f) {
        return a.m_82549_(b.m_82546_(a).m_82490_(f));
    }

    private void vertex(VertexConsumer consumer, Vec3 cameraPos, Vec3 pos, float alpha, float u, float v) {
        // Coordinates are made relative to the camera position. 15728880 equals 0xF000F0, the
        // value that DemagicTeerParticle's m_6355_ returns.
        consumer.m_5483_(pos.f_82479_ - cameraPos.f_82479_, pos.f_82480_ - cameraPos.f_82480_, pos.f_82481_ - cameraPos.f_82481_)
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, alpha)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880)
                .m_5601_(0.0F, 1.0F, 0.0F)
                .m_5752_();
    }

    private record Sample(float time, Edge edge) {
    }

    /**
     * from is the groupA position and to is the groupB position at the moment of sampling.
     */
    private record Edge(Vec3 from, Vec3 to) {
        private Vec3 mid() {
            return this.from.m_82549_(this.to).m_82490_(0.5);
        }

        private Vec3 inner(float width) {
            return this.mid().m_82546_(this.to.m_82546_(this.from).m_82490_(width * 0.5));
        }

        private Vec3 outer(float width) {
            return this.mid().m_82549_(this.to.m_82546_(this.from).m_82490_(width * 0.5));
        }

        private float width() {
            return (float) this.to.m_82546_(this.from).m_82553_();
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<SlashTrailParticleOptions> {
        @Override
        public Particle m_6966_(@NotNull SlashTrailParticleOptions type,
                                @NotNull ClientLevel level,
                                double x, double y, double z,
                                double xSpeed, double ySpeed, double zSpeed) {
            return new SlashTrailParticle(
                    level,
                    x, y, z,
                    type.getR(), type.getG(), type.getB(), type.getLifetime(),
                    type.getEntityId(), type.getWidth(), type.getGroupA(), type.getGroupB()
            );
        }
    }
}
