/*
 * A beam attack built on RayAttack whose damage, anchor point, lifetime and hit effects depend on
 * its caster. Each tick updatePosition plays a sound. Unless the beam is independent, it then
 * re-anchors the beam through getPositionForCaster. It starts discarding the beam when the caster
 * is gone or, for a PurgatoriteFlowerEntity, when the flower's skill no longer fits. Hits go
 * through doHurtTarget, which burns the target and heals a living caster. addEndParticles and
 * addEndParticlesServer draw the client and server effects at the hit location.
 */
package com.sytero.mod.entity.projectile;

import com.sytero.mod.client.particle.lib.ArcTrailParticleOptions;
import com.sytero.mod.client.particle.lib.RippleParticleOptions;
import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;
import com.sytero.mod.entity.projectile.lib.RayAttack;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import vzling.lib.util.CameraUtil;
import vzling.lib.util.VecUtil;

public class FlowerFlameBeam extends RayAttack {
	
	public FlowerFlameBeam(EntityType<? extends FlowerFlameBeam> type, Level world) {
		super(type, world);
	}

	public FlowerFlameBeam(EntityType<? extends FlowerFlameBeam> pType, Level worldIn, LivingEntity caster, double originX, double originY, double originZ, float yRot, float xRot) {
		super(pType, worldIn, caster, originX, originY, originZ, yRot, xRot);
	}
	
	@Override
	public float getAttackDamage() {
		// Damage is doubled to 16 only when a caster exists and is a PurgatoriteFlowerEntity. A
		// missing caster or any other caster gives 8.
		return getCaster().isPresent() && (getCaster().get() instanceof PurgatoriteFlowerEntity)?16f:8f;
	}
	
	@Override
	public void updateRotations() {
		// An independent beam keeps its current rotation; only a beam tied to a caster runs the
		// parent's rotation update.
		if(independent) return;
		super.updateRotations();
	}
	
	@Override
	public DamageSource getDamageSource() {
		Entity shooter = this.m_19749_();
		// Uses the parent's damage source whenever the m_19749_ entity is not living, including
		// null, since instanceof is false for null.
		return (shooter instanceof LivingEntity) ? this.m_269291_().m_269333_((LivingEntity)shooter) : super.getDamageSource();
	}
	
	@Override
	public void updatePosition() {
		// Any int modulo 1 is zero, so this sound plays on every tick.
		if(this.f_19797_ % 1 == 0)
			this.m_216990_(SoundEvents.f_11705_);
		
		// Independent beams skip both the repositioning and the discard checks below, so this
		// method never ends them.
		if(independent) return;
		
		getCaster().ifPresentOrElse(shooter -> {
			this.m_146884_(getPositionForCaster(shooter, shooter.m_20182_()));
			if(!independent && shooter instanceof PurgatoriteFlowerEntity) {
				PurgatoriteFlowerEntity flower = (PurgatoriteFlowerEntity)shooter;
				int type = flower.getSkillType();
				// Skill 5 ends after 70 ticks, skill 7 after 115; any other skill ends the beam at once
				boolean discard = !flower.m_6084_() || (type != 5 && type != 7) ? true : (type == 5 ? (flower.getSkillTick() >= 70) : (flower.getSkillTick() >= 115));
				// Example: in skill 7 a skill tick of 114 keeps the beam and 115 starts the
				// discard. A flower for which m_6084_ is false discards under any skill.
				if(discard)
					this.beginDiscard();
			}
		}, () -> {
			// With no caster there is nothing to follow, so a dependent beam begins discarding.
			if(!independent)
				this.beginDiscard();
		});
	}

	@Override
	public void doHurtTarget(LivingEntity target, DamageSource source) {
		// The burn and the caster heal follow only when m_6469_ reports that the hit landed.
		if(target.m_6469_(source, this.getAttackDamage())) {
			// Takes the larger of the target's m_20094_ value and 100, so a longer existing value
			// is never shortened.
			target.m_7311_(Math.max(target.m_20094_(), 100));
			getCaster().ifPresent(caster -> {
				if(caster instanceof LivingEntity) {
					LivingEntity living = (LivingEntity)caster;
					// A living caster gains 5 through m_5634_ for each successful hit; a
					// non-living caster gets nothing.
					living.m_5634_(5);
				}
			});
		}
	}

	@Override
	public void addEndParticles(Vec3 hitLocation) {
		// The coordinates are floored, so -0.5 maps to block -1. The smoke burst
		// needs a block below that fails m_60795_.
		if(!this.m_9236_().m_8055_(BlockPos.m_274446_(hitLocation).m_7495_()).m_60795_()) {
			// Runs on ticks 2, 5, 8 and so on, spawning four particles, each jittered up to half a
			// block on every axis.
			if(this.f_19797_ % 3 == 2) {
				for(int v = 0; v < 4; v++) this.m_9236_().m_7106_(ParticleTypes.f_123756_, hitLocation.f_82479_+this.f_19796_.m_188501_()-0.5, hitLocation.f_82480_+this.f_19796_.m_188501_()-0.5, hitLocation.f_82481_+this.f_19796_.m_188501_()-0.5, 1, 0, 0);
			}
		}
		// These three particles spawn whether or not the block check passed, each with a random
		// velocity between -0.25 and 0.25 per axis.
		for(int v = 0; v < 3; v++) this.m_9236_().m_7106_(ParticleTypes.f_123744_, hitLocation.f_82479_+this.f_19796_.m_188500_()-0.5, hitLocation.f_82480_+this.f_19796_.m_188500_()-0.5, hitLocation.f_82481_+this.f_19796_.m_188500_()-0.5, (this.f_19796_.m_188500_()-0.5)*0.5, (this.f_19796_.m_188500_()-0.5)*0.5, (this.f_19796_.m_188500_()-0.5)*0.5);
	}
	
