/*
 * Runs the Ancient Molen's summon attack. Everything happens inside effect on skill tick 22, in
 * this order: a sound, then a 5x5 patch of falling blocks flung up just ahead of the body, then a
 * camera shake and particles at a point one block forward. Next, a hit lands on living entities
 * within 2.5 blocks of that point. Last, when the level's f_46443_ flag is false, four soul
 * skeletons spawn at diagonal corners around the entity. The hit loop skips any SoulSkeletonEntity
 * whose owner UUID matches this entity's, so skeletons from earlier casts are never damaged by
 * later ones.
 */
package com.sytero.mod.entity.skill.molen;

import com.sytero.mod.config.SyteRoConfig;
import com.sytero.mod.entity.AncientMolenEntity;
import com.sytero.mod.entity.SoulSkeletonEntity;
import com.sytero.mod.entity.lib.LivingEntitySquashAccessor;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import vzling.lib.entity.VzlingFallingBlockEntity;
import vzling.lib.entity.skill.BaseSkill;
import vzling.lib.init.MobEffectInit;
import vzling.lib.util.CameraUtil;
import vzling.lib.util.EntityUtil;
import vzling.lib.util.ParticleUtil;
import vzling.lib.util.VecUtil;

public class SummonSkill extends BaseSkill<AncientMolenEntity> {
    public static final int ID = 3;

    public SummonSkill() {
        super(ID, 65, 28, 360);
    }

    @Override
    public void tick(AncientMolenEntity entity) {
    }
    
