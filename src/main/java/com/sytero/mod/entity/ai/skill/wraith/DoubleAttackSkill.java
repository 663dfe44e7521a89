/*
 * Two-swing attack with id 1 for AncientWraithEntity. effect handles movement and visuals on fixed
 * skill ticks: lunges at 22 and 47, a weapon trail from 35, and an area hit at 50 around a point 3
 * blocks ahead. tick deals the first, single-target hit at 25. Both hits go through
 * EntityUtil.doForceHurtTarget, and the knockback, sound and particles that follow each one run
 * only when that call returns true.
 */
package com.sytero.mod.entity.ai.skill.wraith;

import com.sytero.mod.client.particle.lib.SlashTrailParticleOptions;
import com.sytero.mod.entity.SoulSkeletonEntity;
import com.sytero.mod.entity.boss.AncientWraithEntity;
import com.sytero.mod.init.ModEffect;
import com.sytero.mod.init.ModItem;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import vzling.lib.animation.VzlingAnimation;
import vzling.lib.entity.mob.ai.skill.BaseSkill;
import vzling.lib.particle.VerticalRippleParticleOptions;
import vzling.lib.util.CameraUtil;
import vzling.lib.util.EntityUtil;
import vzling.lib.util.VecUtil;

public class DoubleAttackSkill extends BaseSkill<AncientWraithEntity> {
    public static final int ID = 1;

    public DoubleAttackSkill() {
        super(DoubleAttackSkill.ID, 70, 4.0f, 80);
    }

    @Override
    public VzlingAnimation getAnimation(AncientWraithEntity entity) {
        return entity.DOUBLE_ATTACK;
    }


