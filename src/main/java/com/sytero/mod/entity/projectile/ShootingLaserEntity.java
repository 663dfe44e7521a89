/*
 * Runs a timed effect sequence driven by the counter f_19797_. From 30 up to LASER_TICK it emits
 * charge particles: the client branch runs when f_46443_ is set, and the ServerLevel branch sends
 * ripple and arc-trail particles. At LASER_TICK it shakes the camera, plays a sound and spawns a
 * FlowerFlameBeam given the resolved caster. LASER_DURATION ticks later it calls beginDiscard on
 * that beam, and from AFTER_LASER_LIFE ticks after that it calls m_146870_ on itself. The owner is
 * kept as both a live reference and a UUID; only the UUID goes through the CompoundTag.
 */
package com.sytero.mod.entity.projectile;

import com.sytero.mod.client.particle.lib.ArcTrailParticleOptions;
import com.sytero.mod.client.particle.lib.RippleParticleOptions;
import com.sytero.mod.init.ModEntity;

import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import vzling.lib.util.CameraUtil;

public class ShootingLaserEntity extends Entity implements TraceableEntity {
  /**
   * The three constants add up to 80 (60 + 10 + 10), the counter value from which m_146870_ is
   * called.
   */
  public static final int LASER_TICK = 60;
  public static final int LASER_DURATION = 10;
  public static final int AFTER_LASER_LIFE = 10;

  /**
   * ownerUUID is what gets saved; owner is filled by setOwner or later by m_19749_.
   */
  @Nullable private UUID ownerUUID;
  @Nullable private LivingEntity owner;
  @Nullable private FlowerFlameBeam beam;

  public ShootingLaserEntity(EntityType<? extends ShootingLaserEntity> type, Level level) {
    super(type, level);
    this.f_19811_ = true;
  }

  public ShootingLaserEntity(Level level, @Nullable LivingEntity owner, double x, double y, double z) {
    this(ModEntity.SHOOTING_LASER.get(), level);
    this.setOwner(owner);
    this.m_6034_(x, y, z);
  }

  @Override
  protected void m_8097_() {
    // No synced data required for this entity
  }

  @Nullable
  @Override
  public Entity m_19749_() {
    // The lookup runs only on a ServerLevel and only while owner is null; a UUID that resolves to
    // a non-LivingEntity leaves owner null, so the lookup repeats on the next call.
    if (owner == null && ownerUUID != null && m_9236_() instanceof ServerLevel serverLevel) {
      Entity entity = serverLevel.m_8791_(ownerUUID);
      if (entity instanceof LivingEntity livingEntity) {
        owner = livingEntity;
      }
    }
    return owner;
  }

  public void setOwner(@Nullable LivingEntity owner) {
    this.owner = owner;
    // Keeps both fields in step; passing null clears both.
    this.ownerUUID = owner != null ? owner.m_20148_() : null;
  }

  @Override
  public void m_8119_() {
    super.m_8119_();

    // Counter 30 to 59: two particles per tick, each offset within ±0.25 per axis (random 0..1
    // minus 0.5, times 0.5), raised 0.5 and moving up at 0.2.
    if (m_9236_().f_46443_ && f_19797_ < LASER_TICK && f_19797_ >= 30) {
      // Rising particles while the laser charges
      for (int i = 0; i < 2; ++i) {
        m_9236_().m_7106_(ParticleTypes.f_123762_,
            this.m_20185_() + (f_19796_.m_188500_() - 0.5D) * 0.5D,
            this.m_20186_() + 0.5D + (f_19796_.m_188500_() - 0.5D) * 0.5D,
            this.m_20189_() + (f_19796_.m_188500_() - 0.5D) * 0.5D,
            0.0D, 0.2D, 0.0D);
      }
    }

    if (m_9236_() instanceof ServerLevel serverLevel) {
      if (f_19797_ == 30) {
        // Runs once, at counter 30, at y + 0.25.
        RippleParticleOptions.spawn(serverLevel, this.m_20185_(), this.m_20186_() + 0.25D, this.m_20189_(), 250, 204, 52,
            0, 0.0f, 0.0f, 4.0f, 30, false, false, true, true);
      }

      // LASER_TICK - 10 is 50, so this window is counter 30 to 49 and ends ten ticks before the
      // beam appears.
      if (f_19797_ < LASER_TICK - 10 && f_19797_ >= 30) {
        // Counter 30 and 40 only: one arc from a random point within ±1 per axis toward a point 3
        // above the entity.
        if (f_19797_ % 10 == 0) {
          ArcTrailParticleOptions.spawn(serverLevel,
              new Vec3(this.m_20185_() + (f_19796_.m_188500_() * 2 - 1),
                  this.m_20186_() + (f_19796_.m_188500_() * 2 - 1),
                  this.m_20189_() + (f_19796_.m_188500_() * 2 - 1)),
              this.m_20185_(),
              this.m_20186_() + 3,
              this.m_20189_(),
              248, 131, 53, 10, 0.15f, 0.75f);
        }
        // Every tick of the window: one arc from a random point within ±3 per axis (random times
        // 6, minus 3) converging on the entity's position.
        ArcTrailParticleOptions.spawn(serverLevel,
            new Vec3(this.m_20185_() + (f_19796_.m_188500_() * 6 - 3),
                this.m_20186_() + (f_19796_.m_188500_() * 6 - 3),
                this.m_20189_() + (f_19796_.m_188500_() * 6 - 3)),
            this.m_20185_(),
            this.m_20186_(),
            this.m_20189_(),
            244, 233, 137, 6, 0.25f, 0.95f);

      }

      if (f_19797_ == LASER_TICK) {
        CameraUtil.sendCameraShakePacket(m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 12, 0.7f, 5);
        m_5496_(SoundEvents.f_12558_, 2.0F, 0.8F);
        // caster is null when no owner resolves; the beam is built with null and gets its owner
        // through setBeamOwner.
        LivingEntity caster = this.m_19749_() instanceof LivingEntity living ? living : null;
        FlowerFlameBeam created = new FlowerFlameBeam(ModEntity.FLOWER_FLAME_BEAM.get(), m_9236_(), null, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0f, 90f);
        created.setBeamOwner(caster);
        m_9236_().m_7967_(created);
        created.independent = true;
        // The beam reference is not written to the tag, so after a reload beam is null and the
        // step at counter 70 is skipped.
        this.beam = created;
      }

      // Counter 70, only while the beam exists and m_213877_ is false.
      if (f_19797_ == LASER_TICK + LASER_DURATION && beam != null && !beam.m_213877_()) {
        beam.beginDiscard();
      }

      // Uses >= rather than ==, so the call repeats on every tick from 80 onward.
      if (f_19797_ >= LASER_TICK + LASER_DURATION + AFTER_LASER_LIFE) {
        this.m_146870_();
      }
    }
  }

  @Override
  public PushReaction m_7752_() {
    return PushReaction.IGNORE;
  }

  @Override
  public boolean m_6087_() {
    return false;
  }

  @Override
  public boolean m_6094_() {
    return false;
  }

  @Override
  public boolean m_6783_(double distance) {
    return false;
  }

  @Override
  protected void m_7378_(CompoundTag compound) {
    // Only the UUID is restored; owner stays null until m_19749_ resolves it.
    if (compound.m_128403_("Owner")) {
      this.ownerUUID = compound.m_128342_("Owner");
    }
  }

  @Override
  protected void m_7380_(CompoundTag compound) {
    if (this.ownerUUID != null) {
      compound.m_128362_("Owner", this.ownerUUID);
    }
  }
}