    @Override
    public void effect(AncientMolenEntity entity) {
        LivingEntity currentTarget = entity.m_5448_();
        entity.m_21573_().m_26573_();
        
        // Every effect below fires once, on tick 22; on all other ticks only the two lines above
        // run.
        if (entity.getSkillTick() == 22) {
            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(),
                  entity.m_20189_(), SoundEvents.f_12513_, SoundSource.HOSTILE, 3.0f, 0.8f);
            // blockpos is one block forward along body yaw f_20883_ and one block below the entity
            // position. pos3 uses the same forward offset but is raised 0.25, and it centres the
            // particles and the hit box.
            BlockPos blockpos = BlockPos.m_274446_(VecUtil.offsetForward(
                  entity.m_20182_().m_82520_(0.0f, -1.0f, 0.0f), 0.0f, entity.f_20883_, 1.0));
            Vec3 pos3 = VecUtil.offsetForward(
                  entity.m_20182_().m_82520_(0.0f, 0.25f, 0.0f), 0.0f, entity.f_20883_, 1.0);
            
            // The loop visits the 25 positions of a 5x5 square in blockpos's layer, from (-2,0,-2)
            // to (2,0,2). Each position is used with chance 0.75, so about 19 blocks launch on
            // average.
            for(BlockPos pos : BlockPos.m_121940_(
            		blockpos.m_121955_(new Vec3i(-2, 0, -2)),
            		blockpos.m_121955_(new Vec3i(2, 0, 2)))) {
               if (entity.m_217043_().m_188501_() < 0.75) {
                  BlockState blockstate = entity.m_9236_().m_8055_(pos);
                  // Each falling block copies the block state found at pos and starts at that
                  // block's centre. Its upward speed is a random float times 0.45, so it lies
                  // between 0 and 0.45.
                  VzlingFallingBlockEntity fallingblockentity = new VzlingFallingBlockEntity(entity.m_9236_(), 
                		  pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, blockstate);
                  fallingblockentity.m_20334_(0.0, (double)(entity.m_217043_().m_188501_() * 0.45f), 0.0);
                  
                  entity.m_9236_().m_7967_(fallingblockentity);
               }
            }
            CameraUtil.sendCameraShakePacket(entity.m_9236_(),
                  entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 16.0, 1.2f, 5);
            
            // Particles are sent only when the level is a ServerLevel. One horizontal ripple of
            // size 6 appears at pos3, then 40 particles half a block higher, each with a random
            // angle so the (cos, sin) * 0.3 values spread them around a circle with 0.1 upward.
            if (entity.m_9236_() instanceof ServerLevel serverlevel) {
                serverlevel.m_8767_(
            		  ParticleUtil.createHorizontalRippleData(6.0f), 
                      pos3.m_7096_(), pos3.m_7098_(), pos3.m_7094_(), 
                      0, 0.0, 0.0, 0.0, 1.0);
                
                for (int j = 0; j < 40; ++j) {
                   double angle = entity.m_217043_().m_188500_() * Math.PI * 2.0;
                   serverlevel.m_8767_(ParticleTypes.f_123746_, 
                		   pos3.m_7096_(), pos3.m_7098_() + 0.5, pos3.m_7094_(), 0,
                                                        Math.cos(angle) * 0.3, 0.1, Math.sin(angle) * 0.3, 1.0);
                }
             }
            
            // The query box is the zero-size point pos3 grown by 2.5 on every axis, making a
            // 5-block cube. The entity itself and any entity for which m_7307_ is true are
            // skipped.
            for (LivingEntity targetEntity : entity.m_9236_().m_6443_(
          		  LivingEntity.class, 
          		  new AABB(pos3.m_7096_(), pos3.m_7098_(), pos3.m_7094_(), pos3.m_7096_(), pos3.m_7098_(), pos3.m_7094_()).m_82400_(2.5), 
          		  EntitySelector.f_20406_)) {
              if (targetEntity != entity && !entity.m_7307_(targetEntity)) {
            	  if(targetEntity instanceof SoulSkeletonEntity skeletonEntity && skeletonEntity.getOwner() != null 
            			  && skeletonEntity.getOwner().m_20148_().equals(entity.m_20148_())) {
            		  continue;
            	  }
            	  
                  // Vertigo for 20 ticks, and squash, follow only when doForceHurtTarget returns
                  // true. Squash is set only while SQUASH_EFFECT is on, and its length is read
                  // from SQUASH_DURATION.
                  if(EntityUtil.doForceHurtTarget(entity, targetEntity, false, 1.4f, 0.0f)) {
	                  EntityUtil.forceAddEffect(targetEntity,
	                        new MobEffectInstance(MobEffectInit.VERTIGO.get(), 20, 0, false, false));
	                  
	                  if(SyteRoConfig.SQUASH_EFFECT.get()) {
		                  LivingEntitySquashAccessor.of(targetEntity).setSquashTicks(SyteRoConfig.SQUASH_DURATION.get());
	                  }
               }
              }
            }
            
            // Spawn Soul Skeletons
            if(!entity.m_9236_().f_46443_) {
                // The four offsets place one skeleton 4 blocks out on both X and Z at each
                // diagonal corner. findSpawnPosition receives the entity's block X and Z plus the
                // offset, together with its block Y, and returns the final block.
                int[][] offsets = {{4, 4}, {-4, 4}, {-4, -4}, {4, -4}};
                
                for(int[] offset : offsets) {
                    BlockPos spawnPos = entity.findSpawnPosition(
                        entity.m_146903_() + offset[0],
                        entity.m_146904_(),
                        entity.m_146907_() + offset[1]
                    );
                    
                    SoulSkeletonEntity skeleton = new SoulSkeletonEntity(entity.m_9236_(), true);
                    if(skeleton != null) {
                        // The skeleton is centred on the block's X and Z at its floor Y. It is
                        // given this entity as owner and, if a target exists, that same target,
                        // before equipment is applied and it is added to the level. Each spawn
                        // plays its own sound at spawnPos.
                        skeleton.m_6034_(
                            spawnPos.m_123341_() + 0.5,
                            spawnPos.m_123342_(),
                            spawnPos.m_123343_() + 0.5
                        );
                        skeleton.setOwner(entity);
                        
                        if(entity.m_5448_() != null) {
                            skeleton.m_6710_(entity.m_5448_());
                        }
                        
                        skeleton.applyRandomEquipment();
                        skeleton.m_21530_();
                        entity.m_9236_().m_7967_(skeleton);
                        
                        entity.m_9236_().m_5594_(null, spawnPos,
                            SoundEvents.f_11862_, SoundSource.HOSTILE, 1.0f, 1.0f);
                    }
                }
            }
        }
    }
}
