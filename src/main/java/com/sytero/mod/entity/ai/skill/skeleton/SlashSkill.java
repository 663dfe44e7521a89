/*
 * Close-range skill with id 0 for SoulSkeletonEntity. getAnimation picks SPIKE or SLASH at random
 * through m_188499_. Each call to effect runs m_21573_().m_26573_(), spawns a trail at tick 0,
 * plays a sound at tick 8 and sets a short velocity toward the target at tick 10. In the same tick
 * 10, tick applies the hit through EntityUtil.doForceHurtTarget with multiplier 1.0.
 */
package com.sytero.mod.entity.ai.skill.skeleton;

import com.sytero.mod.client.particle.lib.SlashTrailParticleOptions;
import com.sytero.mod.entity.SoulSkeletonEntity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import vzling.lib.animation.VzlingAnimation;
import vzling.lib.entity.mob.ai.skill.BaseSkill;
import vzling.lib.util.EntityUtil;

public class SlashSkill extends BaseSkill<SoulSkeletonEntity> {
    public static final int ID = 0;

    public SlashSkill() {
        super(SlashSkill.ID, 30, 2.5f, 0);
    }

    @Override
    public VzlingAnimation getAnimation(SoulSkeletonEntity entity) {
        if (entity.m_217043_().m_188499_()) {
            return entity.SPIKE;
        }
        return entity.SLASH;
    }
    @Override
    public void tick(SoulSkeletonEntity entity) {
        LivingEntity target = entity.m_5448_();
        if (target != null) {
            if (entity.getSkillTick() == 10) {
                EntityUtil.doForceHurtTarget(entity, target, false, 1.0f, 0.0f);
            }
        }
    }

    @Override
    public void effect(SoulSkeletonEntity entity) {
        entity.m_21573_().m_26573_();

        if (entity.getSkillTick() == 0 && !entity.m_21205_().m_41619_()) {
            if (entity.m_21205_().m_150930_(Items.f_42388_)) {
                // An item matching Items.f_42388_ gets the trail colour 51,235,203, and any other
                // held item gets grey 216,216,216. An empty hand gets no trail because of the
                // m_41619_ check above. The trail lasts the full getDuration().
                SlashTrailParticleOptions.spawn(entity, 51, 235, 203, getDuration(), 1.2f, "right_item", "slash_end");
            } else {
                SlashTrailParticleOptions.spawn(entity, 216, 216, 216, getDuration(), 1.2f, "right_item", "slash_end");
            }
        }

        LivingEntity target = entity.m_5448_();
        if (target != null) {
            if (entity.getSkillTick() == 8) {
                entity.m_216990_(SoundEvents.f_12317_);
            }
            if (entity.getSkillTick() == 10) {
                // This is a unit vector from the skeleton to the target, scaled to 0.25, and only
                // x and z are kept. Normalising includes y, so a target level with the skeleton 3
                // blocks east gives (0.25, 0, 0), while a target above or below gives a smaller
                // horizontal push.
                Vec3 direction = target.m_20182_()
                        .m_82546_(entity.m_20182_())
                        .m_82541_()
                        .m_82490_(0.25);
                entity.m_20334_(direction.f_82479_, 0.0, direction.f_82481_);
            }
        }
    }
}
