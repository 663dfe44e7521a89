/*
 * Holds the skill logic that WraithMaceItem calls: a chance-based on-hit proc, a charged ground
 * strike and charge-up particles. The proc reads the attack charge stored under SWING_CHARGE, so
 * the caller must write it before the hit callback runs. The proc and the strike both check the
 * item's m_36335_ entry first, and both set a new one afterward unless m_7500_ or m_5833_ is true.
 * Both also pass their targets to applyBrokenBone, which acts only for the mace stack.
 */
package com.sytero.mod.item;

import com.sytero.mod.config.SyteRoConfig;
import com.sytero.mod.entity.lib.LivingEntitySquashAccessor;
import com.sytero.mod.init.ModEffect;
import com.sytero.mod.init.ModItem;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import vzling.lib.init.VLMobEffect;
import vzling.lib.particle.HorizontalRippleParticleOptions;
import vzling.lib.util.CameraUtil;
import vzling.lib.util.EntityUtil;
import vzling.lib.util.VecUtil;

public class WraithWeaponSkills {

    /**
     * Ticks of holding needed before release triggers the charged strike; WraithMaceItem also
     * plays its ready sound at exactly this count.
     */
    public static final int CHARGE_TIME = 80;

    /**
     * Duration, together with the amplifier below, of the BROKEN_BONE effect applied by
     * applyBrokenBone.
     */
    public static final int BROKEN_BONE_DURATION = 400;

    public static final int BROKEN_BONE_AMPLIFIER = 1;

    /**
     * The swing's attack charge, kept by the weapons before the game resets it for the hit.
     */
    public static final String SWING_CHARGE = "wraithSwingCharge";

