/*
 * Runs the Ancient Molen's swing attack in two fixed steps of effect. On skill tick 27 it may
 * lunge toward a distant target, plays a sound and shakes the camera. On tick 30 it strikes living
 * entities in a cube centred 2.25 blocks ahead. A player for whom m_21254_ is true takes no
 * damage; instead their m_21211_ item is passed with 140 to m_36335_().m_41524_. Anyone else who
 * is hurt is knocked back and marked with ripple and ring particles. Skeletons owned by this
 * entity are skipped, using the same UUID check as the summon skill.
 */
package com.sytero.mod.entity.skill.molen;

import com.sytero.mod.entity.AncientMolenEntity;
import com.sytero.mod.entity.SoulSkeletonEntity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import vzling.lib.entity.skill.BaseSkill;
import vzling.lib.util.CameraUtil;
import vzling.lib.util.EntityUtil;
import vzling.lib.util.ParticleUtil;
import vzling.lib.util.VecUtil;

public class SwingSkill extends BaseSkill<AncientMolenEntity> {
    public static final int ID = 2;

    public SwingSkill() {
        super(ID, 50, 18, 80);
    }

    @Override
    public void tick(AncientMolenEntity entity) {
    }
    
    @Override
    public void effect(AncientMolenEntity entity) {
        LivingEntity currentTarget = entity.m_5448_();
        entity.m_21573_().m_26573_();
        
        if(entity.getSkillTick() == 27) {
            // The lunge applies only when a target exists and is more than 2 blocks away. The unit
            // vector to the target is scaled by 0.75 and only its X and Z are kept, so a target 3
            // blocks due +X gives (0.75, 0, 0), and a target higher up gives less horizontal
            // speed.
            if(currentTarget != null && entity.m_20270_(currentTarget) > 2.0) {
                Vec3 vec3d = currentTarget.m_20182_().m_82546_(entity.m_20182_()).m_82541_().m_82490_(0.75f);
                entity.m_20334_(vec3d.m_7096_(), 0.0, vec3d.m_7094_());
            }
            
            entity.m_5496_(SoundEvents.f_12317_, 2.0f, 0.2f);
            
            CameraUtil.sendCameraShakePacket(entity.m_9236_(),
                entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 12.0, 1.2f, 5);
        }
        
        if(entity.getSkillTick() == 30) {
            // The hit centre is 2.25 blocks forward along body yaw and 0.25 up. The box grows that
            // point by 3, giving a 6-block cube.
            Vec3 pos3 = VecUtil.offsetForward(
                entity.m_20182_().m_82520_(0.0f, 0.25f, 0.0f), 
                0.0f, entity.f_20883_, 2.25);
                
            for (LivingEntity targetEntity : entity.m_9236_().m_6443_(
          		  LivingEntity.class, 
          		  new AABB(pos3.m_7096_(), pos3.m_7098_(), pos3.m_7094_(), pos3.m_7096_(), pos3.m_7098_(), pos3.m_7094_()).m_82400_(3.0), 
          		  EntitySelector.f_20406_)) {
              if (targetEntity != entity && !entity.m_7307_(targetEntity)) {
            	  if(targetEntity instanceof SoulSkeletonEntity skeletonEntity && skeletonEntity.getOwner() != null 
            			  && skeletonEntity.getOwner().m_20148_().equals(entity.m_20148_())) {
            		  continue;
            	  }
            	  
            	  // didKnockback is set only by the player branch below. Once it is true, the
            	  // damage step is skipped, so that player gets neither hurt, knockback nor hit
            	  // particles.
            	  boolean didKnockback = false;
            	  if(targetEntity instanceof Player player && player.m_21254_()) {
	                    ItemStack shield = player.m_21211_();
	                    player.m_36335_().m_41524_(shield.m_41720_(), 140);
	                    player.m_5810_();
						player.m_9236_().m_6263_(null, 
			                  player.m_20185_(), player.m_20186_(), player.m_20189_(), 
			            	      SoundEvents.f_12347_, player.m_5720_(), 1.0f, 1.0f);
	                    
	                    if (player.m_9236_() instanceof ServerLevel serverlevel) {
		                    serverlevel.m_8767_(
		                  	      ParticleTypes.f_123797_, 
		                  	         player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 
		                  	         20, 0.5, 0.5, 0.5, 0.5);
	                    }
	                    
	                    didKnockback = true;
            	  }
            	  
                  // Knockback of strength 1.25 takes the attacker-minus-target X and Z differences
                  // as its direction arguments. The sound and particles that follow only run when
                  // the hurt succeeds.
                  if(!didKnockback && EntityUtil.doForceHurtTarget(entity, targetEntity, false, 1.4f, 0.0f)) {
                	  EntityUtil.forceKnockback(targetEntity, 1.25, 
				    		  entity.m_20185_() - targetEntity.m_20185_(), 
				    		  entity.m_20189_() - targetEntity.m_20189_());
    			
				  	  entity.m_5496_(SoundEvents.f_11669_, 2.0f, 0.5f);
				  	  
					   if (targetEntity.m_9236_() instanceof ServerLevel serverlevel) {
						   // particleSpeed is built by Vec3.m_82498_ from negated m_146909_ and
						   // f_20885_, then scaled by 0.25. It becomes the motion of a vertical
						   // ripple of size 2.5 one block above pos3, rotated by negated body yaw.
						   Vec3 particleSpeed = Vec3.m_82498_(-entity.m_146909_(), entity.f_20885_);
						   particleSpeed = particleSpeed.m_82490_(0.25f);
						   
						   serverlevel.m_8767_(
				         	 ParticleUtil.createVerticalRippleData(0.0f, -entity.f_20883_, 0.0f, 2.5f), 
					             pos3.m_7096_(), pos3.m_7098_() + 1.0, pos3.m_7094_(), 
					             0, particleSpeed.m_7096_(), particleSpeed.m_7098_(), particleSpeed.m_7094_(), 1.0);
					    }
					   
					   if (entity.m_9236_() instanceof ServerLevel serverlevel) {
						   // 20 particles appear half a block above the hit target's position,
						   // each with a random angle so the (cos, sin) * 0.3 values spread them
						   // around a ring.
						   for (int j = 0; j < 20; ++j) {
							   double angle = entity.m_217043_().m_188500_() * Math.PI * 2.0;
							   serverlevel.m_8767_(ParticleTypes.f_123746_, 
								   targetEntity.m_20185_(), targetEntity.m_20186_() + 0.5, targetEntity.m_20189_(), 0,
				                     Math.cos(angle) * 0.3, 0.1, Math.sin(angle) * 0.3, 1.0);
						   }
					   }
                  }
              }
            }
        }
    }
}
