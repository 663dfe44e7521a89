/*
 * At tick 22 of a 65-tick skill, the wraith slams the ground one block ahead with a sound, two
 * falling blocks, a camera shake, a ripple and dust. It then runs a 1.4F hit with vertigo and
 * optional squash on living entities within 2.5 of that point. When f_46443_ is false, four soul
 * skeletons are then made at diagonal offsets of four blocks. Each skeleton gets the wraith as
 * owner, the wraith's current target if it has one, random equipment and a spawn sound. The
 * skeletons and the damage both come in that single tick.
 */
package com.sytero.mod.entity.ai.skill.wraith;

import com.sytero.mod.config.SyteRoConfig;
import com.sytero.mod.entity.SoulSkeletonEntity;
import com.sytero.mod.entity.boss.AncientWraithEntity;
import com.sytero.mod.entity.lib.LivingEntitySquashAccessor;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import vzling.lib.animation.VzlingAnimation;
import vzling.lib.entity.mob.ai.skill.BaseSkill;
import vzling.lib.init.VLMobEffect;
import vzling.lib.particle.HorizontalRippleParticleOptions;
import vzling.lib.util.CameraUtil;
import vzling.lib.util.EntityUtil;
import vzling.lib.util.VecUtil;

public class SummonSkill extends BaseSkill<AncientWraithEntity> {
    public static final int ID = 3;

    /**
     * Cooldown 440 is far longer than the other skills' 80 and 100, which limits how often
     * skeletons are added.
     */
    public SummonSkill() {
        super(
                ID, // ID
                65, // DURATION
                4.5F, // DISTANCE
                440 // COOLDOWN
        );
    }

    @Override
    public void tick(AncientWraithEntity mob) {

    }

    @Override
    public VzlingAnimation getAnimation(AncientWraithEntity mob) {
        return mob.SUMMON;
    }

    @Override
    public void effect(AncientWraithEntity mob) {
        LivingEntity target = mob.m_5448_();
        mob.m_21573_().m_26573_();

        // Everything happens on this single tick, so the skill does nothing on its other 64 ticks.
        if (mob.getSkillTick() == 22) {
            mob.m_9236_().m_6263_(
                    null,
                    mob.m_20185_(),
                    mob.m_20186_(),
                    mob.m_20189_(),
                    SoundEvents.f_12513_,
                    SoundSource.HOSTILE,
                    3.0F,
                    0.8F);

            // Both points are one block ahead rather than the smash's four and five. The block
            // origin sits one below the wraith, and two falling blocks are thrown instead of
            // three.
            BlockPos blockPosition = BlockPos.m_274446_(VecUtil
                    .offsetForward(mob.m_20182_().m_82520_(0, -1D, 0), 0.0F, mob.f_20883_, 1.0D));

            Vec3 position = VecUtil.offsetForward(
                    mob.m_20182_().m_82520_(0, 0.25, 0),
                    0.0F,
                    mob.f_20883_,
                    1.0D);

            EntityUtil.spawnFallingBlocks(mob.m_9236_(), mob, blockPosition, 2, 0.5D, 1.0F);

            CameraUtil.sendCameraShakePacket(
                    mob.m_9236_(),
                    mob.m_20185_(),
                    mob.m_20186_(),
                    mob.m_20189_(),
                    16D,
                    1.2F,
                    5);

            if (mob.m_9236_() instanceof ServerLevel serverLevel) {
                ParticleOptions particleOptions = new HorizontalRippleParticleOptions(
                        6F,
                        10);

                serverLevel.m_8767_(
                        particleOptions,
                        position.m_7096_(),
                        position.m_7098_(),
                        position.m_7094_(),
                        0,
                        0, 0, 0, 0);

                for (int i = 0; i < 40; i++) {
                    double angle = mob.m_217043_().m_188500_() * Math.PI * 2;

                    double xOffset = Math.cos(angle) * 0.3D;
                    double zOffset = Math.sin(angle) * 0.3D;

                    serverLevel.m_8767_(
                            ParticleTypes.f_123746_,
                            position.m_7096_(),
                            position.m_7098_() + 0.5D,
                            position.m_7094_(),
                            0,
                            xOffset, 0.1D, zOffset, 1.0D);
                }
            }

            // Half-size 2.5 applies whatever the wraith holds. There is no weapon check here,
            // unlike the other two skills.
            for (LivingEntity possibleTarget : mob.m_9236_().m_6443_(LivingEntity.class,
                    new AABB(position.m_7096_(), position.m_7098_(), position.m_7094_(), position.m_7096_(),
                            position.m_7098_(), position.m_7094_())
                            .m_82400_(2.5D),
                    EntitySelector.f_20406_)) {

                if (possibleTarget == mob || mob.m_7307_(possibleTarget))
                    continue;
                if (possibleTarget instanceof SoulSkeletonEntity skeleton
                        && (skeleton.getOwner() != null && skeleton.getOwner().m_20148_().equals(mob.m_20148_())))
                    continue;

                if (EntityUtil.doForceHurtTarget(
                        mob,
                        possibleTarget,
                        false,
                        1.4F,
                        0.0F)) {
                    EntityUtil.forceAddEffect(
                            possibleTarget,
                            new MobEffectInstance(VLMobEffect.VERTIGO.get(), 20, 0, false, false));

                    if (SyteRoConfig.SQUASH_EFFECT.get()) {
                        LivingEntitySquashAccessor.of(possibleTarget)
                                .setSquashTicks(SyteRoConfig.SQUASH_DURATION.get());
                    }
                }
            }

            // Only the skeleton creation is behind this f_46443_ check. The hit, particle and
            // shake code above runs whatever its value.
            if (!mob.m_9236_().f_46443_) {
                // Four corners relative to the wraith's block coordinates. For example, a wraith
                // at block (10, 64, -3) asks findSpawnPosition for (14, 64, 1), (6, 64, 1), (6,
                // 64, -7) and (14, 64, -7), and that method picks the actual spot.
                int[][] offsets = {
                        { 4, +4 }, { -4, +4 }, { -4, -4 }, { +4, -4 } };

                for (int[] offset : offsets) {
                    BlockPos spawnPos = mob.findSpawnPosition(mob.m_146903_() + offset[0], mob.m_146904_(),
                            mob.m_146907_() + offset[1]);

                    SoulSkeletonEntity entity = new SoulSkeletonEntity(mob.m_9236_(), true);

                    if (entity != null) {
                        // Adding 0.5 to x and z centres the skeleton on its block. y is the
                        // block's own value.
                        entity.m_6034_(
                                spawnPos.m_123341_() + 0.5D,
                                spawnPos.m_123342_(),
                                spawnPos.m_123343_() + 0.5D);

                        // The owner set here is what the owner checks in all three skills compare
                        // by m_20148_, so these skeletons are not hit by their wraith.
                        entity.setOwner(mob);

                        // Reads m_5448_ again rather than the target local. A null result leaves
                        // the skeleton's target unset.
                        if (mob.m_5448_() != null) {
                            entity.m_6710_(mob.m_5448_());
                        }

                        entity.applyRandomEquipment();

                        entity.m_21530_();
                        mob.m_9236_().m_7967_(entity);

                        // One sound per skeleton, played at each spawnPos rather than at the
                        // wraith.
                        mob.m_9236_().m_5594_(
                                null,
                                spawnPos,
                                SoundEvents.f_11862_,
                                SoundSource.HOSTILE,
                                1.0F,
                                1.0F);
                    }
                }
            }
        }
    }
}