    public static void applyOnHitEffect(ItemStack stack, LivingEntity target, LivingEntity attacker, float randomChance, int time) {
        if (attacker instanceof Player player) {
            // Reads the charge the caller stored before the hit; only a charge of 1.0 or more can
            // proc.
            float charge = player.getPersistentData().m_128457_(SWING_CHARGE);
            if (charge >= 1.0f && !player.m_36335_().m_41519_(stack.m_41720_())) {
                // The proc needs a random draw below randomChance, which is 0.2 for the mace.
                if (player.m_217043_().m_188501_() < randomChance) {
            		if(SyteRoConfig.SQUASH_EFFECT.get()) {
            			LivingEntitySquashAccessor.of(target).setSquashTicks(SyteRoConfig.SQUASH_DURATION.get());
            		}
                    if (target.m_9236_() instanceof ServerLevel slevel) {
                        // Twenty particles start half a unit above the target, each with 0.3
                        // horizontal speed in a random direction and 0.1 upward.
                        for (int i = 0; i < 20; i++) {
                            double angle = target.m_217043_().m_188500_() * Math.PI * 2;
                            slevel.m_8767_(ParticleTypes.f_123746_, target.m_20185_(),
                                    target.m_20186_() + 0.5,
                                    target.m_20189_(), 0,
                                    Math.cos(angle) * 0.3, 0.1, Math.sin(angle) * 0.3, 1);
                        }
                        slevel.m_8767_(new HorizontalRippleParticleOptions(4,10), target.m_20185_(),
                                target.m_20186_() + 0.5,
                                target.m_20189_(), 0, 0, 0, 0, 0);
                    }
                    
                    // The item's m_36335_ entry is set to time only when both m_7500_ and m_5833_
                    // are false, so such players can proc on every full-charge hit.
                    if (!player.m_7500_() && !player.m_5833_()) {
                        player.m_36335_().m_41524_(stack.m_41720_(), time);
                    }
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_12513_,
                            player.m_5720_(), 2, 0.8f);
                    // Applies VERTIGO for 40 ticks at amplifier 1 with both flags false, added
                    // directly rather than through EntityUtil.forceAddEffect as in the charged
                    // strike.
                    target.m_7292_(new MobEffectInstance(VLMobEffect.VERTIGO.get(), 40, 1, false, false));
                    applyBrokenBone(stack, target);
                }
            }
            // This sound plays on every hit, whether or not the proc fired. Lower charge raises
            // the pitch: 1.0 gives 0.7, 0.5 gives 0.95 and 0 gives 1.2, and Math.min caps it at
            // 1.2.
            float pitch = 0.7f + (1.0f - charge) * 0.5f;
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11669_,
                    player.m_5720_(), 1.0f, Math.min(pitch, 1.2f));
        }
    }

    public static void applyChargedAttack(ItemStack stack, Level level, Player player, float damage, float range, float radius, int time) {
        // Runs only when f_46443_ is false and the item has no active m_36335_ entry; otherwise
        // the release does nothing.
        if (!level.f_46443_ && !player.m_36335_().m_41519_(stack.m_41720_())) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12513_,
                    player.m_5720_(), 3.0f, 0.8f);
            
            // Falling blocks come from range units ahead along f_20883_ and one unit down, while
            // the effects and hit box sit one unit closer and 0.25 up. With range 5, that is 5 and
            // 4 units ahead.
            BlockPos blockPosition = BlockPos
                    .m_274446_(VecUtil.offsetForward(player.m_20182_().m_82520_(0, -1, 0), 0f, player.f_20883_, range));
            Vec3 position = VecUtil.offsetForward(player.m_20182_().m_82520_(0, 0.25, 0), 0f, player.f_20883_, range - 1.0f);
            
            EntityUtil.spawnFallingBlocks(player.m_9236_(), player, blockPosition, 3, 0.5, 1f);
            
            if (player.m_9236_() instanceof ServerLevel slevel) {
                slevel.m_8767_(new HorizontalRippleParticleOptions(4, 10), position.m_7096_(),
                        position.m_7098_(), position.m_7094_(), 0, 0, 0, 0, 0);
                for (int i = 0; i < 40; i++) {
                    double angle = player.m_217043_().m_188500_() * Math.PI * 2;
                    slevel.m_8767_(ParticleTypes.f_123746_,
                            position.m_7096_(), position.m_7098_() + 0.5,
                            position.m_7094_(), 0,
                            Math.cos(angle) * 0.3, 0.1, Math.sin(angle) * 0.3, 1);
                }
            }
            // Camera shake is centered on the player, not on the impact point.
            CameraUtil.sendCameraShakePacket(player.m_9236_(),
                    player.m_20185_(), player.m_20186_(), player.m_20189_(), 24, 2.7f, 20);
            // Targets are those within radius of the impact point, found through a zero-size box
            // at position passed through m_82400_(radius).
            List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class,
                    new AABB(position.m_7096_(), position.m_7098_(), position.m_7094_(),
                            position.m_7096_(),
                            position.m_7098_(), position.m_7094_()).m_82400_(radius),
                    EntitySelector.f_20406_);
            for (LivingEntity nearby : entities) {
                if (nearby != player && !player.m_7307_(nearby)) {
                    // Every follow-up effect needs forceHurt to return true; a target it rejects
                    // gets nothing else.
                    if (EntityUtil.forceHurt(nearby, player.m_269291_().m_269075_(player), damage)) {
                        EntityUtil.forceAddEffect(nearby,
                                new MobEffectInstance(VLMobEffect.VERTIGO.get(), 20, 0, false, false));
                        applyBrokenBone(stack, nearby);
                		if(SyteRoConfig.SQUASH_EFFECT.get()) {
                			LivingEntitySquashAccessor.of(nearby).setSquashTicks(SyteRoConfig.SQUASH_DURATION.get());
                		}
                		ItemStack helmet = nearby.m_6844_(EquipmentSlot.HEAD);
            		    // Only a non-empty HEAD item for which m_41763_ is true is damaged. The
            		    // amount is a fifth of m_41776_ by integer division, so 363 gives 72.
            		    if (!helmet.m_41619_() && helmet.m_41763_()) {
            		        // The copy is taken before damage is applied, so the particles below
            		        // show the helmet as it was even if the callback runs and calls
            		        // m_21166_ for HEAD.
            		        ItemStack helmetCopy = helmet.m_41777_();
            		        helmet.m_41622_(helmet.m_41776_() / 5,
            		         nearby, (e) -> {
            		            e.m_21166_(EquipmentSlot.HEAD);
            		        });
            		        nearby.m_9236_().m_6263_(null, nearby.m_20185_(), nearby.m_20186_(), nearby.m_20189_(),
            		                SoundEvents.f_12018_, nearby.m_5720_(), 1.0F, 1.0F);
            		        
            		        if (nearby.m_9236_() instanceof ServerLevel serverLevel) {
            		            for (int i = 0; i < 15; i++) {
            		                // Spawns fifteen item particles of the helmet copy at m_20188_
            		                // height, spread by draws from the player's random source.
            		                serverLevel.m_8767_(
            		                        new ItemParticleOption(ParticleTypes.f_123752_, helmetCopy),
            		                        nearby.m_20185_(),
            		                        nearby.m_20188_(),
            		                        nearby.m_20189_(),
            		                        1,
            		                        (player.m_217043_().m_188500_() - 0.5) * 0.5,
            		                        player.m_217043_().m_188500_() * 0.5,
            		                        (player.m_217043_().m_188500_() - 0.5) * 0.5,
            		                        0.1);
            		            }
            		        }
            		    }
                    }
                }
            }
            
            // The m_36335_ entry is set once per strike, even when no entity was hit, unless
            // m_7500_ or m_5833_ is true.
            if (!player.m_7500_() && !player.m_5833_()) {
                player.m_36335_().m_41524_(stack.m_41720_(), time);
            }
        }
    }
    
    private static void applyBrokenBone(ItemStack stack, LivingEntity target) {
        // Only stacks matching ModItem.WRAITH_MACE give BROKEN_BONE; any other item passed in
        // leaves the target unchanged here.
        if (stack.m_150930_(ModItem.WRAITH_MACE.get())) {
            EntityUtil.forceAddEffect(
                    target,
                    new MobEffectInstance(ModEffect.BROKEN_BONE.get(), BROKEN_BONE_DURATION, BROKEN_BONE_AMPLIFIER, false, true));
        }
    }

    public static void playChargeParticles(Level level, Player player) {
        // Spawns one particle per call, only when f_46443_ is true. It is jittered up to 0.75
        // horizontally and 0.5 around its base height, and moves 0.15 upward.
        if (level.f_46443_) {
        		level.m_7106_(ParticleTypes.f_123746_, player.m_20185_() + (player.m_217043_().m_188500_() - 0.5) * 1.5,
                    player.m_20186_() + 0.5 + (player.m_217043_().m_188500_() - 0.5),
                    player.m_20189_() + (player.m_217043_().m_188500_() - 0.5) * 1.5, 0, 0.15, 0);
        }
    }

}
