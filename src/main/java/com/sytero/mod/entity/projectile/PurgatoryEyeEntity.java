/*
 * A flying entity that signalTo aims at a target. On the server each tick it steers toward that
 * target, turning its pitch and yaw toward its motion, and after 80 ticks it bursts into particles
 * with a sound and is removed. Client ticks only draw a two-particle trail and advance the
 * position through m_20343_. m_7846_ supplies a PURGATORY_EYE stack. m_7378_ and m_7380_ read and
 * write nothing, so the target and life are not saved.
 */
package com.sytero.mod.entity.projectile;

import com.sytero.mod.init.ModItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PurgatoryEyeEntity extends Entity implements ItemSupplier {
	/**
	 * Target x, set only by signalTo and read by the server branch of m_8119_. All three target
	 * fields stay 0 until signalTo runs.
	 */
	private double tx;
	private double ty;
	private double tz;
	/**
	 * Counts server ticks since the last signalTo; the eye is removed when it passes 80.
	 */
	private int life;

	public PurgatoryEyeEntity(EntityType<? extends PurgatoryEyeEntity> entity, Level level) {
		super(entity, level);
	}

	protected void m_8097_() {}
	protected void m_7378_(CompoundTag pCompound) {}
	protected void m_7380_(CompoundTag pCompound) {}

	public boolean m_6783_(double distance) {
		// The base is four times the box's m_82309_ value, or 4 when that is NaN, multiplied by 64
		// and then squared. For example, a value of 0.25 gives 64, so distances below 4096 pass.
		double renderDistance = this.m_20191_().m_82309_() * 4.0;
		if (Double.isNaN(renderDistance)) {
			renderDistance = 4.0;
		}

		renderDistance *= 64.0;
		return distance < renderDistance * renderDistance;
	}

	public void signalTo(BlockPos pPos) {
		double x = (double) pPos.m_123341_();
		int y = pPos.m_123342_();
		double z = (double) pPos.m_123343_();
		double xd = x - this.m_20185_();
		double zd = z - this.m_20189_();
		double hdist = Math.sqrt(xd * xd + zd * zd);
		// Targets further than 12 blocks away are approached along the same direction, 8 blocks up
		if (hdist > 12.0D) {
			// Example: a target 30 east and 40 south (hdist 50) sets the aim point 7.2 east and
			// 9.6 south of the eye.
			this.tx = this.m_20185_() + xd / hdist * 12.0D;
			this.tz = this.m_20189_() + zd / hdist * 12.0D;
			this.ty = this.m_20186_() + 8.0D;
		} else {
			this.tx = x;
			// A near target uses the block's integer coordinates as given, with no centering.
			this.ty = y;
			this.tz = z;
		}

		// Resetting life gives each signal a fresh 80-tick flight.
		this.life = 0;
	}

	public ItemStack m_7846_() {
		return new ItemStack(ModItem.PURGATORY_EYE.get());
	}

	public void m_6001_(double pX, double pY, double pZ) {
		this.m_20334_(pX, pY, pZ);
		// Rotation is set only while both previous rotations are still zero. The m_14136_ results
		// for (x, z) and for (y, horizontal length) are converted from radians to degrees.
		if (this.f_19860_ == 0.0F && this.f_19859_ == 0.0F) {
			double hdist = Math.sqrt(pX * pX + pZ * pZ);
			this.m_146922_((float) (Mth.m_14136_(pX, pZ) * (180.0 / Math.PI)));
			this.m_146926_((float) (Mth.m_14136_(pY, hdist) * (180.0 / Math.PI)));
			this.f_19859_ = this.m_146908_();
			this.f_19860_ = this.m_146909_();
		}

	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		Vec3 pMovement = this.m_20184_();
		double x = this.m_20185_() + pMovement.f_82479_;
		double y = this.m_20186_() + pMovement.f_82480_;
		double z = this.m_20189_() + pMovement.f_82481_;
		double hdist = pMovement.m_165924_();
		this.m_146926_(lerpRotation(this.f_19860_, (float) (Mth.m_14136_(pMovement.f_82480_, hdist) * (180.0 / Math.PI))));
		this.m_146922_(lerpRotation(this.f_19859_, (float) (Mth.m_14136_(pMovement.f_82479_, pMovement.f_82481_) * (180.0 / Math.PI))));
		if (!this.m_9236_().f_46443_) {
			double xd = this.tx - x;
			double zd = this.tz - z;
			float rx = (float) Math.sqrt(xd * xd + zd * zd);
			float ry = (float) Mth.m_14136_(zd, xd);
			// Horizontal speed comes from m_14139_ with 0.0025 between the current horizontal
			// speed hdist and the remaining distance rx.
			double l = Mth.m_14139_(0.0025, (double) hdist, (double) rx);
			double yMot = pMovement.f_82480_;
			// Within 1 block horizontally, the horizontal and vertical speeds are both cut by 20%
			// each tick.
			if (rx < 1.0F) {
				l *= 0.8D;
				yMot *= 0.8D;
			}

			int y1d = this.m_20186_() < this.ty ? 1 : -1;
			// Vertical speed moves 1.5% of the way toward +1 below the target height and toward -1
			// at or above it. For example, a yMot of 0 below the target becomes 0.015.
			pMovement = new Vec3(Math.cos((double) ry) * l, yMot + ((double) y1d - yMot) * 0.015, Math.sin((double) ry) * l);
			this.m_20256_(pMovement);
			// Moves to the point computed from the old motion; the new motion takes effect on the
			// next tick.
			this.m_6034_(x, y, z);
			++this.life;
			// Expiry plays the sound on both sides, sends three particle bursts on a server level,
			// then removes the eye.
			if (this.life > 80) {
				this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11897_, SoundSource.NEUTRAL, 1.0F, 1.0F);
				if (this.m_9236_() instanceof ServerLevel) {
					ServerLevel lvl = (ServerLevel) this.m_9236_();
					lvl.m_8767_(ParticleTypes.f_123744_, this.m_20182_().m_7096_(), this.m_20182_().m_7098_(), this.m_20182_().m_7094_(), 16, 0.4, 0.4, 0.4, 0.05);
					lvl.m_8767_(ParticleTypes.f_123744_, this.m_20182_().m_7096_(), this.m_20182_().m_7098_(), this.m_20182_().m_7094_(), 12, 0.5, 0.5, 0.5, 0.06);
					lvl.m_8767_(ParticleTypes.f_123744_, this.m_20182_().m_7096_(), this.m_20182_().m_7098_(), this.m_20182_().m_7094_(), 20, 0.3, 0.3, 0.3, 0.1);
				}
				this.m_146870_();
			}

		} else {
			// Each client tick spawns two trail particles a quarter of the motion behind the next
			// position.
			this.m_9236_().m_7106_(ParticleTypes.f_123744_, x - pMovement.f_82479_ * 0.25, y - pMovement.f_82480_ * 0.25 + (f_19796_.m_188500_()-0.5)*0.2, z - pMovement.f_82481_ * 0.25, pMovement.f_82479_, pMovement.f_82480_, pMovement.f_82481_);
			this.m_9236_().m_7106_(ParticleTypes.f_123744_, x - pMovement.f_82479_ * 0.25, y - pMovement.f_82480_ * 0.25, z - pMovement.f_82481_ * 0.25, pMovement.f_82479_, pMovement.f_82480_+0.02, pMovement.f_82481_);
			this.m_20343_(x, y, z);
		}

	}

	private static float lerpRotation(float pCurRot, float pYRot) {
		float diff = Mth.m_14177_(pYRot - pCurRot);
		// The m_14177_ difference is wrapped into [-180, 180), and the rotation then moves 10% of
		// the way. For example, a 20-degree difference turns it by 2 this tick.
		if (diff >= 180.0F) {
			diff -= 360.0F;
		}

		if (diff < -180.0F) {
			diff += 360.0F;
		}

		return pCurRot + diff * 0.1F;
	}
}
