/*
 * A thrown hammer projectile that either flies straight and turns back, or circles beside its
 * owner until released into a half-circle sweep. Mode, owner id, hand, anchor state, orbit angle,
 * sweep start and a phase counter live in synced data. When the level's f_46443_ flag is unset,
 * m_8119_ runs the state machine (straight → return, or spawn → orbit → seek or sweep → return)
 * and deals damage. When the flag is set, applyLocalPosition rebuilds the same positions from the
 * synced values. Every driven position is an anchor beside the owner plus an offset on a
 * horizontal circle built from the owner's forward and side vectors. Callers begin holding with
 * startOrbit and release with startSweep.
 */
package com.sytero.mod.client.renderer.item.meteor_hammer;

import com.sytero.mod.init.ModEntity;
import com.sytero.mod.init.ModItem;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

/**
 * Straight mode keeps the base class's movement and hit callbacks; every other mode zeroes
 * velocity and places the entity directly each tick.
 */
public class PlatinumMeteorHammerEntity extends ThrowableProjectile {

    /**
     * Values stored in DATA_MODE; any value not matched in m_8119_'s switch runs the straight
     * path.
     */
    public static final byte MODE_STRAIGHT = 0;
    public static final byte MODE_SPAWN = 1;
    public static final byte MODE_ORBIT = 2;
    public static final byte MODE_SEEK = 3;
    public static final byte MODE_SWEEP = 4;
    public static final byte MODE_RETURN = 5;

    /**
     * Charge cap: release charge and owner charge are clamped to 0..80, so a charge of 40 gives t
     * = 0.5 and a damage multiplier of 1.5.
     */
    public static final int MAX_CHARGE = 80;
    /**
     * Default tick count after which a straight throw turns back; setFlightTicks replaces it.
     */
    public static final int STRAIGHT_FLIGHT = 20;

    /**
     * Spawn lasts 4 ticks, and the radius grows 0.5, 1.0, 1.5, 2.0.
     */
    private static final int SPAWN_TICKS = 4;
    /**
     * Starting sweep length only; startSweep overwrites it from the orbit step.
     */
    private static final int DEFAULT_SWEEP_TICKS = 10;

    /**
     * The sweep radius runs from ORBIT_RADIUS at both ends to SWEEP_RADIUS at the middle.
     */
    private static final double ORBIT_RADIUS = 2.0;
    private static final double SWEEP_RADIUS = 3.5;

    /**
     * Sideways distance of the anchor from the owner: the main hand takes the positive side, the
     * off hand the negative side.
     */
    private static final double SIDE_OFFSET = 0.35;
    private static final double HEIGHT_LEFT = 1.0;
    private static final double HEIGHT_LEFT_SNEAK = 0.65;
    private static final double HEIGHT_RIGHT = 1.85;
    private static final double HEIGHT_RIGHT_SNEAK = 1.65;

    /**
     * The speed values are used only by the left-throw return, which moves at the distance times
     * 0.15 bounded by the min and max; any return ends within 0.6 of the anchor.
     */
    private static final double RETURN_FACTOR = 0.15;
    private static final double RETURN_MIN_SPEED = 0.4;
    private static final double RETURN_MAX_SPEED = 1.5;
    private static final double RETURN_DISTANCE = 0.6;
    private static final double SPIRAL_SHRINK = 0.35;

    /**
     * Ticks the anchor takes to drop from high to low height after setLowAnchor(true).
     */
    private static final int DROP_TICKS = 4;

