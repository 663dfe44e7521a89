package com.sytero.mod.entity.projectile.lib;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * A straight beam from this entity's position. Yaw and pitch are in degrees in the renderer's
 * convention: yaw 0 points along +x, yaw 90 along +z, pitch 90 straight up. Each tick the beam
 * re-anchors and turns (server), measures its length to the first non-air block (both sides),
 * hurts the living entities along it (server) and adds end particles on both sides.
 */
public abstract class RayAttack extends Entity implements TraceableEntity {
    public static final float MAX_LENGTH = 32.0F;
    /** Ticks the beam takes to narrow to nothing after beginDiscard. */
    public static final int DISCARD_TICKS = 5;
    private static final double STEP = 0.25;
    private static final double HIT_RADIUS = 0.5;

    private static final EntityDataAccessor<Integer> CASTER_ID = SynchedEntityData.m_135353_(RayAttack.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> YAW = SynchedEntityData.m_135353_(RayAttack.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> PITCH = SynchedEntityData.m_135353_(RayAttack.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Boolean> INDEPENDENT = SynchedEntityData.m_135353_(RayAttack.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DISCARDING = SynchedEntityData.m_135353_(RayAttack.class, EntityDataSerializers.f_135035_);

    /**
     * An independent beam keeps its own position and rotation instead of following the caster.
     */
    public boolean independent;

    @Nullable
    private LivingEntity caster;
    private float yaw, pitch, prevYaw, prevPitch;
    private float length = MAX_LENGTH;
    private int discardTimer;

    public RayAttack(EntityType<? extends RayAttack> type, Level level) {
        super(type, level);
        this.f_19811_ = true;
    }

    public RayAttack(EntityType<? extends RayAttack> type, Level level, @Nullable LivingEntity caster,
                     double x, double y, double z, float yRot, float xRot) {
        this(type, level);
        this.setBeamOwner(caster);
        this.m_6034_(x, y, z);
        this.setRotation(yRot, xRot);
        this.prevYaw = yRot;
        this.prevPitch = xRot;
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(CASTER_ID, -1);
        this.f_19804_.m_135372_(YAW, 0.0F);
        this.f_19804_.m_135372_(PITCH, 0.0F);
        this.f_19804_.m_135372_(INDEPENDENT, false);
        this.f_19804_.m_135372_(DISCARDING, false);
    }

    public void setBeamOwner(@Nullable LivingEntity caster) {
        this.caster = caster;
        this.f_19804_.m_135381_(CASTER_ID, caster == null ? -1 : caster.m_19879_());
    }

    /**
     * The server keeps the caster itself; a client resolves it from the synced id.
     */
    public Optional<LivingEntity> getCaster() {
        if (!this.m_9236_().f_46443_) return Optional.ofNullable(this.caster);
        Entity entity = this.m_9236_().m_6815_(this.f_19804_.m_135370_(CASTER_ID));
        return entity instanceof LivingEntity living ? Optional.of(living) : Optional.empty();
    }

    @Nullable
    @Override
    public Entity m_19749_() {
        return this.getCaster().orElse(null);
    }

    /**
     * Starts the fade: the beam stops hurting, narrows over DISCARD_TICKS and is then removed.
     */
    public void beginDiscard() {
        this.f_19804_.m_135381_(DISCARDING, true);
    }

    public boolean isDiscarding() {
        return this.f_19804_.m_135370_(DISCARDING);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        this.prevYaw = this.yaw;
        this.prevPitch = this.pitch;
        Level level = this.m_9236_();
        if (!level.f_46443_) {
            this.updatePosition();
            this.updateRotations();
            this.f_19804_.m_135381_(INDEPENDENT, this.independent);
        } else {
            this.independent = this.f_19804_.m_135370_(INDEPENDENT);
            this.yaw = this.f_19804_.m_135370_(YAW);
            this.pitch = this.f_19804_.m_135370_(PITCH);
        }

        Vec3 start = this.m_20182_();
        Vec3 dir = direction(this.yaw, this.pitch);
        this.length = this.measureLength(start, dir);
        Vec3 end = start.m_82549_(dir.m_82490_(this.length));

        if (level instanceof ServerLevel serverLevel) {
            if (!this.isDiscarding()) {
                this.hurtAlong(start, dir);
                // A ray that does not follow the head drives it: the caster turns toward the end.
                if (!this.independent && this.caster instanceof RayAttackUser user && !user.isRayFollowingHeadRotation()) {
                    user.updateRayEnd(end);
                }
            }
            this.addEndParticlesServer(serverLevel, end);
        } else {
            this.addEndParticles(end);
        }

        if (this.isDiscarding() && ++this.discardTimer >= DISCARD_TICKS && !level.f_46443_) {
            this.m_146870_();
        }
    }

    /**
     * Keeps the beam on its caster.
     */
    public void updatePosition() {
        if (this.independent) return;
        this.getCaster().ifPresent(c -> this.m_146884_(this.getPositionForCaster(c, c.m_20182_())));
    }

    /**
     * Follows the caster's head, or turns toward the RayAttackUser's target by getRotationSpeed of
     * the remaining angle each tick.
     */
    public void updateRotations() {
        if (this.independent) return;
        LivingEntity c = this.getCaster().orElse(null);
        if (c == null) return;
        if (c instanceof RayAttackUser user && !user.isRayFollowingHeadRotation()) {
            Vec3 d = user.getRayRotationTarget().m_82546_(this.m_20182_());
            float targetYaw = (float) (Mth.m_14136_(d.f_82481_, d.f_82479_) * (180.0 / Math.PI));
            float targetPitch = (float) (Mth.m_14136_(d.f_82480_, Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_)) * (180.0 / Math.PI));
            float speed = this.getRotationSpeed();
            this.setRotation(this.yaw + Mth.m_14177_(targetYaw - this.yaw) * speed,
                    this.pitch + (targetPitch - this.pitch) * speed);
        } else {
            this.setRotation(c.f_20885_ + 90.0F, -c.m_146909_());
        }
    }

    public float getRotationSpeed() {
        return 0.5F;
    }

    public float getAttackDamage() {
        return 5.0F;
    }

    public DamageSource getDamageSource() {
        return this.m_269291_().m_269390_(this, this.caster);
    }

    public void doHurtTarget(LivingEntity target, DamageSource source) {
        target.m_6469_(source, this.getAttackDamage());
    }

    public void addEndParticles(Vec3 hitLocation) {
    }

    public void addEndParticlesServer(ServerLevel level, Vec3 hitLocation) {
    }

    public Vec3 getPositionForCaster(Entity caster, Vec3 position) {
        return this.getPositionForCaster(caster, position, 1.0F);
    }

    /**
     * Defaults to half the caster's height above the given position.
     */
    public Vec3 getPositionForCaster(Entity caster, Vec3 position, float partialTicks) {
        return position.m_82520_(0, caster.m_20206_() * 0.5, 0);
    }

    public float getLength() {
        return this.length;
    }

    /**
     * 1 while the beam holds, falling to 0 over the discard fade.
     */
    public float getWidthScale(float partialTicks) {
        if (!this.isDiscarding()) return 1.0F;
        return Mth.m_14036_(1.0F - (this.discardTimer + partialTicks) / DISCARD_TICKS, 0.0F, 1.0F);
    }

    public float getRenderYaw(float partialTicks) {
        return this.prevYaw + Mth.m_14177_(this.yaw - this.prevYaw) * partialTicks;
    }

    public float getRenderPitch(float partialTicks) {
        return Mth.m_14179_(partialTicks, this.prevPitch, this.pitch);
    }

    private void setRotation(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = Mth.m_14036_(pitch, -90.0F, 90.0F);
        this.f_19804_.m_135381_(YAW, this.yaw);
        this.f_19804_.m_135381_(PITCH, this.pitch);
    }

    private static Vec3 direction(float yaw, float pitch) {
        double y = Math.toRadians(yaw), p = Math.toRadians(pitch);
        return new Vec3(Math.cos(y) * Math.cos(p), Math.sin(p), Math.sin(y) * Math.cos(p));
    }

    // Walks the ray in quarter-block steps; the first non-air block ends it, found to 1/64 block.
    private float measureLength(Vec3 start, Vec3 dir) {
        for (double d = 0; d < MAX_LENGTH; d += STEP) {
            if (this.isSolidAt(start, dir, d)) {
                double lo = Math.max(0, d - STEP), hi = d;
                for (int i = 0; i < 4; i++) {
                    double mid = (lo + hi) / 2;
                    if (this.isSolidAt(start, dir, mid)) hi = mid; else lo = mid;
                }
                return (float) hi;
            }
        }
        return MAX_LENGTH;
    }

    private boolean isSolidAt(Vec3 start, Vec3 dir, double d) {
        Vec3 p = start.m_82549_(dir.m_82490_(d));
        BlockPos pos = new BlockPos((int) Math.floor(p.f_82479_), (int) Math.floor(p.f_82480_), (int) Math.floor(p.f_82481_));
        return !this.m_9236_().m_8055_(pos).m_60795_();
    }

    // Each living entity touching the ray is hurt once per tick; the caster and its allies are spared.
    private void hurtAlong(Vec3 start, Vec3 dir) {
        Set<LivingEntity> hit = new HashSet<>();
        for (double d = 0; d <= this.length; d += STEP * 2) {
            Vec3 p = start.m_82549_(dir.m_82490_(d));
            AABB box = new AABB(p.f_82479_, p.f_82480_, p.f_82481_, p.f_82479_, p.f_82480_, p.f_82481_).m_82400_(HIT_RADIUS);
            hit.addAll(this.m_9236_().m_45976_(LivingEntity.class, box));
        }
        DamageSource source = this.getDamageSource();
        for (LivingEntity target : hit) {
            if (target == this.caster || (this.caster != null && this.caster.m_7307_(target)) || !target.m_6084_()) continue;
            this.doHurtTarget(target, source);
        }
    }

    @Override
    public boolean m_6087_() {
        return false;
    }

    /**
     * The caster is not saved, so a loaded beam has nothing to follow and fades out.
     */
    @Override
    protected void m_7378_(CompoundTag tag) {
        this.beginDiscard();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
