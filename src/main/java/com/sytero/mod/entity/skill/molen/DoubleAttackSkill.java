/*
 * Runs a two-lunge attack for AncientMolenEntity across both BaseSkill hooks. `effect` pushes the
 * mob toward its target at skill ticks 22 and 47 with sound and shake, and at 50 hits every
 * eligible living entity in a box ahead with knockback 2. `tick` separately strikes only the
 * current target at skill tick 25, adding a ripple and knockback 0.75. The tick-25 strike needs a
 * non-null target and skips the ally and owner checks. The tick-50 hit works with no target at
 * all.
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

public class DoubleAttackSkill extends BaseSkill<AncientMolenEntity> {
    public static final int ID = 1;

    public DoubleAttackSkill() {
        super(ID, 70, 20, 80);
    }

    @Override
    public void tick(AncientMolenEntity mob) {
        LivingEntity target = mob.m_5448_();

        Vec3 mp = mob.m_20182_();
        // Computed on every call, though only the tick-25 ripple reads it: the mob's position
        // raised by 0.25 and passed to `VecUtil.offsetForward` with 1.
        Vec3 vec3 = VecUtil.offsetForward(mp.m_82520_(0.0, 0.25, 0.0), 0f, mob.f_20883_, 1);
        
        // This hit reads whatever `m_5448_` returns at that moment, with no `m_7307_` or owner
        // filter, unlike the tick-50 area hit.
        if (target != null && mob.getSkillTick() == 25) {
            target.f_19802_ = 0;
            CameraUtil.sendCameraShakePacket(mob.m_9236_(), mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), 12, 2.2f, 10);
            boolean isHurt = EntityUtil.doForceHurtTarget(mob, target, false, 1.1f, 0f);
            if (isHurt) {
                mob.m_5496_(SoundEvents.f_12313_, 3f, 0.8f);
                if (target.m_9236_() instanceof ServerLevel serverLevel) {
                    // The ripple is placed at `vec3` raised by 1, with `-f_20883_` given to
                    // `createVerticalRippleData`; `dir`, the `m_82498_` result scaled by 0.25,
                    // fills the three speed slots.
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
                // The last two arguments are mob minus target on `m_20185_` and `m_20189_`; for
                // example, a mob at 10 and a target at 13 give -3.
                EntityUtil.forceKnockback(target, 0.75, mob.m_20185_() - target.m_20185_(), mob.m_20189_() - target.m_20189_());
                if (mob.m_9236_() instanceof ServerLevel entityLevel) {
                    for (int i = 0; i < 20; i++) {
                        double d = mob.m_217043_().m_188500_() * Math.PI * 2;
                        entityLevel.m_8767_(
                                ParticleTypes.f_123746_,
                                target.m_20185_(),
                                target.m_20186_() + 0.5,
                                target.m_20189_(),
                                0,
                                Math.cos(d) * 0.3,
                                0.1,
                                Math.sin(d) * 0.3,
                                1.0
                        );
                    }
                }
            }
        }
    }

    @Override
    public void effect(AncientMolenEntity mob) {
        LivingEntity target = mob.m_5448_();
        mob.m_21573_().m_26573_();

        // Both lunges share this block: the push happens only with a target farther than 2 by
        // `m_20270_`, while the sound and shake play even with no target.
        if (mob.getSkillTick() == 22 || mob.getSkillTick() == 47) {
            if (target != null && mob.m_20270_(target) > 2d) {
                // The target-minus-mob vector goes through `m_82541_` and is scaled by 0.75; the
                // next line drops its y part and sets 0 there.
                Vec3 vec3 = target.m_20182_().m_82546_(mob.m_20182_()).m_82541_().m_82490_(0.75);
                mob.m_20334_(vec3.m_7096_(), 0, vec3.m_7094_());
            }
            mob.m_5496_(SoundEvents.f_12317_, 2f, 0.2f);
            CameraUtil.sendCameraShakePacket(mob.m_9236_(), mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), 12, 1.2f, 5);
        }

        if (mob.getSkillTick() == 50) {
            Vec3 mp = mob.m_20182_();
            Vec3 vec3 = VecUtil.offsetForward(mp.m_82520_(0.0, 0.25, 0.0), 0f, mob.f_20883_, 3.0);
            // As in the tick-25 ripple, the box starts as the single point `vec3`, here 3.0 ahead
            // by `offsetForward`, and all its size comes from `m_82400_(3.5)`.
            List<LivingEntity> targetList = mob.m_9236_().m_6443_(LivingEntity.class, new AABB(vec3.m_7096_(), vec3.m_7098_(), vec3.m_7094_(), vec3.m_7096_(), vec3.m_7098_(), vec3.m_7094_()).m_82400_(3.5), EntitySelector.f_20406_);
            targetList.forEach(e -> {
                if (e == mob || mob.m_7307_(e)) return;
                // A soul skeleton is spared only when `getOwner()` is non-null and its `m_20148_`
                // equals the mob's by `equals`; ownerless ones are hit.
                if (e instanceof SoulSkeletonEntity ss && ss.getOwner() != null && ss.getOwner().m_20148_().equals(mob.m_20148_())) return;
                boolean isHurt = EntityUtil.doForceHurtTarget(mob, e, false, 1.2f, 0f);
                if (isHurt) {
                    EntityUtil.forceKnockback(e, 2, mob.m_20185_() - e.m_20185_(), mob.m_20189_() - e.m_20189_());
                    // Played once per hurt entity, so several victims stack the sound in one tick.
                    mob.m_5496_(SoundEvents.f_11669_, 2f, 0.5f);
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
