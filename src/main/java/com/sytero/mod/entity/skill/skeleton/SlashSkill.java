/*
 * Runs the soul skeleton's melee slash. effect stops navigation each call, plays a sound on skill
 * tick 8, and on tick 10 pushes the skeleton toward its target. tick deals the hit on that same
 * tick 10 through doForceHurtTarget with factor 1.0. Both methods read currentTarget afresh and do
 * nothing without one.
 */
package com.sytero.mod.entity.skill.skeleton;

import com.sytero.mod.entity.SoulSkeletonEntity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import vzling.lib.entity.skill.BaseSkill;
import vzling.lib.util.EntityUtil;

public class SlashSkill extends BaseSkill<SoulSkeletonEntity> {
    public static final int ID = 0;

    public SlashSkill() {
        super(ID, 30, 13, 0);
    }

    @Override
    public void tick(SoulSkeletonEntity entity) {
    	LivingEntity currentTarget = entity.m_5448_();
        // Damage lands once, on tick 10, and no distance check is made against the target.
        if (currentTarget != null && entity.getSkillTick() == 10) {
            EntityUtil.doForceHurtTarget(entity, currentTarget, false, 1.0f, 0.0f);
        }
    }
    
    @Override
    public void effect(SoulSkeletonEntity entity) {
        entity.m_21573_().m_26573_();
        
        LivingEntity currentTarget = entity.m_5448_();
        if (currentTarget != null) {
            // Play slash sound
            if (entity.getSkillTick() == 8) {
                entity.m_216990_(SoundEvents.f_12317_);
            }
            
            // Charge forward towards target
            if (entity.getSkillTick() == 10) {
                // The push is the unit vector to the target times 0.25, keeping only the
                // horizontal parts; for example, a target straight along +Z gives (0, 0, 0.25).
                Vec3 vec3d = currentTarget.m_20182_().m_82546_(entity.m_20182_()).m_82541_().m_82490_(0.25f);
                entity.m_20334_(vec3d.f_82479_, 0.0, vec3d.f_82481_);
            }
        }
    }
}
