/*
 * Runs a multi-hit spinning attack for AncientMolenEntity in `effect` alone. At skill ticks 32,
 * 42, 50, 57, 65 and 72 the mob lunges toward a target farther than 2, plays a sound with a shake,
 * and hits each eligible living entity around a point 2.0 ahead. Each entity hurt gets knockback
 * 0.25, a ripple and a particle ring. Gaps between strikes are 10, 8, 7, 8 and 7 ticks.
 */
package com.sytero.mod.entity.skill.molen;

import com.sytero.mod.entity.AncientMolenEntity;
import com.sytero.mod.entity.SoulSkeletonEntity;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import vzling.lib.entity.skill.BaseSkill;
import vzling.lib.util.CameraUtil;
import vzling.lib.util.EntityUtil;
import vzling.lib.util.ParticleUtil;
import vzling.lib.util.VecUtil;

public class SpinSkill extends BaseSkill<AncientMolenEntity> {
    public static final int ID = 4;

    public SpinSkill() {
        super(ID, 105, 32, 100);
    }

    @Override
    public void tick(AncientMolenEntity mob) {

    }

    @Override
    public void effect(AncientMolenEntity mob) {
        LivingEntity target = mob.m_5448_();
        mob.m_21573_().m_26573_();

        // Each listed value runs the whole strike, so one victim can be hit up to six times in a
        // single use.
        if (mob.getSkillTick() == 32 || mob.getSkillTick() == 42 || mob.getSkillTick() == 50 || mob.getSkillTick() == 57 || mob.getSkillTick() == 65 || mob.getSkillTick() == 72) {
            if (target != null && mob.m_20270_(target) > 2d) {
                // Scoped to this if block, so the `vec3` declared below is a separate variable,
                // and it is the one the lambda captures as the hit centre.
                Vec3 vec3 = target.m_20182_().m_82546_(mob.m_20182_()).m_82541_().m_82490_(0.75);
                mob.m_20334_(vec3.m_7096_(), 0, vec3.m_7094_());
            }

            CameraUtil.sendCameraShakePacket(mob.m_9236_(), mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), 12, 1.5f, 5);
            mob.m_5496_(SoundEvents.f_12317_, 2f, 0.2f);

            Vec3 mp = mob.m_20182_();
            Vec3 vec3 = VecUtil.offsetForward(mp.m_82520_(0.0, 0.25, 0.0), 0f, mob.f_20883_, 2.0);
            List<LivingEntity> targetList = mob.m_9236_().m_6443_(LivingEntity.class, new AABB(vec3.m_7096_(), vec3.m_7098_(), vec3.m_7094_(), vec3.m_7096_(), vec3.m_7098_(), vec3.m_7094_()).m_82400_(3), EntitySelector.f_20406_);
            targetList.forEach(e -> {
                if (e == mob || mob.m_7307_(e)) return;
                if (e instanceof SoulSkeletonEntity ss && ss.getOwner() != null && ss.getOwner().m_20148_().equals(mob.m_20148_())) return;
                // Factor 1.0 here, against 1.1 and 1.2 in DoubleAttackSkill; only a true result
                // leads to the reset, shake, knockback and effects.
                boolean isHurt = EntityUtil.doForceHurtTarget(mob, e, false, 1.0f, 0f);
                if (isHurt) {
                    // Zeroed after the hurt call here, while RightBiteSkill and DoubleAttackSkill
                    // zero it before theirs.
                    e.f_19802_ = 0;
                    CameraUtil.sendCameraShakePacket(mob.m_9236_(), mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), 18, 2.0f, 5);
                    EntityUtil.forceKnockback(e, 0.25, mob.m_20185_() - e.m_20185_(), mob.m_20189_() - e.m_20189_());
                    mob.m_5496_(SoundEvents.f_11669_, 2f, 0.5f);
                    if (e.m_9236_() instanceof ServerLevel serverLevel) {
                        // Placed at the hit centre `vec3`, not at the victim, so each hurt entity
                        // adds another ripple at the same point.
                        ParticleOptions type = ParticleUtil.createVerticalRippleData(0, -mob.f_20883_, 0, 2.5f);
                        Vec3 dir = Vec3.m_82498_(-mob.m_146909_(), mob.f_20885_).m_82490_(0.25);
                        serverLevel.m_8767_(
                                type,
                                vec3.m_7096_(),
                                vec3.m_7098_() + 1,
                                vec3.m_7094_(),
                                0,
                                dir.m_7096_(),
                                dir.m_7098_(),
                                dir.m_7094_(),
                                1.0
                        );
                    }
                    // Same ring as the other skills: 20 particles at the victim with a horizontal
                    // speed of length 0.3 and 0.1 upward.
                    if (mob.m_9236_() instanceof ServerLevel serverLevel) {
                        for (int i = 0; i < 20; i++) {
                            double d = mob.m_217043_().m_188500_() * Math.PI * 2;
                            serverLevel.m_8767_(
                                    ParticleTypes.f_123746_,
                                    e.m_20185_(),
                                    e.m_20186_() + 0.5,
                                    e.m_20189_(),
                                    0,
                                    Math.cos(d) * 0.3,
                                    0.1,
                                    Math.sin(d) * 0.3,
                                    1.0
                            );
                        }
                    }
                }
            });
        }
    }
}
