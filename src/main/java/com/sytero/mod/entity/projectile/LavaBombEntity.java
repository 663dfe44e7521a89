/*
 * A thrown projectile that acts when it hits a block or an entity. On a hit it spawns server
 * particles, knocks up falling blocks and plays a sound. It then damages each living entity near
 * its box, except the m_19749_ entity, sends a camera shake and removes itself. The shooter
 * constructor attaches the shooter through m_5602_ and copies its f_20885_ yaw before placing the
 * bomb. Each tick spawns the trail once, adds client particles when the m_19749_ entity is a
 * PurgatoriteFlowerEntity, and removes the bomb at tick 200.
 */
package com.sytero.mod.entity.projectile;

import java.util.List;

import com.sytero.mod.client.particle.lib.ArcTrailParticleOptions;
import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;
import com.sytero.mod.init.ModEntity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import vzling.lib.particle.EntityTrailParticleOptions;
import vzling.lib.particle.HorizontalRippleParticleOptions;
import vzling.lib.util.CameraUtil;
import vzling.lib.util.EntityUtil;

public class LavaBombEntity extends ThrowableProjectile	{
	public LavaBombEntity(EntityType<? extends ThrowableProjectile> entity, Level world) {
		super(entity, world);
	}
	
	public LavaBombEntity(@Nullable LivingEntity shooter, double x, double y, double z, Level world) {
		super(ModEntity.LAVA_BOMB.get(), world);
		// A null shooter is allowed; the m_5602_ and yaw steps are then skipped.
		if(shooter != null) {
			this.m_5602_(shooter);
			this.m_146922_(shooter.f_20885_);
		}
		this.m_20334_(x, y, z);
	}

	protected void m_8097_() {}

	@Override
	public void m_7380_(@NotNull CompoundTag pCompound) {
		super.m_7380_(pCompound);
	}
	
	@Override
	public void m_7378_(@NotNull CompoundTag pCompound) {
		super.m_7378_(pCompound);
	}
	
	/**
	 * Always answers false, replacing the parent's check.
	 */
	public boolean m_20069_() {
		return false;
	}
	
    protected float m_7139_() {
        return 0.15F;
     }
    
    @Override
    public void m_8119_() {
    	super.m_8119_();
    	// On the first tick only, one trail particle is bound to this entity through m_19879_.
    	if(f_19797_ == 1) {
    		this.m_9236_().m_7106_(new EntityTrailParticleOptions(242, 111, 45, Integer.MAX_VALUE, 0.75f, this.m_19879_()), this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0, 0);
    	}
    	
    	// These particles are client-only, spread up to 1 block horizontally and centered half a
    	// block above the bomb.
    	if(this.m_9236_().f_46443_ && this.m_19749_() instanceof PurgatoriteFlowerEntity)
    		this.m_9236_().m_7106_(ParticleTypes.f_123744_, this.m_20185_()+(f_19796_.m_188500_()-0.5)*2, this.m_20186_()+0.5+(f_19796_.m_188500_()-0.5), this.m_20189_()+(f_19796_.m_188500_()-0.5)*2, 0, 0.05, 0);
    	
    	// Caps the life of a bomb that never hits anything at 200 ticks.
    	if(this.f_19797_ >= 200) this.m_146870_();
    }
    
    @Override
    protected void m_8060_(@NotNull BlockHitResult pResult) {
    	super.m_8060_(pResult);
    	// A block hit passes damage 0.9 and heal 5; an entity hit below passes 1.2 and 7.
    	this.applyHitEffects(0.9f, 5f);
    	this.m_146870_();
    }

    @Override
	protected void m_5790_(@NotNull EntityHitResult pResult) {
    	super.m_5790_(pResult);
    	this.applyHitEffects(1.2f, 7f);
    	this.m_146870_();
	}
    
    private void applyHitEffects(float damage, float heal) {
    	// Only the particles depend on a server level; the falling blocks, sound, damage and shake
    	// below run on either side.
    	if(m_9236_() instanceof ServerLevel lvl) {
			for(int i = 0; i < 5; i++)
				ArcTrailParticleOptions.spawn(lvl
					,new Vec3(this.m_20185_(), this.m_20186_(), this.m_20189_())
					,this.m_20185_()+(f_19796_.m_188500_()*8-4), this.m_20186_()+(f_19796_.m_188500_()*1.25), this.m_20189_()+(f_19796_.m_188500_()*8-4)
					,250, 204, 52, 10, 0.1f, 0.55f);
			
			for(int i = 0; i < 30; i++) {
				double f = f_19796_.m_188500_()*Math.PI*2;
				// A random angle f gives a horizontal velocity of (cos f, sin f) * 0.3 with 0.1
				// upward. The count is 0, so the offsets act as a direction and the thirty
				// particles form a ring.
				lvl.m_8767_(ParticleTypes.f_123744_, this.m_20182_().m_7096_(), this.m_20182_().m_7098_(), this.m_20182_().m_7094_(), 0, Math.cos(f)*0.3, 0.1, Math.sin(f)*0.3, 1);
			}
			
			lvl.m_8767_(new HorizontalRippleParticleOptions(5, 10), this.m_20185_(), this.m_20186_()+0.25, this.m_20189_(), 0, 0, 0, 0, 0);
		}
    	
    	EntityUtil.spawnFallingBlocks(m_9236_(), null, this.m_20183_().m_7495_(), 2, 0.5, 0);
    	this.m_5496_(SoundEvents.f_11913_, 2f, 0.8f);
    	
    	// The search box is the bomb's bounding box grown by 2 on each axis.
    	List<LivingEntity> list = m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82377_(2, 2, 2));
    	for(LivingEntity target : list) {
    		if(target != this.m_19749_()) {
    			// A Mob owner deals damage through EntityUtil.doForceHurtTarget with the damage
    			// and heal values, after zeroing target.f_19802_.
    			if(this.m_19749_() instanceof Mob) {
    				target.f_19802_ = 0;
    				EntityUtil.doForceHurtTarget((Mob)this.m_19749_(), target, false, damage, heal);
    			} else {
    				// Any other owner, or no owner, deals a flat 7 whatever the damage argument
    				// is.
    				target.m_6469_(this.m_269291_().m_269299_(this, this.m_19749_() instanceof LivingEntity ? (LivingEntity)this.m_19749_():null), 7f);
    			}
    			// Each target except the owner gets at least 160 through m_7311_, whichever branch
    			// dealt the damage.
    			target.m_7311_(Math.max(target.m_20094_(), 160));
    		}
    	}
    	CameraUtil.sendCameraShakePacket(m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 12f, 1.6f, 5);
    }
}