    private static final EntityDataAccessor<Byte> DATA_MODE =
            SynchedEntityData.m_135353_(PlatinumMeteorHammerEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Integer> DATA_OWNER_ID =
            SynchedEntityData.m_135353_(PlatinumMeteorHammerEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> DATA_OFF_HAND =
            SynchedEntityData.m_135353_(PlatinumMeteorHammerEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_LEFT_THROW =
            SynchedEntityData.m_135353_(PlatinumMeteorHammerEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_LOW_ANCHOR =
            SynchedEntityData.m_135353_(PlatinumMeteorHammerEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Counts 0..DROP_TICKS since the anchor went low; DROP_TICKS means the drop has finished.
     */
    private static final EntityDataAccessor<Integer> DATA_DROP =
            SynchedEntityData.m_135353_(PlatinumMeteorHammerEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_SWEEP_TICKS =
            SynchedEntityData.m_135353_(PlatinumMeteorHammerEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Radians within which a release counts as already at the start angle, so seeking is skipped.
     */
    private static final float SEEK_TOLERANCE = 0.4F;
    private static final EntityDataAccessor<Float> DATA_ORBIT_ANGLE =
            SynchedEntityData.m_135353_(PlatinumMeteorHammerEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_SWEEP_START =
            SynchedEntityData.m_135353_(PlatinumMeteorHammerEntity.class, EntityDataSerializers.f_135029_);
    /**
     * Per-mode counter: ticks done in spawn and sweep, ticks remaining in seek; setHammerMode
     * zeroes it.
     */
    private static final EntityDataAccessor<Integer> DATA_PHASE =
            SynchedEntityData.m_135353_(PlatinumMeteorHammerEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Ids of entities already hit in the current sweep; a false result from add skips repeats, and
     * startSweep clears the set.
     */
    private final Set<Integer> hitTargets = new HashSet<>();

    private int flightTicks = STRAIGHT_FLIGHT;
    private float damage = 6.0F;
    private float damageMultiplier = 1.0F;

    /**
     * Working copy of DATA_ORBIT_ANGLE, kept in [0, 2π) by wrapAngle and written back after each
     * change.
     */
    private float orbitAngle;
    /**
     * Charge clamped at release. It sets the angular step for spawn, seek and return and the sweep
     * length, so it stays 0 before any release.
     */
    private int releaseCharge;

    public PlatinumMeteorHammerEntity(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    /**
     * Stores the owner's m_19879_ id in DATA_OWNER_ID so getOwnerEntity can look the owner up in
     * the level.
     */
    public PlatinumMeteorHammerEntity(LivingEntity owner, Level level) {
        super(ModEntity.PLATINUM_METEOR_HAMMER.get(), owner, level);
        this.m_20088_().m_135381_(DATA_OWNER_ID, owner.m_19879_());
    }

    @Override
    protected void m_8097_() {
        this.m_20088_().m_135372_(DATA_MODE, MODE_STRAIGHT);
        this.m_20088_().m_135372_(DATA_OWNER_ID, -1);
        this.m_20088_().m_135372_(DATA_OFF_HAND, false);
        this.m_20088_().m_135372_(DATA_LEFT_THROW, false);
        this.m_20088_().m_135372_(DATA_LOW_ANCHOR, false);
        this.m_20088_().m_135372_(DATA_DROP, DROP_TICKS);
        this.m_20088_().m_135372_(DATA_SWEEP_TICKS, DEFAULT_SWEEP_TICKS);
        this.m_20088_().m_135372_(DATA_ORBIT_ANGLE, 0.0F);
        this.m_20088_().m_135372_(DATA_SWEEP_START, 0.0F);
        this.m_20088_().m_135372_(DATA_PHASE, 0);
    }

    @Override
    protected float m_7139_() {
        return 0.015F;
    }

    @Override
    public boolean m_7307_(@NotNull Entity other) {
        // The shooter and the owner from DATA_OWNER_ID count as allied. Otherwise the shooter is
        // asked, or the base answer is used when there is no shooter. Hit code uses this to skip
        // targets.
        if (other == this.m_19749_() || other == this.getOwnerEntity()) {
            return true;
        }
        return this.m_19749_() != null ? this.m_19749_().m_7307_(other) : super.m_7307_(other);
    }

    @Override
    public void m_6453_(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) {
        // Position updates passed here apply only in straight mode; in the driven modes they are
        // dropped and applyLocalPosition places the hammer.
        if (this.getHammerMode() == MODE_STRAIGHT) {
            super.m_6453_(x, y, z, yRot, xRot, steps, teleport);
        }
    }

    public byte getHammerMode() {
        return this.m_20088_().m_135370_(DATA_MODE);
    }

    public void setHammerMode(byte mode) {
        // Every mode change restarts the phase counter, so callers that need a nonzero phase must
        // set it after this call.
        this.m_20088_().m_135381_(DATA_MODE, mode);
        this.m_20088_().m_135381_(DATA_PHASE, 0);
    }

    public boolean isOffHand() {
        return this.m_20088_().m_135370_(DATA_OFF_HAND);
    }

    public void setOffHand(boolean offHand) {
        this.m_20088_().m_135381_(DATA_OFF_HAND, offHand);
    }

    public boolean isLeftThrow() {
        return this.m_20088_().m_135370_(DATA_LEFT_THROW);
    }

    public void setLeftThrow(boolean leftThrow) {
        // A left throw sets the anchor low and restarts the drop; clearing it sets the anchor
        // high.
        this.m_20088_().m_135381_(DATA_LEFT_THROW, leftThrow);
        setLowAnchor(leftThrow);
    }

    public boolean isLowAnchor() {
        return this.m_20088_().m_135370_(DATA_LOW_ANCHOR);
    }

    public void setLowAnchor(boolean lowAnchor) {
        // A low anchor restarts the drop at 0 so currentAnchorHeight can step down; a high anchor
        // marks the drop as finished.
        this.m_20088_().m_135381_(DATA_LOW_ANCHOR, lowAnchor);
        this.m_20088_().m_135381_(DATA_DROP, lowAnchor ? 0 : DROP_TICKS);
    }

    private int getSweepTicks() {
        // At least 1, so the phase/sweepTicks division in the sweep code never divides by zero.
        return Math.max(1, this.m_20088_().m_135370_(DATA_SWEEP_TICKS));
    }

    public float getOrbitAngle() {
        return this.m_20088_().m_135370_(DATA_ORBIT_ANGLE);
    }

    private void setOrbitAngle(float angle) {
        this.m_20088_().m_135381_(DATA_ORBIT_ANGLE, angle);
    }

    private int getPhase() {
        return this.m_20088_().m_135370_(DATA_PHASE);
    }

    private void setPhase(int phase) {
        this.m_20088_().m_135381_(DATA_PHASE, phase);
    }

    public void setFlightTicks(int ticks) {
        // Clamped to at least 1 tick.
        this.flightTicks = Math.max(1, ticks);
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public float getDamage() {
        return this.damage;
    }

    public void setDamageMultiplier(float multiplier) {
        this.damageMultiplier = multiplier;
    }

    public Entity getOwnerEntity() {
        // Negative ids mean no owner; otherwise the entity is looked up by id on every call.
        int id = this.m_20088_().m_135370_(DATA_OWNER_ID);
        return id < 0 ? null : this.m_9236_().m_6815_(id);
    }

    private LivingEntity getOwnerLiving() {
        return getOwnerEntity() instanceof LivingEntity living ? living : null;
    }

    private int handDirection() {
        // The main hand turns the angle upward (+1) and the off hand downward (-1).
        return isOffHand() ? -1 : 1;
    }

    private float handStartAngle() {
        // The main hand starts at angle 0, its own side. The off hand starts at π, which
        // orbitOffset places on the negative side, where the off-hand anchor also leans.
        return isOffHand() ? (float) Math.PI : 0.0F;
    }

    public static Vec3 forward(LivingEntity owner) {
        // Horizontal unit vector from f_20883_ in degrees: 0 gives (0, 0, 1) and 90 gives (-1, 0,
        // 0).
        double yaw = Math.toRadians(owner.f_20883_);
        return new Vec3(-Math.sin(yaw), 0.0, Math.cos(yaw));
    }

    /**
     * 顶角高度：低位(左抛) 1.0 / 高位 1.85；潜行时分别为 0.65 / 1.65。
     */
    public static double anchorHeight(LivingEntity owner, boolean lowAnchor) {
        boolean sneaking = owner.m_6144_();
        if (lowAnchor) {
            return sneaking ? HEIGHT_LEFT_SNEAK : HEIGHT_LEFT;
        }
        return sneaking ? HEIGHT_RIGHT_SNEAK : HEIGHT_RIGHT;
    }

    public static Vec3 anchor(LivingEntity owner, boolean offHand, double height) {
        // Pivot point: the owner's position raised by height, then pushed 0.35 along a side
        // vector. The side vector is built from forward's horizontal parts with one sign flipped,
        // so it lies at right angles to forward; the off hand uses its negative.
        Vec3 f = forward(owner);
        Vec3 side = new Vec3(-f.f_82481_, 0.0, f.f_82479_);
        return owner.m_20182_().m_82520_(0.0, height, 0.0).m_82549_(side.m_82490_(offHand ? -SIDE_OFFSET : SIDE_OFFSET));
    }

    /**
     * 当前顶角高度：左抛直接为低位；其余低位情况按 DATA_DROP 从高位逐帧过渡到低位。
     */
    public double currentAnchorHeight(LivingEntity owner) {
        // Example: with drop at 2 of 4, the blend factor is 0.5 and is passed with the high and
        // low heights to Mth.m_14139_; m_8119_ raises drop by one per tick until it reaches 4.
        double low = anchorHeight(owner, true);
        if (!isLowAnchor()) {
            return anchorHeight(owner, false);
        }
        if (isLeftThrow()) {
            return low;
        }
        float clamp = Math.min(1.0F, this.m_20088_().m_135370_(DATA_DROP) / (float) DROP_TICKS);
        return Mth.m_14139_(clamp, anchorHeight(owner, false), low);
    }

    public static Vec3 orbitOffset(LivingEntity owner, double angle, double radius) {
        // A circle in the owner's horizontal frame, scaled by radius. Angle 0 lies along the side
        // vector, π/2 straight ahead and π on the opposite side, and the offset's length equals
        // radius.
        Vec3 f = forward(owner);
        Vec3 side = new Vec3(-f.f_82481_, 0.0, f.f_82479_);
        return side.m_82490_(Math.cos(angle)).m_82549_(f.m_82490_(Math.sin(angle))).m_82490_(radius);
    }

    private Vec3 orbitPoint(LivingEntity owner, double angle, double radius) {
        // Centred on the current anchor, so the circle follows both the owner and the height drop.
        return anchor(owner, isOffHand(), currentAnchorHeight(owner)).m_82549_(orbitOffset(owner, angle, radius));
    }

    private double orbitStep() {
        // The angle per tick is 2π divided by the value Mth.m_14179_ gives for t with 20 and 10. t
        // comes from releaseCharge, so a charge of 40 uses t = 0.5.
        float t = Mth.m_14045_(releaseCharge, 0, MAX_CHARGE) / (float) MAX_CHARGE;
        return (Math.PI * 2.0) / Mth.m_14179_(t, 20.0F, 10.0F);
    }

    /**
     * Starts the held orbit with a high anchor and the angle at the hand's start, in spawn mode
     * with phase 0.
     */
    public void startOrbit() {
        setLeftThrow(false);
        setLowAnchor(false);
        orbitAngle = handStartAngle();
        setOrbitAngle(orbitAngle);
        setHammerMode(MODE_SPAWN);
    }

    /**
     * 释放：当前角度接近起始角时原地横扫，否则先绕到起始角（追踪）再横扫。
     * sweepTicks = π/step 帧，使一次横扫耗时 = 半圈周期。
     */
    public void startSweep(int charge) {
        this.releaseCharge = Mth.m_14045_(charge, 0, MAX_CHARGE);
        // A charge of 0 gives ×1.0, and a full charge of 80 gives ×2.0.
        this.damageMultiplier = 1.0F + this.releaseCharge / (float) MAX_CHARGE;
        // Each sweep may hit each entity once, so earlier hits are forgotten here.
        this.hitTargets.clear();
        setLeftThrow(false);
        // A low anchor restarts the drop, so the sweep circle sinks from high to low over
        // DROP_TICKS.
        setLowAnchor(true);
        this.m_20088_().m_135381_(DATA_SWEEP_TICKS, Math.max((int) Math.ceil(Math.PI / orbitStep()), 1));

        double start = handStartAngle();
        // Signed distance from the start angle in the hand's turning direction, wrapped into [-π,
        // π]. Example: the main hand at 3π/2 gives 4.71, which wraps to -1.57, a quarter turn
        // short of the start.
        double signed = handDirection() * (orbitAngle - start);
        while (signed > Math.PI) {
            signed -= Math.PI * 2.0;
        }
        while (signed < -Math.PI) {
            signed += Math.PI * 2.0;
        }

        if (Math.abs(signed) <= SEEK_TOLERANCE) {
            // Close enough to the start: the sweep begins from the actual current angle rather
            // than the hand's start.
            this.m_20088_().m_135381_(DATA_SWEEP_START, orbitAngle);
            setHammerMode(MODE_SWEEP);
            return;
        }

        // Arc still to turn forward. A negative value means the hammer is behind the start, so arc
        // = -signed. A positive value means it is just past the start, so nearly a full lap
        // remains: 1.0 gives 2π - 1.0 = 5.28.
        double arc = signed < 0.0 ? -signed : (Math.PI * 2.0 - signed);
        this.m_20088_().m_135381_(DATA_SWEEP_START, handStartAngle());
        setHammerMode(MODE_SEEK);
        // Set after setHammerMode, which zeroes phase. The value is the ticks needed to cover the
        // arc: an arc of 1.0 at a step of 0.3 gives ceil(3.33) = 4.
        setPhase(Math.max((int) Math.ceil(arc / orbitStep()), 1));
    }

    private float getSweepStart() {
        return this.m_20088_().m_135370_(DATA_SWEEP_START);
    }

    private double sweepAngle(float t) {
        // As t runs 0 to 1, the angle turns π in the hand's direction. The main hand starts at 0,
        // passes the front at t = 0.5 and ends at π on the far side.
        return getSweepStart() + handDirection() * Math.PI * t;
    }

    private Vec3 sweepPosition(LivingEntity owner, float t) {
        double angle = sweepAngle(t);
        // sin(tπ) is 0 at both ends and 1 at t = 0.5, so the radius goes 2.0 → 3.5 → 2.0.
        double radius = ORBIT_RADIUS + (SWEEP_RADIUS - ORBIT_RADIUS) * Math.sin(t * Math.PI);
        return orbitPoint(owner, angle, radius);
    }

    private Vec3 returnTarget(LivingEntity owner) {
        return anchor(owner, isOffHand(), currentAnchorHeight(owner));
    }

    private static float wrapAngle(float angle) {
        // Wraps into [0, 2π) by whole turns.
        while (angle >= (float) (Math.PI * 2.0)) {
            angle -= (float) (Math.PI * 2.0);
        }
        while (angle < 0.0F) {
            angle += (float) (Math.PI * 2.0);
        }
        return angle;
    }

    private void moveDriven(LivingEntity owner, Vec3 pos) {
        // Driven modes place the hammer exactly: velocity is zeroed, the position is set and the
        // facing is turned along the path, then the base m_6075_ runs.
        this.m_20256_(Vec3.f_82478_);
        this.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        orientTangent(owner, pos);
        super.m_6075_();
    }

    private boolean advanceAngle(double step) {
        // Steps the angle and reports a completed lap. Moving upward, a wrap makes the new angle
        // smaller (6.1 + 0.3 → 0.12); moving downward, larger (0.1 - 0.3 → 6.08).
        float before = orbitAngle;
        orbitAngle = wrapAngle(orbitAngle + (float) (handDirection() * step));
        setOrbitAngle(orbitAngle);
        return handDirection() > 0 ? orbitAngle < before : orbitAngle > before;
    }

    /**
     * 锤体沿切线朝向：yaw 由切线水平分量给出，pitch 恒为 0；左抛时不调整朝向。
     */
    private void orientTangent(LivingEntity owner, Vec3 pos) {
        if (isLeftThrow()) {
            return;
        }
        // Radial vector from the anchor. Its horizontal part is normalized, and a near-zero part,
        // with the hammer straight above or below the anchor, leaves the facing unchanged.
        Vec3 radial = pos.m_82546_(anchor(owner, isOffHand(), currentAnchorHeight(owner)));
        Vec3 xz = new Vec3(radial.f_82479_, 0.0, radial.f_82481_);
        if (xz.m_82556_() < 1.0E-8) {
            return;
        }
        xz = xz.m_82541_();
        // 切向 = 径向水平投影绕 y 轴旋转 90°，handDirection 决定方向
        Vec3 tangent = new Vec3(xz.f_82481_, 0.0, -xz.f_82479_).m_82490_(handDirection());
        // Current values are copied into f_19859_ and f_19860_ before the new ones are set; the
        // tangent angle from Mth.m_14136_ is converted from radians to degrees.
        this.f_19859_ = this.m_146908_();
        this.m_146922_((float) (Mth.m_14136_(-tangent.f_82479_, tangent.f_82481_) * 180.0 / Math.PI));
        this.f_19860_ = this.m_146909_();
        this.m_146926_(0.0F);
    }

    private void playOrbitSound(float t) {
        // Played at the hammer's position at volume 1.0, with a pitch taken from t through
        // Mth.m_14179_ with 0.6 and 0.8.
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, Mth.m_14179_(t, 0.6F, 0.8F));
    }

    @Override
    public void m_8119_() {
        // With the level flag f_46443_ set, the base update runs and applyLocalPosition then
        // overrides the position from synced data; no mode logic or damage runs on this branch.
        if (this.m_9236_().f_46443_) {
            super.m_8119_();
            applyLocalPosition();
            return;
        }

        Entity shooter = this.m_19749_();
        // Copies the shooter's id whenever it differs, so DATA_OWNER_ID matches the shooter.
        if (shooter != null && shooter.m_19879_() != this.m_20088_().m_135370_(DATA_OWNER_ID)) {
            this.m_20088_().m_135381_(DATA_OWNER_ID, shooter.m_19879_());
        }

        // Hard lifetime: the hammer is removed once f_19797_ passes 400, whatever the mode.
        if (this.f_19797_ > 400) {
            this.m_146870_();
            return;
        }

        // Advances the anchor drop one step per tick, stopping at DROP_TICKS.
        if (isLowAnchor() && this.m_20088_().m_135370_(DATA_DROP) < DROP_TICKS) {
            this.m_20088_().m_135381_(DATA_DROP, this.m_20088_().m_135370_(DATA_DROP) + 1);
        }

        switch (getHammerMode()) {
            case MODE_SPAWN -> tickSpawn();
            case MODE_ORBIT -> tickOrbit();
            case MODE_SEEK -> tickSeek();
            case MODE_SWEEP -> tickSweep();
            case MODE_RETURN -> tickReturn();
            default -> tickStraight();
        }
    }

    private void tickStraight() {
        super.m_8119_();
        // The mode check keeps any mode a hit callback set during the base update. With the
        // default of 20, return starts once f_19797_ reaches 20.
        if (getHammerMode() == MODE_STRAIGHT && this.f_19797_ >= this.flightTicks) {
            setHammerMode(MODE_RETURN);
        }
    }

    private void tickSpawn() {
        LivingEntity owner = getOwnerLiving();
        if (owner == null) {
            this.m_146870_();
            return;
        }
        // Phase counts 1..4. The angle keeps stepping while the radius grows from 0.5 to 2.0, then
        // orbit mode takes over.
        setPhase(getPhase() + 1);
        advanceAngle(orbitStep());
        float t = Math.min(1.0F, getPhase() / (float) SPAWN_TICKS);
        moveDriven(owner, orbitPoint(owner, orbitAngle, ORBIT_RADIUS * t));
        if (getPhase() >= SPAWN_TICKS) {
            setHammerMode(MODE_ORBIT);
        }
    }

    private void tickOrbit() {
        LivingEntity owner = getOwnerLiving();
        // The orbit holds only while the owner exists, owner.m_6117_() is true and
        // owner.m_21211_() matches the platinum meteor hammer item; otherwise the hammer returns.
        if (owner == null || !owner.m_6117_()
                || !owner.m_21211_().m_150930_(ModItem.PLATINUM_METEOR_HAMMER.get())) {
            setHammerMode(MODE_RETURN);
            return;
        }
        // The speed here comes from owner.m_21252_() clamped to 80, not from releaseCharge, so the
        // held spin follows the current charge; each completed lap plays the orbit sound.
        float t = Math.min(MAX_CHARGE, owner.m_21252_()) / (float) MAX_CHARGE;
        if (advanceAngle(Math.PI * 2.0 / Mth.m_14179_(t, 20.0F, 10.0F))) {
            playOrbitSound(t);
        }
        moveDriven(owner, orbitPoint(owner, orbitAngle, ORBIT_RADIUS));
    }

    private void tickSeek() {
        LivingEntity owner = getOwnerLiving();
        if (owner == null) {
            this.m_146870_();
            return;
        }
        if (advanceAngle(orbitStep())) {
            playOrbitSound(Mth.m_14045_(releaseCharge, 0, MAX_CHARGE) / (float) MAX_CHARGE);
        }
        // Phase counts down from the value set in startSweep.
        setPhase(Math.max(getPhase() - 1, 0));
        if (getPhase() <= 0) {
            // At zero, the angle snaps to the sweep start, which removes any overshoot from the
            // ceiling in the step count. The sweep begins next tick, and the hammer does not move
            // this tick.
            orbitAngle = getSweepStart();
            setOrbitAngle(orbitAngle);
            setHammerMode(MODE_SWEEP);
            return;
        }
        moveDriven(owner, orbitPoint(owner, orbitAngle, ORBIT_RADIUS));
    }

    /**
     * 横扫：phase 逐帧推进，t=phase/sweepTicks，角度在 π 内均匀变化，半径按 sin 钟形曲线外扩。
     */
    private void tickSweep() {
        LivingEntity owner = getOwnerLiving();
        if (owner == null) {
            // Losing the owner ends the sweep in return mode; tickReturn then removes the hammer
            // while the owner is still missing.
            setHammerMode(MODE_RETURN);
            return;
        }
        // Phase runs 1..sweepTicks, so t reaches 1 on the last tick, which switches to return.
        setPhase(getPhase() + 1);
        float t = Math.min(1.0F, (float) getPhase() / getSweepTicks());
        Vec3 pos = sweepPosition(owner, t);
        // Hits are checked along the segment from the current position to the new one before
        // moving, so large steps do not skip targets in between.
        checkTargets(this.m_20182_(), pos);
        // The synced angle follows the sweep, so the return spiral continues from where the sweep
        // ended.
        orbitAngle = wrapAngle((float) sweepAngle(t));
        setOrbitAngle(orbitAngle);
        moveDriven(owner, pos);
        if (t >= 1.0F) {
            setHammerMode(MODE_RETURN);
        }
    }

    private void tickReturn() {
        LivingEntity owner = getOwnerLiving();
        if (owner == null) {
            this.m_146870_();
            return;
        }
        // The hammer is removed once it is within 0.6 of the anchor.
        if (anchor(owner, isOffHand(), currentAnchorHeight(owner)).m_82546_(this.m_20182_()).m_82553_() < RETURN_DISTANCE) {
            this.m_146870_();
            return;
        }
        // Except for a left throw, the angle keeps stepping, so the return traces an inward
        // spiral.
        if (!isLeftThrow()) {
            advanceAngle(orbitStep());
        }
        moveDriven(owner, returnPosition(owner));
    }

    private static double returnSpeed(double toAnchor) {
        // Distance times 0.15, passed with 0.4 and 1.5 as bounds to Mth.m_14008_.
        return Mth.m_14008_(toAnchor * RETURN_FACTOR, RETURN_MIN_SPEED, RETURN_MAX_SPEED);
    }

    private void applyLocalPosition() {
        LivingEntity owner = getOwnerLiving();
        if (owner == null) {
            return;
        }
        // Mirrors the positions from synced mode, angle, phase and sweep start. Straight mode
        // gives null, so the base movement is left alone, and seek is drawn on the plain orbit
        // circle.
        Vec3 pos = switch (getHammerMode()) {
            case MODE_SPAWN -> orbitPoint(owner, getOrbitAngle(), ORBIT_RADIUS * Math.min(1.0F, getPhase() / (float) SPAWN_TICKS));
            case MODE_ORBIT, MODE_SEEK -> orbitPoint(owner, getOrbitAngle(), ORBIT_RADIUS);
            case MODE_SWEEP -> sweepPosition(owner, Math.min(1.0F, (float) getPhase() / getSweepTicks()));
            case MODE_RETURN -> returnPosition(owner);
            default -> null;
        };
        if (pos == null) {
            return;
        }
        this.m_20256_(Vec3.f_82478_);
        this.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        orientTangent(owner, pos);
    }

    private Vec3 returnPosition(LivingEntity owner) {
        Vec3 target = returnTarget(owner);
        Vec3 dir = target.m_82546_(this.m_20182_());
        double toAnchor = dir.m_82553_();
        // Within the return distance the hammer stays where it is, and tickReturn removes it.
        if (toAnchor < RETURN_DISTANCE) {
            return this.m_20182_();
        }
        if (isLeftThrow()) {
            return this.m_20182_().m_82549_(dir.m_82541_().m_82490_(returnSpeed(toAnchor)));
        }
        // Placed on the circle around the anchor at the synced angle, with the radius 0.35 less
        // than the current distance: 3.5 → 3.15 → 2.8, reaching 0.35 after nine steps if the owner
        // stands still.
        return target.m_82549_(orbitOffset(owner, getOrbitAngle(), Math.max(toAnchor - SIDE_OFFSET, 0.0)));
    }

    private void checkTargets(Vec3 from, Vec3 to) {
        LivingEntity owner = getOwnerLiving();
        // The box spans the swept segment, grown by 0.6.
        AABB box = new AABB(from, to).m_82400_(0.6);
        for (LivingEntity target : this.m_9236_().m_45976_(LivingEntity.class, box)) {
            // Skips the owner, the shooter, allies through m_7307_, entities whose m_6084_() is
            // false, and repeats. add is tested last, so only targets that pass the other checks
            // are recorded.
            if (target == owner || target == this.m_19749_() || this.m_7307_(target)
                    || !target.m_6084_() || !hitTargets.add(target.m_19879_())) {
                continue;
            }
            target.f_19802_ = 0;
            // f_19802_ is set to 0 first; damage is damage × multiplier, for example 6 × 1.5 = 9.
            target.m_6469_(this.m_269291_().m_269333_(owner), damage * damageMultiplier);
        }
    }

    private void impact() {
        this.m_5496_(SoundEvents.f_11668_, 0.6F, 1.2F);
    }

    @Override
    protected void m_5790_(@NotNull EntityHitResult result) {
        // Acts only when f_46443_ is unset and the mode is straight. A living, non-allied target
        // takes damage × multiplier, and any entity hit sends the hammer back.
        if (this.m_9236_().f_46443_) {
            return;
        }
        if (getHammerMode() != MODE_STRAIGHT) {
            return;
        }
        if (result.m_82443_() instanceof LivingEntity target && !this.m_7307_(target)) {
            target.f_19802_ = 0;
            target.m_6469_(this.m_269291_().m_269333_(getOwnerLiving()), damage * damageMultiplier);
        }
        setHammerMode(MODE_RETURN);
    }

    @Override
    protected void m_8060_(@NotNull BlockHitResult result) {
        // A block hit in straight mode damages every non-allied living entity in the hammer's box
        // grown by 1.0, then plays the impact sound and returns. The owner and shooter are skipped
        // through m_7307_.
        if (this.m_9236_().f_46443_) {
            return;
        }
        if (getHammerMode() != MODE_STRAIGHT) {
            return;
        }
        for (LivingEntity target : this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(1.0))) {
            if (this.m_7307_(target)) {
                continue;
            }
            target.f_19802_ = 0;
            target.m_6469_(this.m_269291_().m_269333_(getOwnerLiving()), damage * damageMultiplier);
        }
        impact();
        setHammerMode(MODE_RETURN);
    }

    @Override
    public void m_7380_(@NotNull CompoundTag tag) {
        super.m_7380_(tag);
        // Saves the mode, hand and anchor flags, charge, flight ticks, damage values and angle
        // under Hammer-prefixed keys.
        tag.m_128344_("HammerMode", getHammerMode());
        tag.m_128405_("HammerOwnerId", this.m_20088_().m_135370_(DATA_OWNER_ID));
        tag.m_128379_("HammerOffHand", isOffHand());
        tag.m_128379_("HammerLeftThrow", isLeftThrow());
        tag.m_128379_("HammerLowAnchor", isLowAnchor());
        tag.m_128405_("HammerReleaseCharge", this.releaseCharge);
        tag.m_128405_("HammerFlightTicks", this.flightTicks);
        tag.m_128350_("HammerDamage", this.damage);
        tag.m_128350_("HammerDamageMultiplier", this.damageMultiplier);
        tag.m_128350_("HammerOrbitAngle", this.orbitAngle);
    }

    @Override
    public void m_7378_(@NotNull CompoundTag tag) {
        super.m_7378_(tag);
        // Setting the mode first zeroes phase.
        setHammerMode(tag.m_128445_("HammerMode"));
        // Entity ids change between sessions; the owner id is taken again from the shooter on
        // the next server tick.
        this.m_20088_().m_135381_(DATA_OWNER_ID, -1);
        setOffHand(tag.m_128471_("HammerOffHand"));
        // setLeftThrow also sets the low anchor, so the saved low-anchor flag applied next
        // overrides it; each call resets DATA_DROP to 0 or DROP_TICKS.
        setLeftThrow(tag.m_128471_("HammerLeftThrow"));
        setLowAnchor(tag.m_128471_("HammerLowAnchor"));
        this.releaseCharge = tag.m_128451_("HammerReleaseCharge");
        // Clamped to at least 1, as in setFlightTicks.
        this.flightTicks = Math.max(1, tag.m_128451_("HammerFlightTicks"));
        this.damage = tag.m_128457_("HammerDamage");
        this.damageMultiplier = tag.m_128457_("HammerDamageMultiplier");
        this.orbitAngle = tag.m_128457_("HammerOrbitAngle");
        // The loaded angle is also written to synced data so both copies agree.
        setOrbitAngle(orbitAngle);
    }
}
