/*
 * Launches three waves of LavaBombEntity projectiles from above the flower boss during its
 * eruption animation; all the work is in effect and tick is empty. Each effect call stops the
 * boss's navigation. At skill ticks 35, 50 and 65 it plays a particle ring, a camera shake and a
 * sound, then throws randomly scattered bombs. When a target exists and passes m_6084_, it also
 * throws one bomb aimed at that target.
 */
package com.sytero.mod.entity.ai.skill.flower;

import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;
import com.sytero.mod.entity.projectile.LavaBombEntity;
import com.sytero.mod.init.ModSoundEvent;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import vzling.lib.animation.VzlingAnimation;
import vzling.lib.entity.mob.ai.skill.BaseSkill;
import vzling.lib.util.CameraUtil;

public class EruptionSkill extends BaseSkill<PurgatoriteFlowerEntity> {

    public static final int ID = 4;

    public EruptionSkill() {
        super(ID, 100, 28.0f, 120);
    }

    @Override
    public VzlingAnimation getAnimation(PurgatoriteFlowerEntity entity) { return entity.ERUPTION; }

    @Override
    public void tick(PurgatoriteFlowerEntity entity) {
    }

    @Override
    public void effect(PurgatoriteFlowerEntity entity) {
        // Freeze entity ENTIRE animation
        entity.m_21573_().m_26573_();

        // 3 Gelombang Erupsi
        int roundIndex = -1;
        // Maps the three trigger ticks to rounds 0, 1 and 2; every other tick leaves -1, so no
        // wave is fired.
        if (entity.getSkillTick() == 35) roundIndex = 0;
        else if (entity.getSkillTick() == 50) roundIndex = 1;
        else if (entity.getSkillTick() == 65) roundIndex = 2;

        if (roundIndex >= 0) {
            int bombCount = 3 + roundIndex * 2; // 3, 5, 7
            // The scale is 1.0, 1.15 and 1.3 across the rounds. With the aimed bomb, a wave throws
            // 4, 6 or 8 bombs in total.
            double spreadScale = 1.0 + roundIndex * 0.15;

            if (entity.m_9236_() instanceof ServerLevel slevel) {
                for (int i = 0; i < 20; i++) {
                    double ang = entity.m_217043_().m_188500_() * Math.PI * 2;
                    slevel.m_8767_(ParticleTypes.f_123744_, entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(), 0, Math.cos(ang) * 0.3, 0.1, Math.sin(ang) * 0.3, 1);
                }
            }

            CameraUtil.sendCameraShakePacket(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 16, 1.2f, 5);
            entity.m_5496_(ModSoundEvent.SHOOT.get(), 2f, 1.0f);

            // Every bomb in a wave starts at the same point, 0.5 above m_20192_ measured from the
            // boss's position.
            Vec3 spawnPos = entity.m_20182_().m_82520_(0, entity.m_20192_() + 0.5, 0);

            // Lempar bom tersebar ke segala arah
            for (int i = 0; i < bombCount; i++) {
                double angle = entity.m_217043_().m_188500_() * Math.PI * 2;
                // Horizontal speed is 0.15 to 0.70 before scaling, up to 0.91 in round 2; the
                // upward speed below ranges from 0.9 to 1.4.
                double horizontalPower = (0.15 + entity.m_217043_().m_188500_() * 0.55) * spreadScale;

                double randomX = Math.cos(angle) * horizontalPower;
                double randomZ = Math.sin(angle) * horizontalPower;
                double upwardSpeed = (0.9 + entity.m_217043_().m_188500_() * 0.5);

                LavaBombEntity bomb = new LavaBombEntity(entity, randomX, upwardSpeed, randomZ, entity.m_9236_());
                bomb.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
                entity.m_9236_().m_7967_(bomb);
            }

            LivingEntity target = entity.m_5448_();
            if (target != null && target.m_6084_()) {
                Vec3 diff = target.m_20182_().m_82546_(spawnPos);
                double horizontalDist = Math.sqrt(diff.f_82479_ * diff.f_82479_ + diff.f_82481_ * diff.f_82481_);

                // Aimed horizontal speed grows with distance at 0.08 per unit. A target 10 away
                // horizontally gets 0.8, split along the unit x/z direction toward it, while the
                // upward speed stays random like the scattered bombs.
                double aimedPower = horizontalDist * 0.08;
                double aimedX = (diff.f_82479_ / horizontalDist) * aimedPower;
                double aimedZ = (diff.f_82481_ / horizontalDist) * aimedPower;
                double upwardSpeed = 0.9 + entity.m_217043_().m_188500_() * 0.5;

                LavaBombEntity aimedBomb = new LavaBombEntity(entity, aimedX, upwardSpeed, aimedZ, entity.m_9236_());
                aimedBomb.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
                entity.m_9236_().m_7967_(aimedBomb);
            }
        }
    }

}