    @Override
    public void tick(AncientWraithEntity entity) {
        LivingEntity target = entity.m_5448_();
        // This point is 1 block ahead along f_20883_ and 0.25 up, and it becomes the ripple
        // origin. It is computed on every call, although only tick 25 uses it.
        Vec3 position = VecUtil.offsetForward(
                entity.m_20182_().m_82520_(0.0, 0.25, 0.0),
                0.0f, entity.f_20883_, 1.0
        );

        if (target != null) {
            if (entity.getSkillTick() == 25) {
                target.f_19802_ = 0;
                // The camera shake is sent at tick 25 whether the hit lands or not. Only the
                // sound, ripple, knockback and particles depend on the result.
                CameraUtil.sendCameraShakePacket(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 12.0, 2.2f, 10);

                if (EntityUtil.doForceHurtTarget(entity, target, false, 1.1f, 0.0f)) {
                    entity.m_5496_(SoundEvents.f_12313_, 3.0f, 0.8f);

                    if (target.m_9236_() instanceof ServerLevel slevel) {
                        // The direction is built from the negated m_146909_ and f_20885_, scaled
                        // to length 0.25, and its components are passed to the ripple particle.
                        Vec3 direction = Vec3.m_82498_(-entity.m_146909_(), entity.f_20885_).m_82490_(0.25);
                        slevel.m_8767_(
                                new VerticalRippleParticleOptions(0.0f, -entity.f_20883_, 0.0f, 2.5f, 10),
                                position.m_7096_(), position.m_7098_() + 1.0, position.m_7094_(), 0,
                                direction.m_7096_(), direction.m_7098_(), direction.m_7094_(), 1.0
                        );
                    }

                    // The knockback strength is 0.75, with the x and z offsets from target to
                    // wraith. For example, a wraith at x=0 and a target at x=3 pass -3 on x.
                    EntityUtil.knockback(target, 0.75, entity.m_20185_() - target.m_20185_(), entity.m_20189_() - target.m_20189_());
                    if (entity.m_9236_() instanceof ServerLevel slevel) {
                        // Each of the 20 particles gets a random angle, so the values 0.3*cos and
                        // 0.3*sin lie on a circle of radius 0.3 around the target, with 0.1
                        // upward.
                        for (int i = 0; i < 20; i++) {
                            double angle = entity.m_217043_().m_188500_() * 2 * Math.PI;

                            slevel.m_8767_(
                                    ParticleTypes.f_123746_,
                                    target.m_20185_(), target.m_20186_() + 0.5, target.m_20189_(), 0,
                                    Math.cos(angle) * 0.3, 0.1, Math.sin(angle) * 0.3, 1.0
                            );
                        }
                    }
                }
            }
        }
    }
    @Override
    public void effect(AncientWraithEntity entity) {
        LivingEntity target = entity.m_5448_();

        entity.m_21573_().m_26573_();

        // The trail starts at tick 35 and lasts getDuration() - 35 ticks, so it ends with the
        // skill. WRAITH_MACE uses width 1.0 and WRAITH_GREATSWORD uses 1.5. Any other item or an
        // empty hand gets no trail.
        if (entity.getSkillTick() == 35 && !entity.m_21205_().m_41619_()) {
            if (entity.m_21205_().m_150930_(ModItem.WRAITH_MACE.get())) {
                SlashTrailParticleOptions.spawn(
                        entity, 6, 232, 248,
                        getDuration() - 35, 1.0f, "slash_start", "slash_end"
                );
            } else if (entity.m_21205_().m_150930_(ModItem.WRAITH_GREATSWORD.get())) {
                SlashTrailParticleOptions.spawn(
                        entity, 6, 232, 248,
                        getDuration() - 35, 1.5f, "slash_start", "slash_end"
                );
            }
        }
        // The lunges at 22 and 47 come just before the hits at 25 and 50. The push needs a target
        // farther than 2.0 by m_20270_, but the sound and camera shake play in every case, even
        // with no target.
        if (entity.getSkillTick() == 22 || entity.getSkillTick() == 47) {
            if (target != null && entity.m_20270_(target) > 2.0) {
                // This uses the same direction math as SlashSkill, scaled to 0.75 instead of 0.25,
                // with y forced to 0.
                Vec3 direction = target.m_20182_()
                        .m_82546_(entity.m_20182_())
                        .m_82541_()
                        .m_82490_(0.75);
                entity.m_20334_(direction.m_7096_(), 0.0, direction.m_7094_());
            }
            entity.m_5496_(SoundEvents.f_12317_, 2.0f, 0.2f);
            CameraUtil.sendCameraShakePacket(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 12.0, 1.2f, 5);
        }
        if (entity.getSkillTick() == 50) {
            Vec3 position = VecUtil.offsetForward(
                    entity.m_20182_().m_82520_(0.0, 0.25, 0.0),
                    0.0f, entity.f_20883_, 3.0
            );
            // The box starts with zero size at the point 3 blocks ahead and is passed through
            // m_82400_ with 4.0 when holding WRAITH_GREATSWORD, or 3.5 otherwise.
            List<LivingEntity> targets = entity.m_9236_().m_6443_(
                    LivingEntity.class, new AABB(position.m_7096_(), position.m_7098_(), position.m_7094_(), position.m_7096_(), position.m_7098_(), position.m_7094_()).m_82400_(
                            (entity.m_21205_().m_150930_(ModItem.WRAITH_GREATSWORD.get())) ? 4.0 : 3.5
                    ),
                    EntitySelector.f_20406_);
            for (LivingEntity rangeTarget : targets) {
                // The check skips the wraith itself, anything m_7307_ accepts, and any
                // SoulSkeletonEntity whose getOwner() has the wraith's m_20148_. Skeletons with a
                // null owner or a different owner are still hit.
                if (rangeTarget != entity && !entity.m_7307_(rangeTarget)
                        && !(rangeTarget instanceof SoulSkeletonEntity soulSkeleton
                            && soulSkeleton.getOwner() != null
                            && soulSkeleton.getOwner().m_20148_().equals(entity.m_20148_())
                        )) {

                    if (EntityUtil.doForceHurtTarget(entity, rangeTarget, false, 1.2f, 0.0f)) {
                        // With WRAITH_MACE only, m_188501_ < 0.3 gives a 30% chance of BROKEN_BONE
                        // for 200 ticks at amplifier 0.
                        if (entity.m_21205_().m_150930_(ModItem.WRAITH_MACE.get()) && entity.m_217043_().m_188501_() < 0.3f) {
                            rangeTarget.m_7292_(new MobEffectInstance(
                                    ModEffect.BROKEN_BONE.get(), 200, 0, false, true
                            ));
                        }

                        // The knockback strength of 2.0 is well above the 0.75 of the tick-25 hit.
                        // The sound below plays once for each target hit, so several targets stack
                        // it.
                        EntityUtil.knockback(rangeTarget, 2.0, entity.m_20185_() - rangeTarget.m_20185_(), entity.m_20189_() - rangeTarget.m_20189_());
                        entity.m_5496_(SoundEvents.f_11669_, 2.0f, 0.5f);
                        if (entity.m_9236_() instanceof ServerLevel slevel) {
                            for (int i = 0; i < 20; i++) {
                                double angle = entity.m_217043_().m_188500_() * 2 * Math.PI;

                                slevel.m_8767_(
                                        ParticleTypes.f_123746_,
                                        rangeTarget.m_20185_(), rangeTarget.m_20186_() + 0.5, rangeTarget.m_20189_(), 0,
                                        Math.cos(angle) * 0.3, 0.1, Math.sin(angle) * 0.3, 1.0
                                );
                            }
                        }
                    }
                }
            }
        }
    }
}
