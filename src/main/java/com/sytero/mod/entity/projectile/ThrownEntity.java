/*
 * A projectile that carries passengers. Until setLaunched(true) it is held in place: its velocity
 * is zeroed, and its position is restored after the base tick. While held, m_146870_ is called
 * once the counter passes 300. Once launched it flies, sending ripple particles aimed along its
 * motion on the server and trailing particles on the client when its owner is a
 * PurgatoriteFlowerEntity. On a block hit it damages each LivingEntity riding it with
 * impactDamage, then calls m_146870_. Launch state lives in synced data; impactDamage is saved
 * under "ImpactDamage", but impactDamageSource is not saved and is rebuilt on hit when null.
 */
package com.sytero.mod.entity.projectile;

import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;
import com.sytero.mod.init.ModEntity;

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
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

import vzling.lib.particle.VerticalRippleParticleOptions;
import vzling.lib.util.CameraUtil;
import vzling.lib.util.EntityUtil;

public class ThrownEntity extends ThrowableProjectile {
  /**
   * Registered with false in m_8097_; setLaunched writes through synced data, so the held/flying
   * choice in m_8119_ reads the same flag on both sides.
   */
  private static final EntityDataAccessor<Boolean> DATA_LAUNCHED =
      SynchedEntityData.m_135353_(ThrownEntity.class, EntityDataSerializers.f_135035_);

  /**
   * Stays 10 unless setImpactDamage or a saved "ImpactDamage" value replaces it.
   */
  private float impactDamage = 10.0F;
  /**
   * Only set by the owner constructor or setImpactDamageSource; the other constructor leaves it
   * null, which m_8060_ handles with a fallback.
   */
  private DamageSource impactDamageSource;

  public ThrownEntity(EntityType<? extends ThrownEntity> type, Level level) {
    super(type, level);
  }

  public ThrownEntity(@NotNull LivingEntity owner, double xd, double yd, double zd, Level level) {
    super(ModEntity.THROWN_ENTITY.get(), level);
    this.m_5602_(owner);
    this.m_20334_(xd, yd, zd);
    this.impactDamageSource = m_269291_().m_269390_(this, owner);
  }

  @Override
  protected void m_8097_() {
    this.f_19804_.m_135372_(DATA_LAUNCHED, false);
  }

  public boolean launched() {
    return this.f_19804_.m_135370_(DATA_LAUNCHED);
  }

  public void setLaunched(boolean value) {
    this.f_19804_.m_135381_(DATA_LAUNCHED, value);
  }

  public void setImpactDamage(float damage) {
    this.impactDamage = damage;
  }

  public float getImpactDamage() {
    return this.impactDamage;
  }

  public void setImpactDamageSource(DamageSource damageSource) {
    this.impactDamageSource = damageSource;
  }

  public DamageSource getImpactDamageSource() {
    return this.impactDamageSource;
  }

  // Calculate ring angles to align with the direction of movement
  private float[] calculateRingAngles(Vec3 velocity) {
    // Normalize the velocity vector to get direction
    Vec3 dir = velocity.m_82541_();
    double x = dir.f_82479_;
    double y = dir.f_82480_;
    double z = dir.f_82481_;

    // Calculate pitch: vertical angle from horizontal plane
    float ringPitch = (float) Math.toDegrees(Math.asin(-y)); // Negative so upward motion gives a negative pitch

    // Calculate yaw: horizontal direction angle
    float ringYaw = (float) Math.toDegrees(Math.atan2(x, z));

    // Roll is not used for rings, set to zero
    float ringRoll = 0.0f;

    // Normalize yaw to 0-360 range
    ringYaw = ringYaw % 360.0f;
    // Example: dir (-1, 0, 0) gives atan2(-1, 0) = -90, which this step turns into 270.
    if (ringYaw < 0.0f) ringYaw += 360.0f;

    // Wrap pitch to the -180 to 180 range
    ringPitch = ringPitch % 360.0f;
    if (ringPitch > 180.0f) ringPitch -= 360.0f;
    if (ringPitch < -180.0f) ringPitch += 360.0f;

    return new float[]{ringPitch, ringYaw, ringRoll};
  }

  @Override
  protected float m_7139_() {
    return 0.15F;
  }

  @Override
  public boolean m_20069_() {
    return false;
  }

  @Override
  protected boolean m_5603_(Entity target) {
    return false;
  }

  @Override
  public double m_6048_() {
    return -0.5D;
  }

  @Override
  protected void m_19956_(Entity passenger, MoveFunction callback) {
    // Only passengers for which m_20363_ is true are placed; others are left where they are.
    if (this.m_20363_(passenger)) {
      double y = this.m_20186_() + this.m_6048_() + passenger.m_6049_();
      callback.m_20372_(passenger, this.m_20185_(), y, this.m_20189_());
    }
  }

