/*
 * Ground-slam skill with id 6 for AncientWraithEntity, run entirely from effect and keyed on the
 * skill tick. Ticks 0 to 15 spawn an arm trail and draw particles inward, and tick 17 plays a
 * wind-up sound. Tick 20 throws falling blocks, spawns ripple and ring particles, shakes the
 * camera and checks every valid entity near a point 1.5 blocks ahead. A Player for whom m_21254_()
 * is true gets a cooldown on the used item instead of damage. Other targets that take damage get
 * vertigo, a possible BROKEN_BONE and an optional squash.
 */
package com.sytero.mod.entity.ai.skill.wraith;

import com.sytero.mod.client.particle.lib.SlashTrailParticleOptions;
import com.sytero.mod.config.SyteRoConfig;
import com.sytero.mod.entity.SoulSkeletonEntity;
import com.sytero.mod.entity.boss.AncientWraithEntity;
import com.sytero.mod.entity.lib.LivingEntitySquashAccessor;
import com.sytero.mod.init.ModEffect;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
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

public class GroundShakeSkill extends BaseSkill<AncientWraithEntity> {
    public static final int ID = 6;
    public GroundShakeSkill() {
        super(GroundShakeSkill.ID, 50, 3.25f, 80);
    }

    @Override
    public VzlingAnimation getAnimation(AncientWraithEntity entity) {
        return entity.GROUNDSHAKE;
    }

    @Override
    public void tick(AncientWraithEntity entity) { }

