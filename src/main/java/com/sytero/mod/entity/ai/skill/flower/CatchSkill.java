/*
 * Runs a timed grab-and-throw attack for the flower boss, driven by the entity's skill tick, with
 * isCaught and vehicle carried from tick to tick and reset in start. At tick 27, tick tries a
 * forced hit; on success it holds the target and starts the escape mechanic. At tick 50 the catch
 * stands only if the boss still has a passenger, otherwise the skill stops. While the catch holds,
 * the passenger is hurt from tick 65 to 99, a ThrownEntity is made ready from tick 95, and at tick
 * 115 the passenger is mounted on it and launched. effect adds sounds, particles and camera
 * shakes, and ends the skill when nothing was caught or once the escape mechanic is over.
 */
package com.sytero.mod.entity.ai.skill.flower;

import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;
import com.sytero.mod.entity.projectile.ThrownEntity;
import com.sytero.mod.init.ModEntity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

import vzling.lib.animation.VzlingAnimation;
import vzling.lib.entity.mob.ai.skill.BaseSkill;
import vzling.lib.util.CameraUtil;
import vzling.lib.util.EntityUtil;
import vzling.lib.util.MiscUtil;
import vzling.lib.util.VecUtil;

public class CatchSkill extends BaseSkill<PurgatoriteFlowerEntity> {
    public static final int ID = 2;
    /**
     * Tick at which the catch is checked. Later windows are offsets from it: 50 + 50 = 100 ends
     * the damage window and 50 + 65 = 115 ends the carrier window.
     */
    public static final int CAUGHT_TIME = 50;

    /**
     * Set true only by a successful tick-27 hit; start, the tick-50 check and the end checks in
     * effect clear it.
     */
    private boolean isCaught = false;
    /**
     * Throw carrier prepared during the hold. stop calls m_146870_ on it while it passes m_6084_,
     * then drops the reference.
     */
    private ThrownEntity vehicle;

    public CatchSkill() {
        super(ID, 135, 5.0f, 500);
    }

    @Override
    public VzlingAnimation getAnimation(PurgatoriteFlowerEntity entity) {
        return entity.BITE_CATCH;
    }

    @Override
    public void start(PurgatoriteFlowerEntity entity) {
        super.start(entity);
        this.isCaught = false;
        this.vehicle = null;
        // Clears any escape state left from an earlier use before the new attempt begins.
        entity.stopCatchEscape();
    }

    @Override
    public void stop(PurgatoriteFlowerEntity entity) {
        super.stop(entity);
        entity.stopCatchEscape();
        if (this.vehicle != null && this.vehicle.m_6084_()) {
            this.vehicle.m_146870_();
        }
        this.vehicle = null;
    }

