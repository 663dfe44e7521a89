/*
 * Runs a stationary roar for AncientWraithEntity that needs no target: effect() calls
 * m_21573_().m_26573_() every tick and acts by getSkillTick(). It plays a sound on tick 1, then a
 * second sound and a camera shake on tick 18. On each of ticks 25 to 54 it applies vertigo to
 * nearby non-allied entities and, when f_19797_ is divisible by 5, sends a ripple particle ahead
 * of the wraith. tick() is empty, and the skill keeps no state of its own.
 */
package com.sytero.mod.entity.ai.skill.wraith;

import com.sytero.mod.entity.SoulSkeletonEntity;
import com.sytero.mod.entity.boss.AncientWraithEntity;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import vzling.lib.animation.VzlingAnimation;
import vzling.lib.entity.mob.ai.skill.BaseSkill;
import vzling.lib.init.VLMobEffect;
import vzling.lib.particle.VerticalRippleParticleOptions;
import vzling.lib.util.CameraUtil;
import vzling.lib.util.EntityUtil;
import vzling.lib.util.VecUtil;

public class RoarSkill extends BaseSkill<AncientWraithEntity> {

    public static final int ID = 5;

    public RoarSkill() {
        super(ID, 70, 8f, 120);
    }

    @Override
    public VzlingAnimation getAnimation(AncientWraithEntity entity) {
        return entity.ROAR;
    }

    @Override
    public void tick(AncientWraithEntity entity) {}

    @Override
    public void effect(AncientWraithEntity entity) {
    	entity.m_21573_().m_26573_();
        if (entity.getSkillTick() == 1) {
        	entity.m_5496_(SoundEvents.f_215772_, 1.0F, 1.0F);
        }
    	
    	if (entity.getSkillTick() == 18) {
    		entity.m_5496_(SoundEvents.f_215769_, 2.0F, 0.7F);
    		
    		CameraUtil.sendCameraShakePacket(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 16D, 3F, 32);
    	}
    	
    	if (entity.getSkillTick() >= 25 && entity.getSkillTick() < 55) {
    		// 30 ticks in total, from 25 to 54 inclusive. Each one scans a box 12 blocks wide
    		// around the wraith.
    		List<LivingEntity> targets = entity.m_9236_().m_6443_(LivingEntity.class, new AABB(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_()).m_82400_(6), EntitySelector.f_20406_);
	        for (LivingEntity rangeTarget : targets) {
	            if (rangeTarget != entity && !entity.m_7307_(rangeTarget)) {
	                // Skips the wraith, its m_7307_ allies, and soul skeletons whose owner has the
	                // same m_20148_.
	                if (rangeTarget instanceof SoulSkeletonEntity soulSkeleton && soulSkeleton.getOwner() != null && soulSkeleton.getOwner().m_20148_().equals(entity.m_20148_())) {
	                    continue;
	                }
	                // Added again on every tick an entity stays in range, each time for 40 ticks.
	                EntityUtil.forceAddEffect(rangeTarget, new MobEffectInstance(VLMobEffect.VERTIGO.get(), 40, 0, false, false));
	            }
	        }
	        
	        // The ripple uses f_19797_, not the skill tick, so which of the 30 ticks emit one
	        // depends on that counter's value when the roar begins.
	        if (entity.f_19797_ % 5 == 0 && entity.m_9236_() instanceof ServerLevel level) {
	        	Vec3 position = VecUtil.offsetForward(entity.m_20182_().m_82520_(0, 2.5, 0), 0, entity.f_20883_, 2.5);
	        	// The direction comes from f_20885_ and is scaled to 0.25. The ripple's own
	        	// rotation takes -f_20885_.
	        	Vec3 direction = Vec3.m_82498_(0, entity.f_20885_).m_82490_(0.25);
	            level.m_8767_(new VerticalRippleParticleOptions(0, -entity.f_20885_, 0, 2, 10), position.m_7096_(), position.m_7098_(), position.m_7094_(), 0, direction.m_7096_(), direction.m_7098_(), direction.m_7094_(), 1);
	        }
    	}
    }

}