	@Override
	public void addEndParticlesServer(ServerLevel level, Vec3 hitLocation) {
		if(f_19797_ == 1) {
		}
		// A shake centered on the hit point is sent on every server call.
		CameraUtil.sendCameraShakePacket(this.m_9236_(), hitLocation.f_82479_, hitLocation.f_82480_, hitLocation.f_82481_, 16, 0.3f, 5);
		
		// Only a dependent beam whose m_19749_ entity is a PurgatoriteFlowerEntity gets these. A
		// ripple appears at the beam's position every fifth tick. An arc trail starts from a
		// random point within 4 blocks per axis and ends at the beam.
		if(!independent && this.m_19749_() instanceof PurgatoriteFlowerEntity) {
			if(this.f_19797_ % 5 == 0) RippleParticleOptions.spawn(level, this.m_20185_(), this.m_20186_(), this.m_20189_(), 250, 204, 52, 0, 0, 0, 5.5f, 8, false, true, false, true);
			
			ArcTrailParticleOptions.spawn(level
					,new Vec3(this.m_20185_()+(f_19796_.m_188500_()*8-4), this.m_20186_()+(f_19796_.m_188500_()*8-4), this.m_20189_()+(f_19796_.m_188500_()*8-4))
					,this.m_20185_(), this.m_20186_(), this.m_20189_(), 244, 233, 137, 6, 0.25f, 0.95f);
		}
		
		// Two arcs are spawned on each call: one from the beam to a point within 1 block of the
		// hit, and one from the hit to a point within 2 blocks of it.
		ArcTrailParticleOptions.spawn(level
				,new Vec3(this.m_20185_(), this.m_20186_(), this.m_20189_())
				,hitLocation.f_82479_+(f_19796_.m_188500_()*2-1), hitLocation.f_82480_+(f_19796_.m_188500_()*2-1), hitLocation.f_82481_+(f_19796_.m_188500_()*2-1)
				,248, 131, 53, 10, 0.15f, 0.75f);
		ArcTrailParticleOptions.spawn(level
				,new Vec3(hitLocation.f_82479_, hitLocation.f_82480_, hitLocation.f_82481_)
				,hitLocation.f_82479_+(f_19796_.m_188500_()*4-2), hitLocation.f_82480_+(f_19796_.m_188500_()*4-2), hitLocation.f_82481_+(f_19796_.m_188500_()*4-2)
				,250, 204, 52, 10, 0.1f, 0.35f);
	}

	@Override
	public float getRotationSpeed() {
		// The rotation speed is 0.3 through tick 10 and 0.7 from tick 11 on.
		return this.f_19797_ > 10 ? 0.7f:0.3f;
	}
	
	public boolean m_6000_(double x, double y, double z) {
		// Divides the m_20275_ value by 16 before handing it to the m_6783_ check.
		return this.m_6783_(this.m_20275_(x, y, z) / 16.0);
	}
	
	@Override
	public Vec3 getPositionForCaster(Entity caster, Vec3 position) {
		// Passes 1 as particleTicks; updatePosition reaches the three-argument form through this
		// overload.
		return this.getPositionForCaster(caster, position, 1);
	}
	
	@Override
	public Vec3 getPositionForCaster(Entity caster, Vec3 position, float particleTicks) {
		// A flower in skill 7 picks its anchor by phase. Any other caster, or a flower in another
		// skill, takes the default branch.
		if(caster instanceof PurgatoriteFlowerEntity && ((PurgatoriteFlowerEntity)caster).getSkillType() == 7) {
			if(((PurgatoriteFlowerEntity)caster).getPhase() == 3) {
				Vec3 newPos = position.m_82520_(0, caster.m_20206_()-1.25, 0);
				// Phase 3 sets the anchor 1.25 below the m_20206_ height and offsets it by 2
				// through VecUtil.offsetForward, using the blended yaw.
				return VecUtil.offsetForward(newPos, 0, Mth.m_14179_(particleTicks, caster.f_19859_, caster.m_146908_()), 2);
			} else {
				// Other phases of skill 7 set the anchor 2 below the height, with no sideways or
				// forward offset.
				return position.m_82520_(0, caster.m_20206_()-2, 0);
				
			}
		} else {
			Vec3 newPos = position.m_82520_(0, caster.m_20206_()-1.5, 0);
			// The default anchor is 1.5 below the height, offset by 3 through
			// VecUtil.offsetForward.
			return VecUtil.offsetForward(newPos, 0, Mth.m_14179_(particleTicks, caster.f_19859_, caster.m_146908_()), 3);
		}
	}
}
