/*
 * Builds a ribbon trail between two model anchor points of a living entity. The constructor
 * registers the anchor pair with ModelAnchorUtil, each frame stores the latest captured pair as a
 * time-stamped sample, and each tick advances a time window that drops old samples. frame then
 * rebuilds the whole Trail from the samples inside the window, filling gaps with Catmull-Rom
 * points. Once age passes lifetime, sampling stops and the window keeps sliding until fewer than
 * two samples remain, and shouldRemove then releases the anchors.
 */
package com.sytero.mod.client.trail.emitter;

import com.sytero.mod.client.particle.lib.SlashTrailParticleOptions;
import com.sytero.mod.client.trail.Trail;
import com.sytero.mod.client.trail.TrailEmitter;
import com.sytero.mod.client.trail.TrailManager;
import com.sytero.mod.client.trail.TrailPoint;
import com.sytero.mod.client.util.ModelAnchorUtil;
import com.sytero.mod.config.SyteRoConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import vzling.lib.client.renderer.VzlingRenderType;

/**
 * 挥砍拖尾：跟随两组模型部件的端点，每帧采样其位置并记录时间，
 * 对时间窗口内的样本做 Catmull-Rom 插值并按子段长度加密，生成拖尾；
 * 生命期结束后窗口逐 tick 收束，样本不足两个时移除。
 */
