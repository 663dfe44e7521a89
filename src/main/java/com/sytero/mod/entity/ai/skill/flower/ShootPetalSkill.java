/*
 * Fires three rings of PurgatoritePetalEntity at skill ticks 20, 30 and 40, eight petals per ring
 * for 24 in all. Each petal starts 1.5 ahead of the flower and 1.0 up, and the first petal of each
 * ring points at the target when one exists.
 */
package com.sytero.mod.entity.ai.skill.flower;

import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;
import com.sytero.mod.entity.projectile.PurgatoritePetalEntity;
import com.sytero.mod.init.ModEntity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import vzling.lib.animation.VzlingAnimation;
import vzling.lib.entity.mob.ai.skill.BaseSkill;
import vzling.lib.util.VecUtil;

public class ShootPetalSkill extends BaseSkill<PurgatoriteFlowerEntity> {

	public static final int ID = 8;

	public ShootPetalSkill() {
		super(ID, 65, 24, 160);
	}

	@Override
	public VzlingAnimation getAnimation(PurgatoriteFlowerEntity entity) {
		return entity.SHOOT_PETAL;
	}

	@Override
	public void tick(PurgatoriteFlowerEntity entity) {
	}

	@Override
	public void effect(PurgatoriteFlowerEntity entity) {
		entity.m_21573_().m_26573_();
		LivingEntity target = entity.m_5448_();
		Vec3 pivot = entity.m_20182_().m_82520_(0.0, 0.0, 0.0);
		// Computed on every call, though read only on the three firing ticks.
		Vec3 spawnPos = VecUtil.offsetForward(pivot, 0.0F, entity.f_20883_, 1.5);

		if (entity.getSkillTick() == 20 || entity.getSkillTick() == 30 || entity.getSkillTick() == 40) {
			entity.m_5496_(SoundEvents.f_12520_, 2.0F, 1.2F);

			float baseAngle = 0.0F;
			if (target != null) {
				double dx = target.m_20185_() - entity.m_20185_();
				double dz = target.m_20189_() - entity.m_20189_();
				// atan2(dz, dx) matches the cos/sin order used below. A target at dx 0, dz 5 gives
				// pi/2, so the first petal heads along (0, 0, 1), straight at it. With no target
				// the ring starts along +x.
				baseAngle = (float) Math.atan2(dz, dx);
			}

			// Eight petals spread evenly around the circle, starting toward the target
			for (int i = 0; i < 8; i++) {
				double angle = baseAngle + Math.toRadians(i * 45);

				Vec3 dir = new Vec3(
						Math.cos(angle),
						0.0,
						Math.sin(angle)
				).m_82541_();

				PurgatoritePetalEntity petal = new PurgatoritePetalEntity(ModEntity.PURGATORITE_PETAL.get(), entity.m_9236_());
				petal.m_5602_(entity);
				petal.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_ + 1.0, spawnPos.f_82481_);
				// 1.5F * 1.5F evaluates to 2.25 and is passed together with 0.0F.
				petal.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, 1.5F * 1.5F, 0.0F);

				entity.m_9236_().m_7967_(petal);
			}
		}
	}
}
