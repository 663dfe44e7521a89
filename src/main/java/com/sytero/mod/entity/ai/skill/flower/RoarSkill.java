/*
 * Runs the flower's roar as a schedule keyed on getSkillTick. It spawns rings of
 * ShootingLaserEntity at ticks 0, 5 and 10, plays a sound at 1, sets off the blast at 28, and
 * spawns ripple particles every fifth tick from 30 to 60. The blast acts on each living entity in
 * range except the flower and those for which m_7307_ is true. It then shakes the camera once,
 * whether or not anything was hit. spawnRing is called with growing radii, so the lasers appear at
 * 3, then 6, then 9.
 */
package com.sytero.mod.entity.ai.skill.flower;

import com.sytero.mod.client.particle.lib.RippleParticleOptions;
import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;
import com.sytero.mod.entity.projectile.ShootingLaserEntity;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import vzling.lib.animation.VzlingAnimation;
import vzling.lib.entity.mob.ai.skill.BaseSkill;
import vzling.lib.init.VLMobEffect;
import vzling.lib.util.CameraUtil;
import vzling.lib.util.EntityUtil;
import vzling.lib.util.ParticleUtil;
import vzling.lib.util.VecUtil;

public class RoarSkill extends BaseSkill<PurgatoriteFlowerEntity> {

	public static final int ID = 6;

	public RoarSkill() {
		super(ID, 80, 24, 160);
	}

	@Override
	public VzlingAnimation getAnimation(PurgatoriteFlowerEntity entity) {
		return entity.ROAR;
	}

	@Override
	public void tick(PurgatoriteFlowerEntity entity) {
	}

	@Override
	public void effect(PurgatoriteFlowerEntity entity) {
		entity.m_21573_().m_26573_();

		if (entity.getSkillTick() == 1) {
			entity.m_5496_(SoundEvents.f_215772_, 2.0F, 1.0F);
		}
		if (entity.getSkillTick() == 28) {
			if (entity.m_9236_() instanceof ServerLevel slevel) {
				ParticleUtil.sendSphereParticles(slevel, ParticleTypes.f_123744_, entity.m_20185_(),
						entity.m_20186_() + entity.m_20206_() / 2.0, entity.m_20189_(), 0.0, 1024, 0.75D);
			}
			List<LivingEntity> targets = entity.m_9236_().m_6443_(LivingEntity.class,
					entity.m_20191_().m_82400_(4.0), EntitySelector.f_20406_);
			for (LivingEntity living : targets) {
				if (living != entity && !entity.m_7307_(living)) {
					// Math.max only ever raises this value to 100 and never shortens a larger one
					// already set.
					living.m_7311_(Math.max(living.m_20094_(), 100));
					// VERTIGO lasts 80 ticks at amplifier 0, with the ambient and visible flags
					// both false.
					EntityUtil.forceAddEffect(living, new MobEffectInstance(VLMobEffect.VERTIGO.get(), 80, 0, false, false));
					// The offset runs from the target to the flower: a flower at x 10 and a target
					// at x 13 gives -3. EntityUtil.knockback turns that into a push of strength
					// 0.9.
					EntityUtil.knockback(living, 0.9, entity.m_20185_() - living.m_20185_(), entity.m_20189_() - living.m_20189_());
					// Push the new motion to clients right away
					if (living.m_9236_() instanceof ServerLevel slevel) {
						slevel.m_7726_().m_8394_(living, new ClientboundSetEntityMotionPacket(living));
					}
				}
			}
			entity.m_5496_(SoundEvents.f_215769_, 5.0F, 0.7F);
			CameraUtil.sendCameraShakePacket(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 16.0, 3.0F, 32);
		}

		// True at 30, 35, 40, 45, 50, 55 and 60, so seven ripples spawn 3.0 ahead of the flower
		// and 2.0 above the pivot.
		if (entity.getSkillTick() >= 30 && entity.getSkillTick() <= 60 && entity.getSkillTick() % 5 == 0) {
			Vec3 pivot = entity.m_20182_().m_82520_(0.0, 0.25, 0.0);
			Vec3 flowerBasePos = VecUtil.offsetForward(pivot, 0.0F, entity.f_20883_, 3.0);

			RippleParticleOptions.spawn(entity.m_9236_(), flowerBasePos.f_82479_, flowerBasePos.f_82480_ + 2.0, flowerBasePos.f_82481_,
					250, 204, 52, 0.0F, 0.0F, 0.0F, 5.5F, 8, true, true, false, true);
		}

		if (entity.getSkillTick() == 0) {
			spawnRing(entity, 3.0);
		}

		if (entity.getSkillTick() == 5) {
			spawnRing(entity, 6.0);
		}

		if (entity.getSkillTick() == 10) {
			spawnRing(entity, 9.0);
		}
	}

	// Spawns a laser at each of the eight points around the entity at the given distance
	private void spawnRing(PurgatoriteFlowerEntity entity, double radius) {
		// i and j each run from -1 to 1 with the centre skipped, so the points lie on a square.
		// Edge midpoints are radius away, and corners are radius times the square root of 2, about
		// 4.24 for radius 3. Three calls make 24 lasers, all at the flower's y.
		for (int i = -1; i <= 1; i++) {
			for (int j = -1; j <= 1; j++) {
				if (i == 0 && j == 0)
					continue;
				ShootingLaserEntity laser = new ShootingLaserEntity(entity.m_9236_(), entity, entity.m_20185_() + (i * radius), entity.m_20186_(), entity.m_20189_() + (j * radius));
				entity.m_9236_().m_7967_(laser);
			}
		}
	}
}
