/*
 * Runs a weapon leap followed by a delayed smash for AncientWraithEntity. effect() switches on
 * getSkillTick(): a trail on tick 0 that depends on the held item, launch on tick 25, a steered
 * arc over ticks 25–40, a hard stop on tick 40, then a wind-up sound on tick 47 and the area hit
 * on tick 50. startPos and targetPos are written on tick 25 and read only by the arc. The held
 * item, from m_21205_, sets the trail size, the hit radius, and whether broken bone can apply.
 * Struck targets also lose durability on their head-slot item.
 */
package com.sytero.mod.entity.ai.skill.wraith;

import com.sytero.mod.client.particle.lib.SlashTrailParticleOptions;
import com.sytero.mod.config.SyteRoConfig;
import com.sytero.mod.entity.SoulSkeletonEntity;
import com.sytero.mod.entity.boss.AncientWraithEntity;
import com.sytero.mod.entity.lib.LivingEntitySquashAccessor;
import com.sytero.mod.init.ModEffect;
import com.sytero.mod.init.ModItem;
import com.sytero.mod.init.ModSoundEvent;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundTeleportEntityPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import vzling.lib.animation.VzlingAnimation;
import vzling.lib.entity.mob.ai.skill.BaseSkill;
import vzling.lib.init.VLMobEffect;
import vzling.lib.particle.HorizontalRippleParticleOptions;
import vzling.lib.util.CameraUtil;
import vzling.lib.util.EntityUtil;
import vzling.lib.util.VecUtil;

public class JumpSmashSkill extends BaseSkill<AncientWraithEntity> {
    public static final int ID = 8;
    /**
     * Written on the tick-25 launch and read by each arc tick through 40. The values remain on
     * this skill object after the skill ends.
     */
    private Vec3 startPos;
    private Vec3 targetPos;
    /**
     * Same arc as the ground-shake leap: 4 × 4.5 × p × (1 − p). It reaches about 4.48 at t = 7 or
     * 8 of 15.
     */
    private static final double JUMP_HEIGHT = 4.5;

    public JumpSmashSkill() {
        super(ID, 75, 24F,80);
    }

    @Override
    public VzlingAnimation getAnimation(AncientWraithEntity entity) {
        return entity.JUMP_SMASH;
    }

    @Override
    public void tick(AncientWraithEntity entity) {}