    @Override
    public void tick(PurgatoriteFlowerEntity entity) {
        LivingEntity target = entity.m_5448_();

        // Keep frozen during entire catch phase
        if (entity.getSkillTick() >= 19 && entity.getSkillTick() <= 153 && target instanceof Mob mob) {
            mob.m_21573_().m_26573_();
        }

        // Catch check at tick 27
        if (entity.getSkillTick() == 27 && target != null) {
            if (EntityUtil.doForceHurtTarget(entity, target, false, 3f, 9f)) {
                target.f_19802_ = 0;
                this.isCaught = true;
                entity.HoldAttack(target);
                // Start escape mash mechanic
                entity.startCatchEscape(target.m_20148_());
            } else {
                this.isCaught = false;
            }
        }

        // Validate catch
        if (entity.getSkillTick() == CAUGHT_TIME) {
            // The catch fails when the tick-27 hit missed or the boss has no passenger by tick 50.
            // stop then clears escape state and the carrier, and tick returns before any later
            // step.
            if (!this.isCaught || entity.m_20197_().isEmpty()) {
                this.isCaught = false;
                stop(entity);
                return;
            }
            MiscUtil.sendAnimationPacket(entity, 0, entity.CATCH_SUCCESS.getId());
        }

        // Spawn the throw vehicle around 95-115
        if (this.isCaught && entity.getSkillTick() >= 95 && entity.getSkillTick() < CAUGHT_TIME + 65 && !entity.m_20197_().isEmpty()) {
            if (vehicle == null || !vehicle.m_6084_()) {
                Entity passenger = entity.m_20197_().get(0);
                vehicle = new ThrownEntity(ModEntity.THROWN_ENTITY.get(), entity.m_9236_());
                vehicle.m_6034_(passenger.m_20185_(), passenger.m_20186_(), passenger.m_20189_());
                vehicle.m_5602_(entity);
                entity.m_9236_().m_7967_(vehicle);
            }
        }

        // Damage the caught target while it is held
        if (this.isCaught && entity.getSkillTick() >= 65 && entity.getSkillTick() < CAUGHT_TIME + 50 && !entity.m_20197_().isEmpty()) {
            if (entity.m_9236_() instanceof ServerLevel serverLevel) {
                int particleCount = 2;
                for (int i = 0; i < particleCount; i++) {
                    double xOffset = (entity.m_217043_().m_188500_() - 0.5D) * 2;
                    double yOffset = 1.5 + (entity.m_217043_().m_188500_() - 0.5D);
                    double zOffset = (entity.m_217043_().m_188500_() - 0.5D) * 2;

                    serverLevel.m_8767_(ParticleTypes.f_123744_, entity.m_20185_() + xOffset, entity.m_20186_() + yOffset, entity.m_20189_() + zOffset, 0, 0, 0.1, 0, 0);
                }
            }

            if (EntityUtil.doForceHurtTarget(entity, target, false, 1.2f, 7f)) {
                entity.m_5496_(SoundEvents.f_11783_, 3f, 0.9F);
            }
        }

        if (entity.getSkillTick() == 115) {
            if (!entity.m_20197_().isEmpty()) {
                Entity passenger = entity.m_20197_().get(0);
                if (passenger instanceof LivingEntity) {
                    Vec3 look = entity.m_20154_();
                    Vec3 dir = new Vec3(look.f_82479_, 0.0D, look.f_82481_);
                    // The throw direction is the horizontal part of m_20154_. If that is nearly
                    // zero (squared length below 0.0001), it falls back to m_20156_ with y
                    // removed, then it is normalized.
                    if (dir.m_82556_() < 0.0001D) dir = entity.m_20156_().m_82542_(1, 0, 1);
                    dir = dir.m_82541_();

                    // Reuses the prepared carrier when it is still valid and clears the field
                    // first, so a later stop cannot call m_146870_ on the launched carrier.
                    ThrownEntity thrown = (vehicle != null && vehicle.m_6084_()) ? vehicle : null;
                    vehicle = null;
                    if (thrown == null) {
                        // Fallback (in case cleanup removed vehicle)
                        thrown = new ThrownEntity(
                                entity,
                                dir.f_82479_, dir.f_82480_, dir.f_82481_,
                                entity.m_9236_()
                        );

                        thrown.m_6034_(passenger.m_20185_(), passenger.m_20186_(), passenger.m_20189_());
                        // setImpactDamage is called only on this fallback carrier, not on one
                        // prepared during the hold.
                        thrown.setImpactDamage(15f);
                        entity.m_9236_().m_7967_(thrown);
                    }

                    thrown.setLaunched(true);
                    // Launch velocity is the unit direction times 1.8 plus 1.1 upward; facing +x
                    // gives (1.8, 1.1, 0).
                    thrown.m_20256_(dir.m_82490_(1.8D).m_82520_(0.0D, 1.1D, 0.0D));
                    entity.stopCatchEscape();

                    // The passenger leaves the boss before m_7998_ puts it on the carrier; if that
                    // fails, the carrier gets m_146870_ instead of the launch effects.
                    passenger.m_8127_();
                    if (passenger.m_7998_(thrown, true)) {
                        passenger.m_6034_(thrown.m_20185_(), thrown.m_20186_() + 1.0D, thrown.m_20189_());
                        entity.m_5496_(SoundEvents.f_12098_, 2f, 0.7F);
                        if (entity.m_9236_() instanceof ServerLevel slevel) {
                            // Particle point sits 1.75 up and 3 forward along f_20883_.
                            Vec3 position = VecUtil.offsetForward(entity.m_20182_().m_82520_(0.0D, 1.75D, 0.0D), 0.0f, entity.f_20883_, 3.0D);
                            for (int i = 0; i < 20; i++) {
                                double ang = entity.m_217043_().m_188500_() * Math.PI * 2;
                                slevel.m_8767_(ParticleTypes.f_123744_, position.m_7096_(), position.m_7098_() + 0.5D, position.m_7094_(), 0, Math.cos(ang) * 0.3, 0.1D, Math.sin(ang) * 0.3, 1);
                            }
                        }

                        CameraUtil.sendCameraShakePacket(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 24, 2.2f, 3);
                    } else {
                        thrown.m_146870_();
                    }
                }
            }
        }
    }

    @Override
    public void effect(PurgatoriteFlowerEntity entity) {
        LivingEntity target = entity.m_5448_();

        // The boss's own navigation is stopped on every effect call, so it stays put for the whole
        // animation.
        entity.m_21573_().m_26573_();

        // Animation EFFECT
        if (entity.getSkillTick() == 23) {
            entity.m_5496_(SoundEvents.f_12317_, 2f, 0.2F);
            CameraUtil.sendCameraShakePacket(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 12, 0.2f, 2);
        }

        // After tick 115, if the boss has no passenger and the escape mechanic reports inactive,
        // the skill ends.
        if (entity.getSkillTick() > CAUGHT_TIME + 65 && isCaught && target != null && entity.m_20197_().isEmpty()) {
            // Wait for escape mash to finish before stopping
            if (!entity.isCatchEscapeActive() && entity.getSkillTick() > 30) {
                this.isCaught = false;
                stop(entity);
                return;
            }
        }

        if (entity.getSkillTick() == 22) entity.m_5496_(SoundEvents.f_11865_, 3f, 1.0F);

        // Point 0.25 up and 3 forward along f_20883_, used for the tick-30 particle ring.
        Vec3 position = VecUtil.offsetForward(entity.m_20182_().m_82520_(0.0D, 0.25D, 0.0D), 0.0f, entity.f_20883_, 3.0D);
        if (entity.getSkillTick() == 30) {
            if (entity.m_9236_() instanceof ServerLevel slevel) {
                for (int i = 0; i < 20; i++) {
                    double ang = entity.m_217043_().m_188500_() * Math.PI * 2;
                    slevel.m_8767_(ParticleTypes.f_123744_, position.m_7096_(), position.m_7098_() + 0.5D, position.m_7094_(), 0, Math.cos(ang) * 0.3, 0.1D, Math.sin(ang) * 0.3, 1);
                }
            }
            CameraUtil.sendCameraShakePacket(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 12, 2.2f, 3);
        }

        // Ends the skill at tick 55 whenever isCaught is false.
        if (entity.getSkillTick() == 55) {
            if (!isCaught) stop(entity);
        }
    }
}
