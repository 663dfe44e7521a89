/*
 * A grab-and-throw skill for PurgatoriteFlowerEntity, timed by getSkillTick. At tick 27 a forced
 * hit on the target decides the catch; on success the flower calls HoldAttack and
 * startCatchEscape. At tick 50 the skill cancels unless the catch held and the flower has a
 * passenger. From ticks 65 to 99 the skill repeats damage, from tick 95 it keeps a hovering
 * ThrownEntity ready, and at tick 115 it moves the passenger onto that entity and launches it.
 * start resets isCaught and vehicle, and stop clears them.
 */
package com.sytero.mod.entity.skill.flower;

import com.sytero.mod.entity.PurgatoriteFlowerEntity;
import com.sytero.mod.entity.ThrownEntity;
import com.sytero.mod.init.ModEntity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

import vzling.lib.entity.skill.BaseSkill;
import vzling.lib.util.CameraUtil;
import vzling.lib.util.EntityUtil;
import vzling.lib.util.MiscUtil;
import vzling.lib.util.VecUtil;

public class CatchSkill
        extends BaseSkill<PurgatoriteFlowerEntity> {

    public static final int ID = 2;
    public static final int CAUGHT_TIME = 50;
    /**
     * Set only by the tick-27 hit; every later phase checks it.
     */
    private boolean isCaught = false;
    /**
     * Hovering ThrownEntity kept from tick 95; the tick-115 release takes it over, and stop
     * removes it only while the field still holds it.
     */
    private ThrownEntity vehicle;

    public CatchSkill() {
        // Passes ID, 27 + 50 + 58 = 135, 32 and 50 * 10 = 500 to BaseSkill, which defines what
        // they mean.
        super(ID, 27 + 50 + 58, 32,  50 * 10);
    }

    @Override
    public void start(PurgatoriteFlowerEntity entity) {
        super.start(entity);
        isCaught = false;
        vehicle = null;
        // Clears escape state left by an earlier run before the new catch begins.
        entity.stopCatchEscape();
    }

    @Override
    public void stop(PurgatoriteFlowerEntity entity) {
        super.stop(entity);
        entity.stopCatchEscape();
        // After the release has nulled the field, the launched entity is no longer referenced here
        // and survives stop.
        if (vehicle != null && vehicle.m_6084_()) {
            vehicle.m_146870_();
        }
        vehicle = null;
    }

    @Override
    public void tick(PurgatoriteFlowerEntity entity) {
        LivingEntity target = entity.m_5448_();

        if (entity.getSkillTick() >= 19 && entity.getSkillTick() <= 153 && target instanceof Mob mob)
            mob.m_21573_().m_26573_();

        if (entity.getSkillTick() == 27 && target != null) {
            // A false return leaves isCaught false, and the tick-50 check then ends the skill.
            if(EntityUtil.doForceHurtTarget(entity, target, true, 3f, 9f)) {
                target.f_19802_ = 0; // allow invulnerability hit
                isCaught = true;
                entity.HoldAttack(target);
                entity.startCatchEscape(target.m_20148_());
            } else {
                // target out of range or blocked
                isCaught = false;
            }
        }

        // force cancel skill if not caught on target
        if(entity.getSkillTick() == CAUGHT_TIME) {
            // The catch must still hold a passenger at tick 50; otherwise the skill stops, and on
            // success the animation packet is sent once.
            if(!isCaught || entity.m_20197_().isEmpty()) {
                isCaught = false;
                stop(entity);
                return;
            } else {
                MiscUtil.sendAnimationPacket(entity.m_9236_(), 0, entity.m_19879_(), entity.CATCH_SUCCESS.getId());
            }
        }

        // Target escaped (dismounted) — end the skill early
        if (isCaught && target != null && entity.m_20197_().isEmpty() && !entity.isCatchEscapeActive() && entity.getSkillTick() > 30) {
            // After tick 30, an empty passenger list with the escape mechanic no longer active
            // means the target got free, so the skill ends at once.
            isCaught = false;
            stop(entity);
            return;
        }

        // Spawn ThrownEntity aerial vehicle from tick 95
        if (isCaught && entity.getSkillTick() >= (CAUGHT_TIME + 45) && entity.getSkillTick() < (CAUGHT_TIME +65) &&
            !entity.m_20197_().isEmpty() && (vehicle == null || !vehicle.m_6084_())) {
            // Runs between ticks 95 and 114 whenever no live vehicle exists, so a vehicle removed
            // in that window is replaced. The (type, level) constructor leaves it unlaunched with
            // 10 damage and the fallback damage source.
            Entity passenger = entity.m_20197_().get(0);
            vehicle = new ThrownEntity(ModEntity.THROWN_ENTITY.get(), entity.m_9236_());
            vehicle.m_6034_(passenger.m_20185_(), passenger.m_20186_(), passenger.m_20189_());
            vehicle.m_5602_(entity);
            entity.m_9236_().m_7967_(vehicle);
        }

        // Continuous caught damage: 2 solid purg particles every tick
        if (isCaught && entity.getSkillTick() >= (CAUGHT_TIME + 15) && entity.getSkillTick() < (CAUGHT_TIME +50) &&
            !entity.m_20197_().isEmpty() ) {
            // Ticks 65 to 99: two particles per tick around the flower, 1.5 up.
            if (entity.m_9236_() instanceof ServerLevel serverLevel) {
                for (int i = 0; i < 2; i++) {
                    serverLevel.m_8767_(
                            ParticleTypes.f_123744_,
                            entity.m_20185_() + (entity.m_217043_().m_188500_() - 0.5) * 2.0,
                            entity.m_20186_() + 1.5 + (entity.m_217043_().m_188500_() - 0.5),
                            entity.m_20189_() + (entity.m_217043_().m_188500_() - 0.5) * 2.0,
                            0, 0, 0.1, 0, 0
                    );
                }
            }

            // Forced hit each tick, with the sound played only when the hit lands.
            if(EntityUtil.doForceHurtTarget(entity, target, false, 1.2f, 7f))
                entity.m_5496_(SoundEvents.f_11783_, 3f, 0.9f);
        }

        // Release target to aerial vehicle at tick 115
        if (entity.getSkillTick() == (CAUGHT_TIME + 65) && !entity.m_20197_().isEmpty()) {
            // Only the first passenger is thrown, and only if it is a LivingEntity.
            Entity passenger = entity.m_20197_().get(0);
            if (passenger instanceof LivingEntity) {
                Vec3 look = entity.m_20154_();
                Vec3 dir = new Vec3(look.f_82479_, 0.0, look.f_82481_);
                // A look pointing straight up or down flattens to near zero, so the flattened
                // m_20156_ is used as the direction instead.
                if (dir.m_82556_() < 1.0E-4) dir = entity.m_20156_().m_82542_(1, 0, 1);
                dir = dir.m_82541_();

                // ThrownEntity from tick 95 vehicle; or create new one if null
                ThrownEntity thrown = (vehicle != null && vehicle.m_6084_()) ? vehicle : null;
                // Nulling the field hands the entity to the throw, so a later stop will not remove
                // it.
                vehicle = null;

                if(thrown == null) {
                    // Built only when no live vehicle exists, with the flower as owner, the flat
                    // direction as motion and 15 impact damage.
                    thrown = new ThrownEntity(entity, dir.f_82479_, dir.f_82480_, dir.f_82481_, entity.m_9236_());
                    thrown.m_6034_(passenger.m_20185_(), passenger.m_20186_(), passenger.m_20189_());
                    thrown.setImpactDamage(15.0f);
                    entity.m_9236_().m_7967_(thrown);
                }
                // launch the thrown entity forward and upward
                thrown.setLaunched(true);
                // Unit horizontal direction times 1.8, plus 1.1 up; facing +Z this gives (0, 1.1,
                // 1.8).
                thrown.m_20256_(dir.m_82490_(1.8).m_82520_(0, 1.1, 0));
                entity.stopCatchEscape();
                // The escape ends and the passenger leaves the flower before it mounts the thrown
                // entity.
                passenger.m_8127_();

                // If the passenger cannot mount, the thrown entity is removed at once, so no empty
                // projectile flies.
                if(!passenger.m_7998_(thrown, true)) {
                    // passenger could not mount the thrown entity
                    thrown.m_146870_();
                } else {
                    // place passenger just above 'thrown'
                    passenger.m_6034_(thrown.m_20185_(), thrown.m_20186_() + 1, thrown.m_20189_());

                    entity.m_5496_(SoundEvents.f_12098_, 2f, 0.7f);

                    if(entity.m_9236_() instanceof ServerLevel serverLevel) {
                        // The burst appears 3 ahead of the flower along f_20883_, at 1.75 + 0.5
                        // up.
                        Vec3 position = VecUtil.offsetForward(entity.m_20182_().m_82520_(0, 1.75, 0), 0, entity.f_20883_, 3);

                        for(int i = 0; i < 20; i++) {
                            double angle = entity.m_217043_().m_188500_() * Math.PI * 2;
                            serverLevel.m_8767_(
                                    ParticleTypes.f_123744_,
                                    position.m_7096_(),
                                    position.m_7098_() + 0.5,
                                    position.m_7094_(),
                                    0, Math.cos(angle) * 0.3, 0.1, Math.sin(angle) * 0.3, 1.0
                            );
                        }
                    }

                    // Camera shake
                    CameraUtil.sendCameraShakePacket(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 24, 2.2f, 3);
                }
            }
        }
    }

    @Override
    public void effect(PurgatoriteFlowerEntity entity) {
        entity.m_21573_().m_26573_();

        // Sounds at ticks 22 and 23 and the burst at tick 30 use fixed tick numbers, independent
        // of whether the catch held.
        if(entity.getSkillTick() == 10 + 13) {
            entity.m_5496_(SoundEvents.f_12317_, 2f, 0.2f);
        // Camera shake: orb hits ground, feeling of power
            CameraUtil.sendCameraShakePacket(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 12, 0.2f, 2);
        }
        if(entity.getSkillTick() == 10 + 12) {
            entity.m_5496_(SoundEvents.f_11865_, 3f, 1f);
        }

        Vec3 position = VecUtil.offsetForward(entity.m_20182_().m_82520_(0, 0.25, 0), 0, entity.f_20883_, 3);

        if(entity.getSkillTick() == 10 + 20) {
            if(entity.m_9236_() instanceof ServerLevel serverLevel) {
                for(int i = 0; i < 20; i++) {
                    double angle = entity.m_217043_().m_188500_() * Math.PI * 2;
                    serverLevel.m_8767_(
                            ParticleTypes.f_123744_,
                            position.m_7096_(),
                            position.m_7098_() + 0.5,
                            position.m_7094_(),
                            0, Math.cos(angle) * 0.3, 0.1, Math.sin(angle) * 0.3, 1.0
                    );
                }
            }

            // Camera shake
            CameraUtil.sendCameraShakePacket(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 12, 2.2f, 3);
        }
        // A second cancellation point: at tick 55 the skill stops again if isCaught is false.
        if(entity.getSkillTick() == 55 && !isCaught)
            stop(entity);
    }
}
