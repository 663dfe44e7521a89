/*
 * Runs a timed leap-and-slam for AncientWraithEntity: effect() reads getSkillTick() and each tick
 * range triggers one phase, in this order: charge visuals until tick 15, launch on tick 17, a
 * steered parabolic arc over ticks 17–32, position sync packets, and the area hit on tick 34. The
 * only state kept between calls is startPos and targetPos, written on tick 17 and read by the arc
 * until tick 32. Without a target the method does nothing before tick 17. From tick 17 on it
 * carries on without one and lands in place. tick() is empty, so all per-tick work happens in
 * effect().
 */
package com.sytero.mod.entity.ai.skill.wraith;

import com.sytero.mod.client.particle.lib.SlashTrailParticleOptions;
import com.sytero.mod.config.SyteRoConfig;
import com.sytero.mod.entity.SoulSkeletonEntity;
import com.sytero.mod.entity.boss.AncientWraithEntity;
import com.sytero.mod.entity.lib.LivingEntitySquashAccessor;
import com.sytero.mod.init.ModEffect;
import com.sytero.mod.init.ModSoundEvent;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundTeleportEntityPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntitySelector;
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

public class JumpGroundShakeSkill extends BaseSkill<AncientWraithEntity> {
    public static final int ID = 7;
    /**
     * Set only on the tick-17 launch and read by every arc tick through 32. The values stay on
     * this skill object between effect() calls.
     */
    private Vec3 startPos;
    private Vec3 targetPos;
    /**
     * Peak of the arc formula. At progress 0.5 the offset is 4 × 4.5 × 0.5 × 0.5 = 4.5 blocks, but
     * progress only takes fifteenths, so the highest value reached is at t = 7 or 8: 18 × 0.4667 ×
     * 0.5333 ≈ 4.48.
     */
    private static final double JUMP_HEIGHT = 4.5;

    public JumpGroundShakeSkill() {
        super(ID, 65, 24F,80);
    }

    @Override
    public VzlingAnimation getAnimation(AncientWraithEntity entity) {
        return entity.JUMP_GROUNDSHAKE;
    }

    @Override
    public void tick(AncientWraithEntity entity) {}

