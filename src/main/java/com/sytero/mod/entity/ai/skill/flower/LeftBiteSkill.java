/*
 * Runs a timed bite for PurgatoriteFlowerEntity, with each check in effect firing on one exact
 * getSkillTick value: a sound at 20, a sound and a light camera shake at 23, and the hit at 26.
 * The hit collects living entities in a box ahead of the flower and skips the flower itself and
 * anything for which m_7307_ is true. It then either puts a blocking player's held item on
 * cooldown or deals forced damage. getAnimation supplies BITE_LEFT.
 */
package com.sytero.mod.entity.ai.skill.flower;

import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import vzling.lib.animation.VzlingAnimation;
import vzling.lib.entity.mob.ai.skill.BaseSkill;
import vzling.lib.util.CameraUtil;
import vzling.lib.util.EntityUtil;
import vzling.lib.util.VecUtil;

public class LeftBiteSkill extends BaseSkill<PurgatoriteFlowerEntity> {

	public static final int ID = 0;

	public LeftBiteSkill() {
		super(ID, 55, 5, 80);
	}

	@Override
	public VzlingAnimation getAnimation(PurgatoriteFlowerEntity entity) {
		return entity.BITE_LEFT;
	}

	@Override
	public void tick(PurgatoriteFlowerEntity entity) {
	}

	@Override
	public void effect(PurgatoriteFlowerEntity entity) {
		entity.m_5448_();
		entity.m_21573_().m_26573_();
		// The checks for 23 and 20 test separate equal values, so their order here does not change
		// what plays.
		if (entity.getSkillTick() == 23) {
			entity.m_5496_(SoundEvents.f_12317_, 2.0F, 0.2F);
			CameraUtil.sendCameraShakePacket(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 12.0, 0.2F, 2);
		}
		if (entity.getSkillTick() == 20) {
			entity.m_5496_(SoundEvents.f_11865_, 3.0F, 1.0F);
		}
		if (entity.getSkillTick() == 26) {
			// The hit area is built around a point 3.25 ahead of a pivot lifted 0.25, using
			// f_20883_ as the facing for VecUtil.offsetForward. The box starts with zero size at
			// that point, so m_82400_(2.25) alone sets its reach.
			Vec3 pivot = entity.m_20182_().m_82520_(0.0, 0.25, 0.0);
			Vec3 centerPos = VecUtil.offsetForward(pivot, 0.0F, entity.f_20883_, 3.25);
			AABB box = new AABB(centerPos.m_7096_(), centerPos.m_7098_(), centerPos.m_7094_(), centerPos.m_7096_(), centerPos.m_7098_(),
					centerPos.m_7094_()).m_82400_(2.25);
			List<LivingEntity> targets = entity.m_9236_().m_6443_(LivingEntity.class, box,
					EntitySelector.f_20406_);
			for (LivingEntity target : targets) {
				if (target == entity || entity.m_7307_(target))
					continue;
				// This is zeroed for every accepted target, including a blocking player who then
				// takes no damage.
				target.f_19802_ = 0;
				// Sent once per accepted target, so three targets mean three shake packets.
				CameraUtil.sendCameraShakePacket(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 12.0, 2.2F, 3);
				// A blocking player gets the shield put on cooldown instead of taking damage
				boolean shieldBroke = false;
				if (target instanceof Player player && player.m_21254_()) {
					ItemStack shield = player.m_21211_();
					player.m_36335_().m_41524_(shield.m_41720_(), 140);
					player.m_5810_();
					player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
							SoundEvents.f_12347_, player.m_5720_(), 1.0F, 1.0F);
					if (player.m_9236_() instanceof ServerLevel slevel) {
						slevel.m_8767_(ParticleTypes.f_123797_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 20, 0.5, 0.5, 0.5, 0.5);
					}
					shieldBroke = true;
				}
				if (!shieldBroke) {
					// The 3.2F and 9.0F are passed as given, and the burst follows only if this
					// returns true.
					if (EntityUtil.doForceHurtTarget(entity, target, false, 3.2F, 9.0F)) {
						if (entity.m_9236_() instanceof ServerLevel slevel) {
							for (int i = 0; i < 20; i++) {
								// Each of the 20 particles gets its own random angle, and cos and
								// sin times 0.3 spread the bursts in a ring of horizontal
								// directions, each with 0.1 upward.
								double angle = entity.m_217043_().m_188500_() * Math.PI * 2.0;
								slevel.m_8767_(ParticleTypes.f_123744_, target.m_20185_(), target.m_20186_() + 0.5, target.m_20189_(), 0, Math.cos(angle) * 0.3, 0.1, Math.sin(angle) * 0.3, 1.0);
							}
						}
					}
				}
			}
		}
	}
}