  @Override
  public void m_8119_() {
    if (!this.launched()) {
      this.m_20256_(Vec3.f_82478_);
      // Run the base tick, then restore the previous position so it stays in place
      super.m_8119_();
      // Sets the position back to f_19854_, f_19855_ and f_19856_, undoing any movement the base
      // tick applied.
      this.m_6034_(f_19854_, f_19855_, f_19856_);
      if (this.f_19797_ > 300) {
        this.m_146870_();
      }
      return;
    }

    // Trail particles when thrown by a PurgatoriteFlowerEntity
    if (this.m_9236_().f_46443_) {
      // The owner check runs every client tick, so the trail appears only while m_19749_ resolves
      // to a PurgatoriteFlowerEntity.
      if (this.m_19749_() instanceof PurgatoriteFlowerEntity) {
        this.m_9236_().m_7106_(ParticleTypes.f_123744_,
            this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 2.0D,
            this.m_20186_() + 0.5D + (this.f_19796_.m_188500_() - 0.5D),
            this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 2.0D,
            0.0D, 0.05D, 0.0D);
      }
    }

    super.m_8119_();
    if (!m_9236_().f_46443_ && m_9236_() instanceof ServerLevel serverLevel) {
      // From counter 5 on even ticks only (6, 8, 10, ...), so one ripple every other tick,
      // oriented by the current motion.
      if (this.f_19797_ >= 5 && this.f_19797_ % 2 == 0) {
        // Convert motion to ring angles so the ripple faces the movement direction
        Vec3 motion = this.m_20184_();
        float[] ringAngles = calculateRingAngles(motion);

        // Spawn a ripple particle using VerticalRippleParticleOptions with directional rotation
        serverLevel.m_8767_(
            new VerticalRippleParticleOptions(
                ringAngles[0], ringAngles[1], ringAngles[2], // Rotation angles facing movement
                2.0f,
                10
            ),
            this.m_20185_(),
            this.m_20186_() + 0.5D, // Raised position
            this.m_20189_(),
            0,     // Count 0: a single particle, offsets act as motion
            0.0D,
            0.0D,
            0.0D,
            0.0D
        );
      }
    }

    // Cleanup if too old or falling through void
    if (this.f_19797_ >= 200 || this.m_20186_() < this.m_9236_().m_141937_() - 32.0D) {
      this.m_146870_();
    }
  }

  @Override
  protected void m_8060_(@NotNull BlockHitResult result) {
    super.m_8060_(result);
    if (!m_9236_().f_46443_) {
      // A hit with no passengers skips damage but still sends particles and calls m_146870_ below.
      if (!this.m_20197_().isEmpty()) {
        // Use stored damage source if available, otherwise generate new one
        DamageSource damageSource = impactDamageSource != null ?
            impactDamageSource :
            this.m_269291_().m_269390_(this, this.m_19749_());
        // Direct passengers only, we avoid scanning nearby
        for (Entity passenger : this.m_20197_()) {
          if (passenger instanceof LivingEntity livingEntity) {
            // Each living passenger gets its own damage, camera shake, sound and falling blocks
            // under the projectile, so two living riders play the sound twice.
            livingEntity.m_6469_(damageSource, impactDamage);
            CameraUtil.sendCameraShakePacket(livingEntity.m_9236_(), livingEntity.m_20185_(), livingEntity.m_20186_(), livingEntity.m_20189_(), 12, 1.7f, 5);
            m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12601_, SoundSource.HOSTILE, 2.0F, 0.7F);
            EntityUtil.spawnFallingBlocks(this.m_9236_(), livingEntity, this.m_20183_().m_7495_(), 2, 0.5, 0f);
            if (this.m_19749_() instanceof PurgatoriteFlowerEntity) {
              // m_20254_(5) is applied only for a PurgatoriteFlowerEntity owner.
              livingEntity.m_20254_(5);
            }
          }
        }
      }

      if (m_9236_() instanceof ServerLevel serverLevel) {
        if (this.m_19749_() instanceof PurgatoriteFlowerEntity flower) {
          // Twenty particles in random horizontal directions from the flower's random source, each
          // with horizontal motion of radius 0.3 and 0.1 upward.
          for (int i = 0; i < 20; i++) {
            double angle = flower.m_217043_().m_188500_() * Math.PI * 2;
            serverLevel.m_8767_(
                ParticleTypes.f_123744_,
                this.m_20182_().m_7096_(),
                this.m_20182_().m_7098_(),
                this.m_20182_().m_7094_(),
                0,
                Math.cos(angle) * 0.3D,
                0.1D,
                Math.sin(angle) * 0.3D,
                1.0D
            );
          }
        }
      }

      // Runs on the server after every block hit, with or without passengers.
      this.m_146870_();
    }
  }

  @Override
  public void m_7378_(@NotNull CompoundTag tag) {
    super.m_7378_(tag);
    // A missing key keeps the current value, 10 by default.
    if (tag.m_128441_("ImpactDamage")) {
      this.impactDamage = tag.m_128457_("ImpactDamage");
    }
  }

  @Override
  public void m_7380_(@NotNull CompoundTag tag) {
    super.m_7380_(tag);
    // Only the damage amount is saved; impactDamageSource is not, so after a reload it is rebuilt
    // at the next block hit.
    tag.m_128350_("ImpactDamage", this.impactDamage);
  }
}