@OnlyIn(Dist.CLIENT)
public class SlashTrailEmitter implements TrailEmitter<LivingEntity> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/particle/soul_slash_trail.png");

    /**
     * Largest spacing wanted between generated points along the midpoints; a gap is split into
     * ceil(gap / 0.08) pieces.
     */
    private static final double MAX_SEGMENT = 0.08;
    /**
     * Caps the pieces per gap, so one sample pair adds at most 16 points however fast the swing.
     */
    private static final int MAX_SUBDIVISIONS = 16;

    private final float red;
    private final float green;
    private final float blue;
    private final int lifetime;
    private final float width;
    private final int lengthTicks;
    /**
     * How far the window start moves per tick while retracting: with lengthTicks 6 and a retract
     * setting of 3 it moves 2 per tick and the trail closes in 3 ticks.
     */
    private final float retractStep;

    private final String groupA;
    private final String groupB;

    private final List<Sample> samples = new ArrayList<>();
    private int age;
    private float windowStart;
    /**
     * Window movement per tick, used by frame to slide the window start by partialTicks between
     * ticks.
     */
    private float windowStep = 1f;
    private boolean retracting;

    public SlashTrailEmitter(LivingEntity entity, int r, int g, int b, int lifetime, float width,
                             String groupA, String groupB) {
        // Channels arrive as 0-255 and are kept as 0-1 floats, e.g. 128 becomes about 0.502.
        this.red = r / 255f;
        this.green = g / 255f;
        this.blue = b / 255f;
        this.lifetime = lifetime;
        this.width = width;
        this.lengthTicks = SyteRoConfig.SLASH_TRAIL_LENGTH.get();
        this.retractStep = (float) this.lengthTicks / SyteRoConfig.SLASH_TRAIL_RETRACT.get();
        this.groupA = groupA;
        this.groupB = groupB;
        // Until ModelAnchorUtil.capture has run for this entity, getEdge returns null and frame
        // adds no samples.
        ModelAnchorUtil.request(entity.m_19879_(), groupA, groupB);
    }

    @Override
    public Object key() {
        return this.groupA + ':' + this.groupB;
    }

    @Override
    public void tick(LivingEntity entity, Trail trail) {
        // Compares age before the increment: with lifetime 10 the tenth call still takes this
        // branch and the eleventh starts retraction. With lengthTicks 5 and age now 7 the window
        // starts at 2.
        if (this.age++ < this.lifetime) {
            this.windowStep = 1f;
            this.windowStart = this.age - this.lengthTicks;
        } else {
            this.retracting = true;
            this.windowStep = this.retractStep;
            // No new samples arrive, so the window start catches up with the newest sample and the
            // tail shrinks toward the blade.
            this.windowStart += this.retractStep;
        }
        // Samples are appended in time order, so this trims only the old end; the partial-tick
        // slice is hidden in frame without removal.
        this.samples.removeIf(sample -> sample.time() < this.windowStart);
    }

    @Override
    public void frame(LivingEntity entity, Trail trail, float partialTicks) {
        if (!this.retracting) {
            Edge edge = getEdge(entity);
            // The fractional timestamp keeps times distinct and increasing when several frames
            // fall in one tick.
            if (edge != null) this.samples.add(new Sample(this.age + partialTicks, edge));
        }

        // 收束中窗口继续前移，尾端随之封到刀锋处
        float windowEnd = this.windowStart + this.windowStep * partialTicks;
        List<Edge> waypoints = new ArrayList<>();
        for (Sample sample : this.samples) {
            if (sample.time() >= windowEnd) waypoints.add(sample.edge());
        }

        // The trail is rebuilt from scratch every frame rather than appended to.
        trail.clear();
        if (waypoints.size() < 2) {
            trail.setLength(0);
            return;
        }

        float length = 0;
        Vec3 last = null;
        // Each pass covers the gap from waypoint i to i+1; neighbours are clamped at both ends, so
        // the first gap uses waypoint 0 twice and the last gap repeats the final waypoint.
        for (int i = 0; i < waypoints.size() - 1; i++) {
            Edge previous = waypoints.get(Math.max(i - 1, 0));
            Edge current = waypoints.get(i);
            Edge next = waypoints.get(i + 1);
            Edge following = waypoints.get(Math.min(i + 2, waypoints.size() - 1));
            int subdivisions = subdivisions(current, next);
            // j stops at subdivisions - 1, so t never reaches 1 and the next gap's t=0 point is
            // not duplicated; the final waypoint is added after the loop.
            for (int j = 0; j < subdivisions; j++) {
                TrailPoint point = point(edgeAt(previous, current, next, following, (double) j / subdivisions));
                trail.update(point);
                // Length is summed between consecutive generated positions, not between raw
                // samples.
                if (last != null) length += (float) last.m_82554_(point.pos());
                last = point.pos();
            }
        }
        TrailPoint head = point(waypoints.get(waypoints.size() - 1));
        trail.update(head);
        if (last != null) length += (float) last.m_82554_(head.pos());
        trail.setLength(length);
    }

    private static int subdivisions(Edge current, Edge next) {
        double distance = current.mid().m_82554_(next.mid());
        // Example: m_82554_ of 0.3 between the midpoints gives ceil(3.75) = 4 pieces, which
        // Mth.m_14045_ then bounds by 1 and MAX_SUBDIVISIONS.
        return Mth.m_14045_((int) Math.ceil(distance / MAX_SEGMENT), 1, MAX_SUBDIVISIONS);
    }

    private TrailPoint point(Edge edge) {
        return TrailPoint.fixed(edge.inner(this.width), edge.outer(this.width)).color(this.red, this.green, this.blue, 1f);
    }

    /** 用基于控制点间距的 Catmull-Rom 采样当前子段；样本本身只有两端点，形状由这里补足。 */
    private static Edge edgeAt(Edge previous, Edge current, Edge next, Edge following, double t) {
        // Knots start at 0 and each interval is the knot value of one midpoint step; t is mapped
        // into [t1, t2], so t = 0 yields current and t = 1 would yield next.
        double t0 = 0;
        double t1 = t0 + knot(previous.mid(), current.mid());
        double t2 = t1 + knot(current.mid(), next.mid());
        double t3 = t2 + knot(next.mid(), following.mid());
        double time = t1 + (t2 - t1) * t;

        // Both endpoint tracks share the knots taken from midpoints, so from and to stay in step
        // along the curve.
        return new Edge(
                interpolate(previous.from(), current.from(), next.from(), following.from(), t0, t1, t2, t3, time),
                interpolate(previous.to(), current.to(), next.to(), following.to(), t0, t1, t2, t3, time)
        );
    }

    private static double knot(Vec3 from, Vec3 to) {
        // Square root of the spacing, e.g. 0.25 gives 0.5; the 1e-4 floor keeps every interval at
        // least 0.01, so interpolate never divides by zero when neighbours coincide, as with the
        // clamped end waypoints.
        return Math.pow(Math.max(from.m_82554_(to), 1e-4), 0.5);
    }

    private static Vec3 interpolate(Vec3 p0, Vec3 p1, Vec3 p2, Vec3 p3,
                                    double t0, double t1, double t2, double t3, double time) {
        // Three levels of blends over the knot intervals; the last blend over [t1, t2] returns
        // exactly p1 at time t1 and p2 at time t2.
        Vec3 a1 = lerp(p0, p1, (time - t0) / (t1 - t0));
        Vec3 a2 = lerp(p1, p2, (time - t1) / (t2 - t1));
        Vec3 a3 = lerp(p2, p3, (time - t2) / (t3 - t2));
        Vec3 b1 = lerp(a1, a2, (time - t0) / (t2 - t0));
        Vec3 b2 = lerp(a2, a3, (time - t1) / (t3 - t1));
        return lerp(b1, b2, (time - t1) / (t2 - t1));
    }

    private static Vec3 lerp(Vec3 from, Vec3 to, double t) {
        // Returns from + (to - from) * t; t outside 0..1 extrapolates, which the outer blends in
        // interpolate need.
        return from.m_82549_(to.m_82546_(from).m_82490_(t));
    }

    @Override
    public int getLight(LivingEntity entity) {
        return 15728880;
    }

    @Override
    public RenderType getRenderType(LivingEntity entity, Trail trail) {
        return VzlingRenderType.trail(TEXTURE);
    }

    @Override
    public boolean shouldRemove(LivingEntity entity, Trail trail) {
        // Reads as m_213877_() OR (retracting AND fewer than two samples), so a live swing is
        // never removed for lack of samples.
        boolean remove = entity.m_213877_() || this.retracting && this.samples.size() < 2;
        // The anchor registration and snapshot are dropped in the same call that reports removal.
        if (remove) ModelAnchorUtil.release(entity.m_19879_(), this.groupA, this.groupB);
        return remove;
    }

    @Nullable
    private Edge getEdge(LivingEntity owner) {
        Vec3[] edge = ModelAnchorUtil.captured(owner.m_19879_(), this.groupA, this.groupB);
        if (edge == null || edge[0] == null || edge[1] == null) return null;
        return new Edge(edge[0], edge[1]);
    }

    private record Sample(float time, Edge edge) {
    }

    private record Edge(Vec3 from, Vec3 to) {
        private Vec3 mid() {
            return this.from.m_82549_(this.to).m_82490_(0.5);
        }

        private Vec3 inner(float width) {
            // inner and outer sit at mid ∓ (to - from) * width / 2; width 1 reproduces from and
            // to, width 2 extends half an edge past each anchor.
            return this.mid().m_82546_(this.to.m_82546_(this.from).m_82490_(width * 0.5));
        }

        private Vec3 outer(float width) {
            return this.mid().m_82549_(this.to.m_82546_(this.from).m_82490_(width * 0.5));
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<SlashTrailParticleOptions> {
        @Override
        public Particle m_6966_(@NotNull SlashTrailParticleOptions options, @NotNull ClientLevel level,
                                double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            Entity entity = level.m_6815_(options.getEntityId());
            if (entity instanceof LivingEntity living) {
                TrailManager.add(living, new SlashTrailEmitter(living,
                        options.getR(), options.getG(), options.getB(),
                        options.getLifetime(), options.getWidth(),
                        options.getGroupA(), options.getGroupB()));
            }
            // No Particle object is produced; drawing goes through the emitter handed to
            // TrailManager.
            return null;
        }
    }
}
