/*
 * Drives the flower boss's charged beam attack from effect alone, keyed on the skill tick; tick
 * does nothing. A sound opens the skill, and ticks 10 to 30 draw a charging cluster 5 above the
 * boss from ripples, inward-drifting particles and arc trails. At tick 50 a FlowerFlameBeam is
 * spawned at the boss's position with values taken from its rotation fields. A camera shake is
 * sent on every tick from 50 to 115.
 */
package com.sytero.mod.entity.ai.skill.flower;

import com.sytero.mod.client.particle.lib.ArcTrailParticleOptions;
import com.sytero.mod.client.particle.lib.RippleParticleOptions;
import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;
import com.sytero.mod.entity.projectile.FlowerFlameBeam;
import com.sytero.mod.init.ModEntity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.phys.Vec3;

import vzling.lib.animation.VzlingAnimation;
import vzling.lib.entity.mob.ai.skill.BaseSkill;
import vzling.lib.util.CameraUtil;

public class ChargeLaserSkill extends BaseSkill<PurgatoriteFlowerEntity> {
    public static final int ID = 7;

    //Durasi 8 detik
    public ChargeLaserSkill() {
        super(ID, 135, 22.0f, 160);
    }

    @Override
    public VzlingAnimation getAnimation(PurgatoriteFlowerEntity entity) {
        return entity.P2LASER;
    }

    @Override
    public void tick(PurgatoriteFlowerEntity entity) {
    }

    @Override
    public void effect(PurgatoriteFlowerEntity entity) {
        if (entity.getSkillTick() == 1) {
            entity.m_5496_(SoundEvents.f_215772_, 2f, 0.7F);
        }

        // Charging effects run only on the server side, on 21 ticks from 10 to 30 inclusive.
        if (entity.getSkillTick() >= 10 && entity.getSkillTick() <= 30) {
            if (entity.m_9236_() instanceof ServerLevel serverLevel) {

                // A ripple every 5 ticks, at 10, 15, 20, 25 and 30, gives five ripples in all,
                // each centred 5 above the boss.
                if (entity.getSkillTick() % 5 == 0) {
                    RippleParticleOptions.spawn(
                            serverLevel,
                            entity.m_20185_(), entity.m_20186_() + 5, entity.m_20189_(),
                            250, 204, 52,
                            0f, 0f, 0f,
                            6f, 10,
                            false, true, false, true
                    );
                }

                // Each offset is within ±3 on each axis. An offset of (2, -1, 0) gets a velocity
                // of (-2, 1, 0) times 0.05, which is (-0.1, 0.05, 0).
                for (int i = 0; i < 2; i++) {
                    double xOffset = (entity.m_217043_().m_188500_() - 0.5D) * 6;
                    double yOffset = (entity.m_217043_().m_188500_() - 0.5D) * 6;
                    double zOffset = (entity.m_217043_().m_188500_() - 0.5D) * 6;

                    serverLevel.m_8767_(
                            ParticleTypes.f_123744_,
                            entity.m_20185_() + xOffset, entity.m_20186_() + 5 + yOffset, entity.m_20189_() + zOffset,
                            0, // count: 0 karena mau dikontrol pakai velocity
                            -xOffset, -yOffset, -zOffset, // Arah kecepatan berlawanan dengan posisi (arah ke pusat)
                            0.05 // kecepatan partikel (tarikan)
                    );
                }

                // One arc trail per tick, from a random point within ±4 of the centre on each axis
                // back to that centre.
                ArcTrailParticleOptions.spawn(
                        serverLevel, new Vec3(
                                entity.m_20185_() + (entity.m_217043_().m_188500_() * 8 - 4), entity.m_20186_() + 5 + (entity.m_217043_().m_188500_() * 8 - 4), entity.m_20189_() + (entity.m_217043_().m_188500_() * 8 - 4)
                        ), entity.m_20185_(), entity.m_20186_() + 5, entity.m_20189_(), 244, 233, 137, 6, 0.25f, 0.95f
                );
            }
        }

        if (entity.getSkillTick() >= 50 && entity.getSkillTick() <= 115) {
            // Sent on every tick from 50 to 115 inclusive, 66 shakes in total.
            CameraUtil.sendCameraShakePacket(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 16, 0.3f, 5);
        }
        if (entity.getSkillTick() == 50) {
            entity.m_5496_(SoundEvents.f_12558_, 2f, 0.8F);
            // The beam starts at m_20206_ / 2.5 above the boss's y; a value of 5 gives 2. The last
            // two arguments are f_20885_ + 90 and the negated m_146909_.
            FlowerFlameBeam beam = new FlowerFlameBeam(
                    ModEntity.FLOWER_FLAME_BEAM.get(),
                    entity.m_9236_(),
                    entity,
                    entity.m_20185_(),
                    entity.m_20186_() + entity.m_20206_() / 2.5f,
                    entity.m_20189_(),
                    entity.f_20885_ + 90.0F,
                    -entity.m_146909_()
            );
            entity.m_9236_().m_7967_(beam);
        }
    }
}
