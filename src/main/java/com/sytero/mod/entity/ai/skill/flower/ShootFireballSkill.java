/*
 * Launches lava bombs at the current target, but only when m_5448_ returns non-null and only on
 * skill tick 13. The flower first shows a particle burst 3.0 ahead of itself, shakes the camera
 * and plays SHOOT. It then fires three LavaBombEntity from just below its m_20192_ height. Each
 * bomb aims at its own random point near the target and gets a velocity computed here from the gap
 * to that point.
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
import vzling.lib.util.VecUtil;

public class ShootFireballSkill extends BaseSkill<PurgatoriteFlowerEntity> {

	public static final int ID = 3;

	public ShootFireballSkill() {
		super(ID, 40, 24, 160);
	}

	@Override
	public VzlingAnimation getAnimation(PurgatoriteFlowerEntity entity) {
		return entity.SHOOT_FIREBALL;
	}

	@Override
	public void tick(PurgatoriteFlowerEntity entity) {
	}

	@Override
	public void effect(PurgatoriteFlowerEntity entity) {
		entity.m_21573_().m_26573_();
		LivingEntity target = entity.m_5448_();

		// With no target, only the m_21573_ call above runs on that tick.
		if (target != null) {
			if (entity.getSkillTick() == 13) {
				Vec3 pivot = entity.m_20182_().m_82520_(0.0, 0.25, 0.0);
				Vec3 centerPos = VecUtil.offsetForward(pivot, 0.0F, entity.f_20883_, 3.0);
				if (entity.m_9236_() instanceof ServerLevel slevel)
					for (int i = 0; i < 20; i++) {
						double angle = entity.m_217043_().m_188500_() * Math.PI * 2.0;
						slevel.m_8767_(ParticleTypes.f_123744_, centerPos.m_7096_(), centerPos.m_7098_() + 1.0, centerPos.m_7094_(), 0, Math.cos(angle) * 0.3, 0.1, Math.sin(angle) * 0.3, 1.0);
					}
				CameraUtil.sendCameraShakePacket(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 16.0, 1.2F, 5);
				entity.m_5496_(ModSoundEvent.SHOOT.get(), 2.00f, 1.00f);
				Vec3 spawnPos = entity.m_20182_().m_82520_(0.0, (double) entity.m_20192_() - 1.00, 0.0);
				for (int i = 0; i < 3; i++) {
					// Aim at a random point around the target
					Vec3 targetPos = target.m_20182_().m_82520_((entity.m_217043_().m_188500_() * 7.0) - 3.5, target.m_20206_() * 0.5 + (entity.m_217043_().m_188500_() * 2.20 - 1.10), (entity.m_217043_().m_188500_() * 7.0) - 3.5);
					Vec3 diff = targetPos.m_82546_(spawnPos);
					double horizontalDist = Math.sqrt(diff.f_82479_ * diff.f_82479_ + diff.f_82481_ * diff.f_82481_);
					double speed = 1.25;
					// The 0.5 floor keeps the vertical term finite when the point is almost
					// straight below. For example, a dy of -3 at zero horizontal distance gives
					// -3/0.5*1.25 + 0.0225 = -7.4775.
					double safeHorizontal = Math.max(horizontalDist, 0.5);
					double yComp = safeHorizontal * 0.045;

					Vec3 horizontalDir;
					// At 0.001 or less the xz difference gives no usable direction, so a random
					// horizontal one is drawn instead.
					if (horizontalDist > 0.001) {
						horizontalDir = new Vec3(diff.f_82479_, 0.0, diff.f_82481_).m_82541_();
					} else {
						horizontalDir = new Vec3(entity.m_217043_().m_188500_() - 0.5, 0.0, entity.m_217043_().m_188500_() - 0.5).m_82541_();
					}
					// Horizontal speed is 1.25. The vertical part climbs dy per unit of horizontal
					// distance at that speed, plus 0.045 per unit of distance. For a level point
					// 20 away this gives 0 + 0.9, so the bomb leaves at 1.25 across and 0.9 up.
					Vec3 motion = horizontalDir.m_82490_(speed).m_82520_(0.0, (diff.f_82480_ / safeHorizontal) * speed + yComp, 0.0);
					LavaBombEntity bomb = new LavaBombEntity(entity, motion.f_82479_, motion.f_82480_, motion.f_82481_, entity.m_9236_());
					bomb.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
					entity.m_9236_().m_7967_(bomb);
				}
			}
		}
	}
}