    @Override
    public void effect(AncientWraithEntity entity) {
        entity.m_21573_().m_26573_();

        // Trail
        if (entity.getSkillTick() == 0) {
            // The trail runs from the left_arm to the left_item locator for the full
            // getDuration(), using the same colour as the other wraith trails.
            SlashTrailParticleOptions.spawn(
                    entity, 6, 232, 248,
                    getDuration(), 1.5f, "left_arm", "left_item"
            );
        }

        // Particles drawn in towards the entity while charging
        if (entity.m_9236_() instanceof ServerLevel serverLevel && entity.getSkillTick() <= 15) {
            // Three particles are spawned on each server tick from 0 through 15, which makes 48 in
            // total over the charge.
            for (int i = 0; i < 3; i++) {
                // Start points are random within ±3 blocks on x and z, at a height of +1.5. Their
                // motion values are 10% of the offset back to the wraith, so a point 2 blocks east
                // gets -0.2 on x.
                double x = entity.m_20185_() + (entity.m_217043_().m_188500_() - 0.5) * 6.0;
                double y = entity.m_20186_() + 1.5;
                double z = entity.m_20189_() + (entity.m_217043_().m_188500_() - 0.5) * 6.0;

                double dx = entity.m_20185_() - x;
                double dz = entity.m_20189_() - z;
                serverLevel.m_8767_(
                        ParticleTypes.f_123746_,
                        x, y, z, 0, dx * 0.1, 0, dz * 0.1, 1.0
                );
            }
        }

        if (entity.getSkillTick() == 17) {
            entity.m_5496_(SoundEvents.f_12317_, 2.0f, 0.2f);
        }
        if (entity.getSkillTick() == 20) {
            entity.m_5496_(SoundEvents.f_12513_, 2.0f, 0.9f);

            // The falling blocks come from the block 3 blocks ahead and 1 below the wraith's
            // position.
            BlockPos blockPosition = BlockPos.m_274446_(
                    VecUtil.offsetForward(
                            entity.m_20182_().m_82520_(0.0, -1.0, 0.0),
                            0.0f, entity.f_20883_, 3.0
                    )
            );
            // The impact point is 1.5 blocks ahead and 0.25 up. It centres the ripple, the
            // 30-particle ring and the hit box, unlike the 3-block falling-block spot.
            Vec3 position = VecUtil.offsetForward(
                    entity.m_20182_().m_82520_(0.0, 0.25, 0.0),
                    0.0f, entity.f_20883_, 1.5
            );
            EntityUtil.spawnFallingBlocks(entity.m_9236_(), entity, blockPosition, 2, 0.5, 1.0f);

            if (entity.m_9236_() instanceof ServerLevel slevel) {
                slevel.m_8767_(
                        new HorizontalRippleParticleOptions(8.0f, 10),
                        position.m_7096_(), position.m_7098_(), position.m_7094_(), 0,
                        0.0, 0.0, 0.0, 0.0
                );

                for (int i = 0; i < 30; i++) {
                    double angle = entity.m_217043_().m_188500_() * 2 * Math.PI;

                    slevel.m_8767_(
                            ParticleTypes.f_123746_,
                            position.m_7096_(), position.m_7098_() + 0.5, position.m_7094_(), 0,
                            Math.cos(angle) * 0.3, 0.1, Math.sin(angle) * 0.3, 1.0
                    );
                }
            }

            CameraUtil.sendCameraShakePacket(
                    entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    24.0, 1.8f, 20
            );

            // The box starts with zero size at the impact point and is passed through m_82400_
            // with a fixed 3.5, so the weapon held does not change it.
            List<LivingEntity> targets = entity.m_9236_().m_6443_(
                    LivingEntity.class, new AABB(position.m_7096_(), position.m_7098_(), position.m_7094_(), position.m_7096_(), position.m_7098_(), position.m_7094_()).m_82400_(
                            3.5
                    ),
                    EntitySelector.f_20406_);
            for (LivingEntity rangeTarget : targets) {
                // This is the same filter as in DoubleAttackSkill: it skips self, anything m_7307_
                // accepts, and soul skeletons owned by this wraith.
                if (rangeTarget != entity && !entity.m_7307_(rangeTarget)
                        && !(rangeTarget instanceof SoulSkeletonEntity soulSkeleton
                        && soulSkeleton.getOwner() != null
                        && soulSkeleton.getOwner().m_20148_().equals(entity.m_20148_())
                )) {
                    boolean shieldBroke = false;
                    // In this branch, m_36335_().m_41524_ gets the used item and 100, then m_5810_
                    // runs, a sound plays and 20 particles spawn. shieldBroke stops damage and
                    // effects for this player this time.
                    if (rangeTarget instanceof Player player && player.m_21254_()) {
                        ItemStack shield = player.m_21211_();

                        player.m_36335_().m_41524_(shield.m_41720_(), 100);
                        player.m_5810_();

                        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                SoundEvents.f_12347_, player.m_5720_(), 1f, 1f);

                        if (player.m_9236_() instanceof ServerLevel serverLevel) {
                            serverLevel.m_8767_(ParticleTypes.f_123797_, player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                                    20, 0.5, 0.5, 0.5, 0.5);
                        }

                        shieldBroke = true;
                    }
                    // The damage multiplier is 1.8, the highest of these skills. Everything below
                    // runs only when doForceHurtTarget returns true.
                    if (!shieldBroke && EntityUtil.doForceHurtTarget(entity, rangeTarget, false, 1.8f, 0.0f)) {
                        // VERTIGO lasts 20 ticks and is applied through forceAddEffect, while
                        // BROKEN_BONE uses m_7292_ and a 30% roll, the same as the mace bonus in
                        // DoubleAttackSkill.
                        EntityUtil.forceAddEffect(rangeTarget, new MobEffectInstance(
                                VLMobEffect.VERTIGO.get(), 20, 0, false, false
                        ));

                        if (entity.m_217043_().m_188501_() < 0.3f) {
                            rangeTarget.m_7292_(new MobEffectInstance(
                                    ModEffect.BROKEN_BONE.get(), 200, 0, false, true
                            ));
                        }
                        // The squash applies only when the SQUASH_EFFECT config is on, and its
                        // length in ticks comes from SQUASH_DURATION.
                        if (SyteRoConfig.SQUASH_EFFECT.get()) {
                            LivingEntitySquashAccessor.of(rangeTarget).setSquashTicks(
                                    SyteRoConfig.SQUASH_DURATION.get()
                            );
                        }
                    }
                }
            }
        }
    }
}