    @Override
    public void effect(AncientWraithEntity entity) {
        // Force stop navigation so pathfinding doesn't override our controlled velocity
        entity.m_21573_().m_26573_();

        // This early return stops the charge phase on any tick before 17 without a target.
        LivingEntity target = entity.m_5448_();
        // As a result, the tick-0 trail and the charge particles need m_5448_ to be non-null. A
        // target lost on tick 17 or later does not stop the leap.
        if (target == null && entity.getSkillTick() < 17) return;

        // Initial preparation and visual trail
        if (entity.getSkillTick() == 0) {
            // Passes getDuration() so the trail is sized to the skill's whole run, not just the
            // charge phase.
            SlashTrailParticleOptions.spawn(entity, 6, 232, 248, getDuration(), 1.5F, "left_arm", "left_item");
        }

        // Contracting soul particles during charge (ticks 0-15)
        if (entity.m_9236_() instanceof ServerLevel serverLevel && entity.getSkillTick() <= 15) {
            // Three particles per tick over ticks 0–15, spread within ±3 blocks of the wraith on X
            // and Z at a fixed height of 1.5.
            for (int i = 0; i < 3; i++) {
                double spawnX = entity.m_20185_() + (entity.m_217043_().m_188500_() - 0.5) * 6.0;
                double spawnY = entity.m_20186_() + 1.5;
                double spawnZ = entity.m_20189_() + (entity.m_217043_().m_188500_() - 0.5) * 6.0;
                
                // The offset back toward the centre is scaled by 0.1 and sent with a zero count.
                // For example, a particle spawned 2 blocks east gets -0.2 on X, so it drifts
                // inward.
                double motionX = entity.m_20185_() - spawnX;
                double motionZ = entity.m_20189_() - spawnZ;
                serverLevel.m_8767_(ParticleTypes.f_123746_, spawnX, spawnY, spawnZ, 0, motionX * 0.1, 0.0, motionZ * 0.1, 1.0);
            }
        }

        // Launch phase calculation
        if (entity.getSkillTick() == 17) {
            // This block runs before the arc block in the same call, so on tick 17 the arc already
            // sees the new startPos and targetPos instead of null or values from an earlier run.
            startPos = entity.m_20182_();
            // targetPos is the target's position at launch and is not updated later, so a target
            // that moves during the arc is not followed.
            if (target != null && target.m_6084_()) {
                // Target's current position as the landing spot
                targetPos = target.m_20182_();
            } else {
                // This branch covers a missing target or one for which m_6084_ is false. The leap
                // then rises and lands in place.
                targetPos = startPos;
            }
            
            // Launch sound
            entity.m_5496_(ModSoundEvent.SHOOT.get(), 2.0F, 0.6F);
            
            // Tilting blocks underneath
            EntityUtil.spawnTiltingBlocks(entity.m_9236_(), entity.m_20183_().m_7495_(), 1, 25F, 30);
            if (entity.m_9236_() instanceof ServerLevel slevel) {
                slevel.m_8767_(new HorizontalRippleParticleOptions(4, 10), entity.m_20185_(), entity.m_20186_() + 0.5, entity.m_20189_(), 0, 0, 0, 0, 0);
            }
        }

        // Active leap trajectory movement
        if (entity.getSkillTick() >= 17 && entity.getSkillTick() <= 32) {
            // t runs from 0 on tick 17 to 15 on tick 32. The point to hit is a straight-line blend
            // from startPos to targetPos plus the parabolic lift. Because the velocity is 1.5
            // times the gap from the current position, steering corrects itself each tick: a
            // wraith 2 blocks below the point gets an upward component of 3.
            int t = entity.getSkillTick() - 17;
            // Example: tick 22 gives t = 5 and progress 0.333. That places the point one third of
            // the way to targetPos, lifted 18 × 0.333 × 0.667 = 4.0 blocks.
            double progress = t / 15.0;
            
            // Horizontal interpolation from start to target position
            Vec3 horizontalPos = startPos.m_82549_(targetPos.m_82546_(startPos).m_82490_(progress));
            
            // Parabolic vertical arc: h = 4 * peak * p * (1 - p)
            double verticalOffset = 4.0 * JUMP_HEIGHT * progress * (1 - progress);
            
            // Desired target position at tick
            Vec3 trajectoryPos = horizontalPos.m_82520_(0, verticalOffset, 0);
            
            // Vector between current entity pos and trajectory pos
            Vec3 delta = trajectoryPos.m_82546_(entity.m_20182_());
            
            // Scale the correction by 1.5
            Vec3 desiredVelocity = delta.m_82490_(1.5);
            
            // Override standard physics with explicitly driven velocity
            entity.m_20256_(desiredVelocity);
        }

        // Periodically sync position to tracking clients
        if (entity.m_9236_() instanceof ServerLevel serverLevel) {
            // Even ticks from 20 to 50, which is 16 packets. Sending continues well past the
            // tick-34 impact.
            if (entity.getSkillTick() >= 20 && entity.getSkillTick() <= 50 && entity.getSkillTick() % 2 == 0) {
                serverLevel.m_7726_().m_8394_(entity, new ClientboundTeleportEntityPacket(entity));
            }
        }

        if (entity.getSkillTick() == 29) { // Slam anticipation
            entity.m_5496_(SoundEvents.f_12317_, 2.0F, 0.2F);
        }

        // Tick 33 sets no velocity, so the vector from tick 32 carries over one tick before it is
        // cleared here.
        if (entity.getSkillTick() == 34) { // Slam down
            // Stop all movement on impact
            entity.m_20256_(Vec3.f_82478_);
            
            entity.m_5496_(SoundEvents.f_12513_, 2.0F, 0.9F);
            // Falling blocks are centred 3 units ahead and one block down. The hit and particle
            // point, position, is 1.5 ahead and 0.25 up, so the hit area and the debris do not
            // share a centre.
            BlockPos blockPosition = BlockPos.m_274446_(VecUtil.offsetForward(entity.m_20182_().m_82520_(0, -1, 0), 0, entity.f_20883_, 3.0));
            Vec3 position = VecUtil.offsetForward(entity.m_20182_().m_82520_(0, 0.25, 0), 0, entity.f_20883_, 1.5);
            
            // Falling blocks
            EntityUtil.spawnFallingBlocks(entity.m_9236_(), entity, blockPosition, 2, 0.5, 1.0F);
            if (entity.m_9236_() instanceof ServerLevel slevel) {
                slevel.m_8767_(new HorizontalRippleParticleOptions(8, 10), position.m_7096_(), position.m_7098_(), position.m_7094_(), 0, 0, 0, 0, 0);
                // 30 particles, each with a random angle. Every one gets a horizontal speed of 0.3
                // in that direction plus 0.1 upward, which forms a ring.
                for (int i = 0; i < 30; i++) {
                    double ang = entity.m_217043_().m_188500_() * Math.PI * 2;
                    slevel.m_8767_(ParticleTypes.f_123746_, position.m_7096_(), position.m_7098_() + 0.5, position.m_7094_(), 0, Math.cos(ang) * 0.3, 0.1, Math.sin(ang) * 0.3, 1.0);
                }
            }
            
            CameraUtil.sendCameraShakePacket(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 24.0D, 1.8F, 20);
            // A zero-size box at position grown by 2.75 on every side: a 5.5-block cube, not a
            // sphere.
            List<LivingEntity> targets = entity.m_9236_().m_6443_(LivingEntity.class, new AABB(position.m_7096_(), position.m_7098_(), position.m_7094_(), position.m_7096_(), position.m_7098_(), position.m_7094_()).m_82400_(2.75), EntitySelector.f_20406_);
            for (LivingEntity rangeTarget : targets) {
                // Skips the wraith itself, anything m_7307_ reports as allied, and soul skeletons
                // whose owner's m_20148_ equals the wraith's.
                if (rangeTarget != entity && !entity.m_7307_(rangeTarget)) {
                    if (rangeTarget instanceof SoulSkeletonEntity soulSkeleton && soulSkeleton.getOwner() != null && soulSkeleton.getOwner().m_20148_().equals(entity.m_20148_())) {
                        continue;
                    }
                    boolean shieldBroke = false;
                    // When m_21254_ is true for a player, the blocked hit costs the shield item a
                    // 100-tick cooldown plus m_5810_, and does no damage at all, because
                    // shieldBroke then skips the damage branch.
                    if (rangeTarget instanceof Player player && player.m_21254_()) {
                        ItemStack shield = player.m_21211_();
                        player.m_36335_().m_41524_(shield.m_41720_(), 100);
                        player.m_5810_();
                        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12347_, player.m_5720_(), 1.0F, 1.0F);
                        if (player.m_9236_() instanceof ServerLevel serverLevel) {
                            serverLevel.m_8767_(ParticleTypes.f_123797_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 20, 0.5, 0.5, 0.5, 0.5);
                        }
                        shieldBroke = true;
                    }
                    if (!shieldBroke) {
                        // Vertigo, the bone roll and the squash all depend on doForceHurtTarget
                        // returning true. A hit that fails applies none of them.
                        if (EntityUtil.doForceHurtTarget(entity, rangeTarget, false, 1.8f, 0.0f)) {
                            EntityUtil.forceAddEffect(rangeTarget, new MobEffectInstance(VLMobEffect.VERTIGO.get(), 20, 0, false, false));
                            // Broken bone for 200 ticks when m_188501_ returns below 0.3.
                            if (entity.m_217043_().m_188501_() < 0.3f) {
                                rangeTarget.m_7292_(new MobEffectInstance(ModEffect.BROKEN_BONE.get(), 200, 0, false, true));
                            }
                            // Squash length comes from SyteRoConfig and is read on every hit, so
                            // config changes apply without rebuilding the skill.
                            if (SyteRoConfig.SQUASH_EFFECT.get()) {
                                LivingEntitySquashAccessor.of(rangeTarget).setSquashTicks(SyteRoConfig.SQUASH_DURATION.get());
                            }
                        }
                    }
                }
            }
        }
    }
}