    @Override
    public void effect(AncientWraithEntity entity) {
        // Force stop navigation so pathfinding doesn't override our controlled velocity
        entity.m_21573_().m_26573_();

        // Read every tick. Only ticks before 25 need it to be non-null; the launch and the smash
        // run without it.
        LivingEntity target = entity.m_5448_();
        // Returning here only before the launch, so a lost target no longer cancels the leap or slam.
        if (target == null && entity.getSkillTick() < 25) return;

        // Weapon slash trail
        if (entity.getSkillTick() == 0 && !entity.m_21205_().m_41619_()) {
            // Only these two items get a trail, with scale 1.0 for the mace and 1.5 for the
            // greatsword. An empty hand or any other item gets none.
            if (entity.m_21205_().m_150930_(ModItem.WRAITH_MACE.get())) {
                SlashTrailParticleOptions.spawn(entity, 6, 232, 248, getDuration(), 1.0F, "slash_start", "slash_end");
            } else if (entity.m_21205_().m_150930_(ModItem.WRAITH_GREATSWORD.get())) {
                SlashTrailParticleOptions.spawn(entity, 6, 232, 248, getDuration(), 1.5F, "slash_start", "slash_end");
            }
        }

        // Launch up
        if (entity.getSkillTick() == 25) {
            // Placed before the arc block so the tick-25 arc step reads fresh positions. If there
            // is no target, targetPos equals startPos and the arc is a straight hop upward.
            startPos = entity.m_20182_();
            if (target != null && target.m_6084_()) {
                targetPos = target.m_20182_();
            } else {
                // Reached when target is null or m_6084_ is false, which leaves a
                // vertical hop in place.
                targetPos = startPos;
            }
            
            entity.m_5496_(ModSoundEvent.SHOOT.get(), 2.0F, 0.6F);
            EntityUtil.spawnTiltingBlocks(entity.m_9236_(), entity.m_20183_().m_7495_(), 1, 25F, 30);
            if (entity.m_9236_() instanceof ServerLevel slevel) {
                slevel.m_8767_(new HorizontalRippleParticleOptions(4, 10), entity.m_20185_(), entity.m_20186_() + 0.5, entity.m_20189_(), 0, 0, 0, 0, 0);
            }
        }

        // Active launch movement
        if (entity.getSkillTick() >= 25 && entity.getSkillTick() <= 40) {
            // t goes from 0 on tick 25 to 15 on tick 40. For example, tick 30 gives progress 0.333
            // and a lift of 18 × 0.333 × 0.667 = 4.0. The velocity is 1.5 times the gap to that
            // point.
            int t = entity.getSkillTick() - 25;
            double progress = t / 15.0;
            
            Vec3 horizontalPos = startPos.m_82549_(targetPos.m_82546_(startPos).m_82490_(progress));
            double verticalOffset = 4.0 * JUMP_HEIGHT * progress * (1 - progress);
            Vec3 trajectoryPos = horizontalPos.m_82520_(0, verticalOffset, 0);
            Vec3 delta = trajectoryPos.m_82546_(entity.m_20182_());
            Vec3 desiredVelocity = delta.m_82490_(1.5);
            entity.m_20256_(desiredVelocity);
        }

        // Broadcast tracking
        if (entity.m_9236_() instanceof ServerLevel serverLevel) {
            // Even ticks 26 through 40, which is 8 packets, only while the arc is running.
            if (entity.getSkillTick() >= 25 && entity.getSkillTick() <= 40 && entity.getSkillTick() % 2 == 0) {
                serverLevel.m_7726_().m_8394_(entity, new ClientboundTeleportEntityPacket(entity));
            }
        }

        // Stop movement at the end of the leap
        if (entity.getSkillTick() == 40) {
            // On tick 40 the arc block has already set a velocity in this same call. This later
            // line overwrites it with zero, so the final correction never applies.
            entity.m_20256_(Vec3.f_82478_);
        }

        // Ticks 41–49 set no velocity here, so the wraith is under normal movement between the
        // leap and the smash.
        if (entity.getSkillTick() == 47) {
            entity.m_5496_(SoundEvents.f_12317_, 2.0F, 0.2F);
        }

        if (entity.getSkillTick() == 50) { 
            entity.m_5496_(SoundEvents.f_12513_, 3.0F, 0.8F);
            // Debris is centred 5 units ahead and one block down. The hit point, position, is 4
            // ahead and 0.25 up.
            BlockPos blockPosition = BlockPos.m_274446_(VecUtil.offsetForward(entity.m_20182_().m_82520_(0, -1, 0), 0, entity.f_20883_, 5.0));
            Vec3 position = VecUtil.offsetForward(entity.m_20182_().m_82520_(0, 0.25, 0), 0, entity.f_20883_, 4.0);
            
            EntityUtil.spawnFallingBlocks(entity.m_9236_(), entity, blockPosition, 3, 0.5, 1.0F);
            if (entity.m_9236_() instanceof ServerLevel slevel) {
                slevel.m_8767_(new HorizontalRippleParticleOptions(8, 10), position.m_7096_(), position.m_7098_(), position.m_7094_(), 0, 0, 0, 0, 0);
                // 40 particles, each with a random angle, a horizontal speed of 0.3 and 0.1
                // upward.
                for (int i = 0; i < 40; i++) {
                    double ang = entity.m_217043_().m_188500_() * Math.PI * 2;
                    slevel.m_8767_(ParticleTypes.f_123746_, position.m_7096_(), position.m_7098_() + 0.5, position.m_7094_(), 0, Math.cos(ang) * 0.3, 0.1, Math.sin(ang) * 0.3, 1.0);
                }
            }
            CameraUtil.sendCameraShakePacket(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 24.0D, 2.7F, 20);
            
            // The box grows by this amount on each side of a point: 8 blocks wide with the
            // greatsword, 6.3 with anything else or an empty hand.
            double range = entity.m_21205_().m_150930_(ModItem.WRAITH_GREATSWORD.get()) ? 4.0d : 3.15d;
            List<LivingEntity> targets = entity.m_9236_().m_6443_(LivingEntity.class, new AABB(position.m_7096_(), position.m_7098_(), position.m_7094_(), position.m_7096_(), position.m_7098_(), position.m_7094_()).m_82400_(range), EntitySelector.f_20406_);
            
            for (LivingEntity rangeTarget : targets) {
                if (rangeTarget != entity && !entity.m_7307_(rangeTarget)) {
                    // Soul skeletons owned by this wraith are skipped, matched by comparing
                    // m_20148_ values, as are the wraith itself and its m_7307_ allies.
                    if (rangeTarget instanceof SoulSkeletonEntity soulSkeleton && soulSkeleton.getOwner() != null && soulSkeleton.getOwner().m_20148_().equals(entity.m_20148_())) {
                        continue;
                    }
                    boolean shieldBroke = false;
                    // A player for whom m_21254_ is true takes no damage. Instead the item from
                    // m_21211_ gets a 140-tick cooldown, longer than the ground-shake's 100.
                    if (rangeTarget instanceof Player player && player.m_21254_()) {
                        ItemStack shield = player.m_21211_();
                        player.m_36335_().m_41524_(shield.m_41720_(), 140);
                        player.m_5810_();
                        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12347_, player.m_5720_(), 1.0F, 1.0F);
                        if (player.m_9236_() instanceof ServerLevel serverLevel) {
                            serverLevel.m_8767_(ParticleTypes.f_123797_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 20, 0.5, 0.5, 0.5, 0.5);
                        }
                        shieldBroke = true;
                    }
                    if (!shieldBroke) {
                        // All later effects, including the helmet damage, run only when
                        // doForceHurtTarget returns true.
                        if (EntityUtil.doForceHurtTarget(entity, rangeTarget, false, 2.6F, 0.0f)) {
                            EntityUtil.forceAddEffect(rangeTarget, new MobEffectInstance(VLMobEffect.VERTIGO.get(), 20, 0, false, false));
                            // Broken bone requires the mace in hand and m_188501_ returning below
                            // 0.3. With the greatsword it never applies.
                            if (entity.m_21205_().m_150930_(ModItem.WRAITH_MACE.get()) && entity.m_217043_().m_188501_() < 0.3f) {
                                rangeTarget.m_7292_(new MobEffectInstance(ModEffect.BROKEN_BONE.get(), 200, 0, false, true));
                            }
                            if (SyteRoConfig.SQUASH_EFFECT.get()) {
                                LivingEntitySquashAccessor.of(rangeTarget).setSquashTicks(SyteRoConfig.SQUASH_DURATION.get());
                            }
                            ItemStack helmet = rangeTarget.m_6844_(EquipmentSlot.HEAD);
                            // Only a non-empty head item for which m_41763_ is true is touched.
                            // Other entities still take the damage and effects above.
                            if (!helmet.m_41619_() && helmet.m_41763_()) {
                                // The copy is taken before m_41622_, so the particles use the
                                // stack as it was before the call changed it.
                                ItemStack helmetCopy = helmet.m_41777_();
                                // The amount is m_41776_ divided by 5 in integer division: 100
                                // gives 20, 7 gives 1, and any value below 5 gives 0.
                                helmet.m_41622_(helmet.m_41776_() / 5, rangeTarget, e -> e.m_21166_(EquipmentSlot.HEAD));
                                rangeTarget.m_9236_().m_6263_(null, rangeTarget.m_20185_(), rangeTarget.m_20186_(), rangeTarget.m_20189_(), SoundEvents.f_12018_, rangeTarget.m_5720_(), 1.0F, 1.0F);
                                if (rangeTarget.m_9236_() instanceof ServerLevel serverLevel) {
                                    for (int i = 0; i < 15; i++) {
                                        // Fifteen particles from the target's m_20188_ height. X
                                        // and Z speeds fall between -0.25 and 0.25, and Y between
                                        // 0 and 0.5.
                                        serverLevel.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, helmetCopy), rangeTarget.m_20185_(), rangeTarget.m_20188_(), rangeTarget.m_20189_(), 1, (entity.m_217043_().m_188500_() - 0.5) * 0.5, entity.m_217043_().m_188500_() * 0.5, (entity.m_217043_().m_188500_() - 0.5) * 0.5, 0.1);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
