/*
 * Runs a ground smash for AncientMolenEntity entirely in `effect`; `tick` is empty. A sound plays
 * at skill tick 32. At 35 the mob spawns falling-block entities from the ground ahead, a ripple
 * and a dust ring, shakes the camera, and hits each eligible living entity around a forward-offset
 * point. A blocking player only loses the shield. Any other victim that `doForceHurtTarget`
 * reports as hurt gets vertigo, a config-gated squash timer and a fifth of its helmet durability
 * taken.
 */
package com.sytero.mod.entity.skill.molen;

import com.sytero.mod.config.SyteRoConfig;
import com.sytero.mod.entity.AncientMolenEntity;
import com.sytero.mod.entity.SoulSkeletonEntity;
import com.sytero.mod.entity.lib.LivingEntitySquashAccessor;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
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

public class SmashSkill extends BaseSkill<AncientMolenEntity> {

    public static final int ID = 0;

    public SmashSkill() {
        super(ID, 50, 24, 80);
    }

    @Override
    public void tick(AncientMolenEntity mob) {

    }

    @Override
    public void effect(AncientMolenEntity mob) {
        mob.m_21573_().m_26573_();

        if (mob.getSkillTick() == 32) {
            mob.m_5496_(SoundEvents.f_12317_, 2f, 0.2f);
        }
        if (mob.getSkillTick() == 35) {
            mob.m_5496_(SoundEvents.f_12513_, 3f, 0.8f);
            // launch falling copies of the ground blocks in front
            BlockPos pos = BlockPos.m_274446_(VecUtil.offsetForward(mob.m_20182_().m_82520_(0.0, -1, 0.0), 0f, mob.f_20883_, 5));
            Vec3 mp = mob.m_20182_();
            Vec3 vec3 = VecUtil.offsetForward(mp.m_82520_(0.0, 0.25, 0.0), 0f, mob.f_20883_, 4);

            // The grid runs from `pos` offset by (-2,0,-2) to `pos` offset by (2,0,2), one layer
            // at `pos`'s height. `pos` comes from a point 1 below the mob with forward argument 5,
            // while the hit centre `vec3` uses 4 and a 0.25 lift, so the debris and the hit zone
            // are not centred together.
            for (BlockPos blockPos : BlockPos.m_121940_(pos.m_121955_(new Vec3i(-2,0,-2)), pos.m_121955_(new Vec3i(2,0,2)))) {
                // A position spawns a falling block only when its `m_188501_` draw is below 0.75,
                // so the count changes from one smash to the next.
                if (mob.m_217043_().m_188501_() < 0.75) {
                    // The state is only read; this code does not change the source block.
                    BlockState state = mob.m_9236_().m_8055_(blockPos);
                    // Placed at the block centre by adding 0.5 on each axis, with only a vertical
                    // speed of the `m_188501_` value times 0.45.
                    VzlingFallingBlockEntity entity = new VzlingFallingBlockEntity(mob.m_9236_(), blockPos.m_123341_() + 0.5, blockPos.m_123342_() + 0.5, blockPos.m_123343_() + 0.5, state);
                    entity.m_20334_(0, mob.m_217043_().m_188501_() * 0.45, 0);
                    mob.m_9236_().m_7967_(entity);
                }
            }
            if (mob.m_9236_() instanceof ServerLevel serverLevel) {
                ParticleOptions type = ParticleUtil.createHorizontalRippleData(8);
                serverLevel.m_8767_(type, vec3.m_7096_(), vec3.m_7098_(), vec3.m_7094_(), 0, 0.0, 0.0, 0.0, 1.0);
                // Forty particles centred on `vec3` rather than on an entity, each with a
                // horizontal speed of length 0.3 from `cos` and `sin` of `d` and 0.1 upward.
                for (int i = 0; i < 40; i++) {
                    double d = mob.m_217043_().m_188500_() * Math.PI * 2;
                    serverLevel.m_8767_(
                            ParticleTypes.f_123746_,
                            vec3.m_7096_(),
                            vec3.m_7098_() + 0.5,
                            vec3.m_7094_(),
                            0,
                            Math.cos(d) * 0.3,
                            0.1,
                            Math.sin(d) * 0.3,
                            1.0
                    );
                }
            }
            // One shake per smash, sent before the victim loop whether or not anything is hit.
            CameraUtil.sendCameraShakePacket(mob.m_9236_(), mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), 24, 2.7f, 20);

            List<LivingEntity> targetList = mob.m_9236_().m_6443_(LivingEntity.class, new AABB(vec3.m_7096_(), vec3.m_7098_(), vec3.m_7094_(), vec3.m_7096_(), vec3.m_7098_(), vec3.m_7094_()).m_82400_(3.05), EntitySelector.f_20406_);
            targetList.forEach(e -> {
                if (e == mob || mob.m_7307_(e)) return;
                // Same owner check as the other molen skills: only a non-null owner whose
                // `m_20148_` equals the mob's spares the skeleton.
                if (e instanceof SoulSkeletonEntity ss && ss.getOwner() != null && ss.getOwner().m_20148_().equals(mob.m_20148_())) return;

                // a blocking player gets the shield disabled instead of taking damage
                boolean handledByShield = false;
                if (e instanceof Player player) {
                    if (player.m_21254_()) {
                        ItemStack stack = player.m_21211_();
                        player.m_36335_().m_41524_(stack.m_41720_(), 140);
                        player.m_5810_();
                        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12347_, player.m_5720_(), 1.0F, 1.0F);
                        if (player.m_9236_() instanceof ServerLevel serverLevel) {
                            serverLevel.m_8767_(ParticleTypes.f_123797_, player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), 20, 0.5, 0.5, 0.5, 0.5);
                        }
                        handledByShield = true;
                    }
                }

                if (!handledByShield) {
                    // Only a true result here leads to the vertigo, squash and helmet steps; a
                    // false result leaves the victim untouched.
                    boolean isHurt = EntityUtil.doForceHurtTarget(mob, e, false, 2.6f, 0f);
                    if (isHurt) {
                        // `MobEffectInstance` with a duration of 20 ticks, amplifier 0 and both
                        // boolean flags false.
                        EntityUtil.forceAddEffect(e, new MobEffectInstance(MobEffectInit.VERTIGO.get(), 20, 0, false, false));
                        if (SyteRoConfig.SQUASH_EFFECT.get()) {
                            // Both config values are read on each hit, so a changed setting
                            // applies from the next smash.
                            LivingEntitySquashAccessor.of(e).setSquashTicks(SyteRoConfig.SQUASH_DURATION.get());
                        }
                        // damage the helmet by a fifth of its durability
                        ItemStack helmet = e.m_6844_(EquipmentSlot.HEAD);
                        // Empty stacks and stacks for which `m_41763_` is false are skipped.
                        if (!helmet.m_41619_() && helmet.m_41763_()) {
                            // Copied before `m_41622_` so the break particles use the helmet stack
                            // as it was before the damage.
                            ItemStack copy = helmet.m_41777_();
                            // Integer division: a value of 363 from `m_41776_` gives 72, and any
                            // value below 5 gives 0.
                            helmet.m_41622_(helmet.m_41776_() / 5, e, entity -> entity.m_21166_(EquipmentSlot.HEAD));
                            e.m_9236_().m_6263_(null, e.m_20185_(), e.m_20186_(), e.m_20189_(), SoundEvents.f_12018_, e.m_5720_(), 1.0F, 1.0F);
                            if (e.m_9236_() instanceof ServerLevel serverLevel) {
                                for (int i = 0; i < 15; i++) {
                                    // Fifteen calls of count 1; the horizontal offsets shift the
                                    // `m_188500_` draw by -0.5 before scaling by 0.5, while the
                                    // vertical one uses the draw unshifted.
                                    serverLevel.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, copy), e.m_20185_(), e.m_20188_(), e.m_20189_(), 1, (mob.m_217043_().m_188500_() - 0.5) * 0.5, mob.m_217043_().m_188500_() * 0.5, (mob.m_217043_().m_188500_() - 0.5) * 0.5, 0.1);
                                }
                            }
                        }
                    }
                }
            });
        }

    }
}
