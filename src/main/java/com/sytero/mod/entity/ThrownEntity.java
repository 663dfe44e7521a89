/*
 * A passenger-carrying projectile with two phases, switched by the synced DATA_LAUNCHED flag.
 * While unlaunched, m_8119_ zeroes motion, runs the parent tick and then sets the position to
 * f_19854_/f_19855_/f_19856_, so it hovers until setLaunched(true) is called; it is removed once
 * f_19797_ passes 300. Once launched it records launchedTick, runs the parent tick with trail and
 * ripple particles, and is removed after 200 launched ticks or when it drops 32 below m_141937_.
 * On a server-side block hit, m_8060_ damages each LivingEntity passenger, loosens nearby floor
 * blocks and removes itself.
 */
package com.sytero.mod.entity;

import com.sytero.mod.client.particle.lib.VerticalRippleParticleOptions;
import com.sytero.mod.init.ModEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

import vzling.lib.entity.VzlingFallingBlockEntity;
import vzling.lib.util.CameraUtil;
import vzling.lib.util.VecUtil;

public class ThrownEntity
        extends ThrowableProjectile {

    /**
     * Kept in f_19804_ so both sides read the same launch state; m_8097_ registers it with a false
     * default, and only setLaunched changes it.
     */
    private static final EntityDataAccessor<Boolean> DATA_LAUNCHED =
            SynchedEntityData.m_135353_(ThrownEntity.class, EntityDataSerializers.f_135035_);

    // Impact damage configuration
    private float impactDamage = 10f;
    // Value of f_19797_ on the first launched tick; -1 until then.
    private int launchedTick = -1;
    /**
     * Null when built with the (type, level) constructor, as CatchSkill does for its hovering
     * vehicle; m_8060_ then builds a fallback from this entity and m_19749_. m_7380_ does not
     * write it, so it does not carry over through the tag.
     */
    private DamageSource impactDamageSource;

    public ThrownEntity(EntityType<? extends ThrownEntity> type, Level level) {
        super(type, level);

    }

    /**
     * Sets the owner through m_5602_, the initial motion from (xd, yd, zd) and a damage source
     * tied to this entity and the owner. The launched flag is still false here, so the entity
     * hovers until a caller sets it.
     */
    public ThrownEntity(@NotNull LivingEntity owner, double xd, double yd, double zd, Level level) {
        super(ModEntity.THROWN_ENTITY.get(), level);
        this.m_5602_(owner);
        this.m_20334_(xd, yd, zd);
        this.impactDamageSource = this.m_269291_().m_269390_(this, owner);
        // launched defaults to false (from m_8097_)
    }

    @Override
    protected void m_8097_() {
        f_19804_.m_135372_(DATA_LAUNCHED, false);
    }

    public boolean launched() {
        return f_19804_.m_135370_(DATA_LAUNCHED);
    }

    public void setLaunched(boolean value) {
        f_19804_.m_135381_(DATA_LAUNCHED, value);
    }

    public void setImpactDamage(float damage) {
        this.impactDamage = damage;
    }

    public float getImpactDamage() {
        return impactDamage;
    }

    public void setImpactDamageSource(DamageSource damageSource) {
        this.impactDamageSource = damageSource;
    }

    public DamageSource getImpactDamageSource() {
        return impactDamageSource;
    }

    /**
     * The normalized motion gives pitch = asin(-y) and yaw = atan2(x, z) in degrees, with roll
     * fixed at 0. Example: motion (1, 0, 0) gives pitch 0 and yaw 90, and (0, -1, 0) gives pitch
     * 90.
     */
    private float[] calculateRingAngles(Vec3 velocity) {
        Vec3 dir = velocity.m_82541_();
        double x = dir.f_82479_, y = dir.f_82480_, z = dir.f_82481_;

        float ringPitch = (float) Math.toDegrees(Math.asin(-y));
        float ringYaw   = (float) Math.toDegrees(Math.atan2(x, z));
        float ringRoll  = 0.0F;  // Not used for this directional ring

        // Java's % keeps the dividend's sign, so atan2's -90 stays -90 after the modulo; adding
        // 360 turns it into 270, keeping yaw within [0, 360).
        ringYaw = ringYaw % 360;
        if (ringYaw < 0) ringYaw += 360;

        ringPitch = ringPitch % 360;
        if (ringPitch > 180) ringPitch -= 360;
        if (ringPitch < -180) ringPitch += 360;

        return new float[]{ringPitch, ringYaw, ringRoll};
    }

    protected float m_7139_() {
        return 0.15F;
    }

    public boolean m_20069_() {
        return false;
    }

    protected boolean m_5603_(Entity target) {
        return false;
    }

    /**
     * m_19956_ adds this -0.5 to the entity's m_20186_, so riders sit half a block lower before
     * their own m_6049_ term is added.
     */
    public double m_6048_() {
        return -0.5;
    }

    /**
     * Passengers that m_20363_ rejects are left alone. The rest share this entity's X and Z, and Y
     * = m_20186_() + m_6048_() + passenger.m_6049_(); for example, an entity at 70 with a
     * passenger term of 0 places the rider at 69.5.
     */
    protected void m_19956_(Entity passenger, Entity.MoveFunction callback) {
        if(!this.m_20363_(passenger))
            return;

        double y = this.m_20186_() + this.m_6048_() + passenger.m_6049_();
        callback.m_20372_(passenger, this.m_20185_(), y, this.m_20189_());
    }

    @Override
    public void m_8119_() {
        // Frozen aerial state: no gravity, no horizontal/vertical drift
        if(!launched()) {
            // Clearing motion before the parent tick and resetting the position right after it
            // pins the entity to the stored f_19854_ coordinates, whatever the parent tick moved.
            m_20256_(Vec3.f_82478_);
            super.m_8119_();
            m_6034_(f_19854_, f_19855_, f_19856_);
            // Self-destruct after 15 seconds if never launched
            if(f_19797_ > 300) m_146870_();
            // The early return skips the launch bookkeeping, the particles and the 200-tick
            // failsafe, so launchedTick stays -1 for as long as the entity is unlaunched.
            return;
        }
        // Captured once, on the first launched tick, so the lifetime below counts from launch
        // rather than spawn. Example: launched at f_19797_ 120, it is removed when f_19797_
        // reaches 320.
        if(launchedTick < 0) launchedTick = f_19797_;
        // --- Purg flower trail particles ---
        if(m_9236_().f_46443_ && this.m_19749_() instanceof PurgatoriteFlowerEntity) {
            m_9236_().m_7106_(
                    ParticleTypes.f_123744_,
                    m_20185_() + (f_19796_.m_188500_() - 0.5) * 2.0,
                    m_20186_() + 0.5 + (f_19796_.m_188500_() - 0.5),
                    m_20189_() + (f_19796_.m_188500_() - 0.5) * 2.0,
                    0.0, 0.05, 0.0
            );
        }
        // Launched state: normal throwable physics
        super.m_8119_();

        // Server side only. f_19797_ counts from spawn, not from launch, so the 5-tick delay is
        // usually already past for an entity that hovered first; on even ticks the ring is aimed
        // along the current motion.
        if(!m_9236_().f_46443_ && m_9236_() instanceof ServerLevel serverLevel) {
            // Directional ripple particles (delayed 5 ticks, every 2 ticks)
            if(f_19797_ >= 5 && f_19797_ % 2 == 0) {
                float[] ringAngles = calculateRingAngles(this.m_20184_());
                serverLevel.m_8767_(
                        new VerticalRippleParticleOptions(ringAngles[0], ringAngles[1], ringAngles[2], 2.0f, 10),
                        this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), 0, 0, 0, 0, 0
                );
            }
        }

        // Failsafe: discard if too old or out of world
        if (f_19797_ - launchedTick >= 200 || this.m_20186_() < this.m_9236_().m_141937_() - 32) {
            // Either limit triggers removal: 200 ticks after launchedTick, or a Y more than 32
            // below m_141937_. For example, with m_141937_ at -64 the cutoff is Y < -96.
            this.m_146870_();
        }
    }

    @Override
    protected void m_8060_(@NotNull BlockHitResult blockHitResult) {
        // The parent hook runs first; the damage, floor slam and removal below happen only on the
        // server side, and removal happens even with no passengers.
        super.m_8060_(blockHitResult);

        if(!m_9236_().f_46443_) {
            if(!this.m_20197_().isEmpty()) {
                // Chosen once per hit, so every passenger is damaged with the same source.
                DamageSource source = impactDamageSource != null ? impactDamageSource : m_269291_().m_269390_(this, this.m_19749_());

                for(Entity passenger : this.m_20197_())
                    if(passenger instanceof LivingEntity livingEntity) {
                        // impactDamage is 10 unless set otherwise; CatchSkill sets 15 on the
                        // entities it builds for a throw.
                        livingEntity.m_6469_(source, impactDamage);
                        // Camera shake: heavy impact
                        CameraUtil.sendCameraShakePacket(livingEntity.m_9236_(), livingEntity.m_20185_(),
                                livingEntity.m_20186_(), livingEntity.m_20189_(), 12.0, 1.7f, 5);
                        m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12601_,
                                SoundSource.HOSTILE, 2f, 0.7f);

                        // Slam floor below the impact point
                        BlockPos blockPosition = BlockPos.m_274446_(
                                VecUtil.offsetForward(
                                        this.m_20182_().m_82520_(0, -1, 0),
                                        0,
                                        livingEntity.f_20883_, // forward offset based on body rotation
                                        0.0
                                )
                        );
                        // A 5x5 square from -2 to +2 on X and Z, one level below the impact point
                        // as shifted by VecUtil.offsetForward with the passenger's f_20883_. Each
                        // position has a 75% chance of spawning a VzlingFallingBlockEntity of its
                        // current state, centred on the block.
                        for (BlockPos pos : BlockPos.m_121940_(blockPosition.m_121955_(new Vec3i(-2, 0, -2)), blockPosition.m_121955_(new Vec3i(2, 0, 2)))) {
                            if(livingEntity.m_217043_().m_188501_() < 0.75) {
                            // Get the block state to fall
                            BlockState state = livingEntity.m_9236_().m_8055_(pos);
                                VzlingFallingBlockEntity blockEntity = new VzlingFallingBlockEntity(
                                        livingEntity.m_9236_(),
                                        pos.m_123341_() + 0.5,
                                        pos.m_123342_() + 0.5,
                                        pos.m_123343_() + 0.5,
                                            state
                                );
                            // Only the vertical speed is random: 0 to 0.45 from the passenger's
                            // random source.
                            blockEntity.m_20334_(
                                    0.0,
                                    0.0 + (livingEntity.m_217043_().m_188501_() * 0.45),
                                    0.0
                            );
                            livingEntity.m_9236_().m_7967_(blockEntity);
                            }
                        }

                        // set on fire
                        if(m_19749_() instanceof PurgatoriteFlowerEntity)
                            livingEntity.m_20254_(5);
                    }
            }

            // Twenty particles at the hit point for a PurgatoriteFlowerEntity owner. With a count
            // of 0 the speed arguments act as a direction: the cosine and sine of a random angle
            // times 0.3 horizontally, and 0.1 up.
            if(this.m_9236_() instanceof ServerLevel serverLevel && this.m_19749_() instanceof PurgatoriteFlowerEntity flower) {
                // Spawn explosion particles at point of impact
                for(int i = 0; i < 20; i++) {
                    double angle = flower.m_217043_().m_188500_() * Math.PI * 2;
                    serverLevel.m_8767_(
                            ParticleTypes.f_123744_,
                            this.m_20182_().m_7096_(),
                            this.m_20182_().m_7098_(),
                            this.m_20182_().m_7094_(),
                            0, Math.cos(angle) * 0.3, 0.1, Math.sin(angle) * 0.3, 1.0
                    );
                }
            }

            // The first block hit on the server ends the entity, so each instance slams at most
            // once.
            this.m_146870_();
        }
    }

    @Override
    public void m_7378_(@NotNull CompoundTag tag) {
        super.m_7378_(tag);
        // The key check keeps the default of 10 for tags written without ImpactDamage.
        if(tag.m_128441_("ImpactDamage")) {
            impactDamage = tag.m_128457_("ImpactDamage");
        }
        // No launched/direction NBT needed for serialization
    }

    @Override
    public void m_7380_(@NotNull CompoundTag tag) {
        super.m_7380_(tag);
        // Only impactDamage is saved; the launched flag, launchedTick and the damage source are
        // not, so a reloaded entity starts unlaunched and hovers again.
        tag.m_128350_("ImpactDamage", impactDamage);
        // No launched/direction NBT needed
    }
}
