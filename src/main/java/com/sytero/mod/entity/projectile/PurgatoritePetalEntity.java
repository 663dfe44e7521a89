/*
 * A thrown petal that removes itself on any hit or after 200 ticks, playing METAL_HIT on impact.
 * An entity hit zeroes the target's f_19802_ and deals 18 through a source tied to the petal and
 * its living owner. The owner is then healed by 7.5 when the damage lands. m_7307_ matches the
 * owner itself and otherwise defers to the owner's own m_7307_.
 */
package com.sytero.mod.entity.projectile;

import com.sytero.mod.init.ModEntity;
import com.sytero.mod.init.ModSoundEvent;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

import org.jetbrains.annotations.NotNull;

import vzling.lib.particle.EntityTrailParticleOptions;

public class PurgatoritePetalEntity extends ThrowableProjectile {
	public PurgatoritePetalEntity(EntityType<? extends ThrowableProjectile> entity, Level world) {
		super(entity, world);
	}
	
	public PurgatoritePetalEntity(LivingEntity shooter, Level world) {
		super(ModEntity.PURGATORITE_PETAL.get(), shooter, world);
	}

	protected void m_8097_() {}
	
    protected float m_7139_() {
        return 0.0F;
     }
    
    @Override
    public boolean m_7307_(@NotNull Entity pEntity) {
       // The owner matches itself. When an owner exists, other entities are judged by the owner's
       // rule, and the parent decides only when there is none.
       if (pEntity == this.m_19749_()) {
          return true;
       } else if (this.m_19749_() != null) {
          return this.m_19749_().m_7307_(pEntity);
       } else {
          return super.m_7307_(pEntity);
       }
    }
    
    @Override
    public void m_8119_() {
    	super.m_8119_();
    	if(f_19797_ == 1) {
    		this.m_9236_().m_7106_(new EntityTrailParticleOptions(234, 136, 44, Integer.MAX_VALUE, 0.5f, this.m_19879_()), this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0, 0);
    	}
    	if(this.f_19797_ >= 200) this.m_146870_();
    }

    @Override
	protected void m_5790_(@NotNull EntityHitResult entityHit) {
    	super.m_5790_(entityHit);
    	if(entityHit.m_82443_() instanceof LivingEntity) {
    		LivingEntity target = (LivingEntity)entityHit.m_82443_();
    		target.f_19802_ = 0;
    		// The heal needs both a successful m_6469_ and a living owner. A missing or non-living
    		// owner still deals the damage, with a null attacker.
    		if(target.m_6469_(this.m_269291_().m_269299_(this, this.m_19749_() instanceof LivingEntity ? (LivingEntity)this.m_19749_():null), 18f) && this.m_19749_() instanceof LivingEntity) {
    			LivingEntity shooter = (LivingEntity)this.m_19749_();
	    		shooter.m_5634_(7.5f);
    		}
    	}
	}
    
    @Override
    protected void m_6532_(@NotNull HitResult pResult) {
    	// The parent call runs first, so the hit is handled before the sound plays and the petal
    	// is removed.
    	super.m_6532_(pResult);
    	this.m_5496_(ModSoundEvent.METAL_HIT.get(), 0.7f, 1.2f);
    	this.m_146870_();
    }
}
