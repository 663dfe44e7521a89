/*
 * A head-slam attack for PurgatoriteFlowerEntity. getAnimation supplies the entity's HEAD_HAMMER
 * animation, and effect does the rest by comparing entity.getSkillTick() with fixed values, so
 * each event belongs to a single tick. Tick 0 attaches a slash trail that lasts getDuration(),
 * tick 17 plays a wind-up sound, and tick 20 is the impact. At the impact, debris, particles,
 * camera shake, damage and status effects all centre on a point three blocks ahead of the entity.
 * tick is empty, so no per-tick work happens outside effect.
 */
package com.sytero.mod.entity.ai.skill.flower;

import com.sytero.mod.client.particle.lib.SlashTrailParticleOptions;
import com.sytero.mod.config.SyteRoConfig;
import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;
import com.sytero.mod.entity.lib.LivingEntitySquashAccessor;
import com.sytero.mod.init.ModEffect;
import com.sytero.mod.init.ModSoundEvent;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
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

public class HeadHammerSkill extends BaseSkill<PurgatoriteFlowerEntity> {

    /**
     * ID 9 goes to the BaseSkill constructor with the other fixed values; HeavyStepSkill,
     * JumpSkill and LaserSkill pass 11, 12 and 5, so each skill shown here has its own number.
     */
    public static final int ID = 9;

    public HeadHammerSkill() {
        super(ID, 45, 5.0f, 90);
    }

    @Override
    public VzlingAnimation getAnimation(PurgatoriteFlowerEntity entity) {
        return entity.HEAD_HAMMER;
    }

    @Override
    public void tick(PurgatoriteFlowerEntity entity) {
    }

    @Override
    public void effect(PurgatoriteFlowerEntity entity) {
        // This call sits before any tick check, so it runs on every call for the whole skill, not
        // only at the impact.
        entity.m_21573_().m_26573_();
        if (entity.getSkillTick() == 0) {
            // The colour ints 182, 70, 235 match every trail these skills spawn, and getDuration()
            // ties the trail's life to this skill's length.
            SlashTrailParticleOptions.spawn(entity, 182, 70, 235, getDuration(), 1, "head", "neck_part2");
        }
        if (entity.getSkillTick() == 17) {
            entity.m_5496_(SoundEvents.f_12317_, 2, 0.2f);
        }
        if (entity.getSkillTick() == 20) {
            entity.m_5496_(SoundEvents.f_12513_, 1f, 1f);
            entity.m_5496_(ModSoundEvent.METAL_HIT.get(), 2.5f, 0.8f);
            // Both positions come from VecUtil.offsetForward at distance 3 along f_20883_.
            // blockPos starts one block below the entity's position, while effectPos sits 0.25
            // above it and serves the particles and the hit box.
            BlockPos blockPos = BlockPos.m_274446_(VecUtil.offsetForward(entity.m_20182_().m_82520_(0, -1, 0), 0, entity.f_20883_, 3));
            Vec3 effectPos = VecUtil.offsetForward(entity.m_20182_().m_82520_(0, 0.25, 0), 0, entity.f_20883_, 3);
            EntityUtil.spawnFallingBlocks(entity.m_9236_(), entity, blockPos, 2, 0.5, 1.0f);
            if (entity.m_9236_() instanceof ServerLevel slevel) {
                slevel.m_8767_(new HorizontalRippleParticleOptions(7.5f, 10), effectPos.m_7096_(), effectPos.m_7098_(), effectPos.m_7094_(), 0, 0, 0, 0, 0);
                int particles = 40;
                // Each of the 40 particles gets its own random angle, and cos/sin times 0.3
                // spreads them in a horizontal ring. For example, angle 0 gives an x speed of 0.3
                // and a z speed of 0, with 0.1 upward in every case.
                for (int i = 0; i < particles; i++) {
                    double angle = entity.m_217043_().m_188500_() * Math.PI * 2;
                    slevel.m_8767_(
                            ParticleTypes.f_123744_,
                            effectPos.m_7096_(),
                            effectPos.m_7098_() + 0.5,
                            effectPos.m_7094_(),
                            0,
                            Math.cos(angle) * 0.3,
                            0.1,
                            Math.sin(angle) * 0.3,
                            1
                    );
                }
            }
            CameraUtil.sendCameraShakePacket(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 24d, 2.30f, 20);
            // The query box starts as the single point effectPos with m_82400_(2.5) applied to it,
            // and only entities passing EntitySelector.f_20406_ come back.
            List<LivingEntity> hurtTargets = entity.m_9236_().m_6443_(LivingEntity.class, new AABB(effectPos.m_7096_(), effectPos.m_7098_(), effectPos.m_7094_(), effectPos.m_7096_(), effectPos.m_7098_(), effectPos.m_7094_()).m_82400_(2.5)
                    , EntitySelector.f_20406_);
            for (LivingEntity target : hurtTargets) {
                // The caster and anything for which entity.m_7307_(target) is true are skipped.
                // Vertigo, the BROKEN_BONE roll and squash follow only when doForceHurtTarget
                // returns true.
                if (target != entity && !entity.m_7307_(target) && EntityUtil.doForceHurtTarget(entity, target, false, 2.2f, 5f)) {
                    EntityUtil.forceAddEffect(target, new MobEffectInstance(VLMobEffect.VERTIGO.get(), 20, 0, false, false));
                    // BROKEN_BONE for 200 ticks is added only when the float from m_188501_() is
                    // below 0.3f.
                    if (entity.m_217043_().m_188501_() < 0.3f) {
                        target.m_7292_(new MobEffectInstance(ModEffect.BROKEN_BONE.get(), 200, 0, false, true));
                    }
                    // SQUASH_EFFECT switches squash on or off, and SQUASH_DURATION supplies the
                    // tick count written through the accessor.
                    if (SyteRoConfig.SQUASH_EFFECT.get()) {
                        LivingEntitySquashAccessor.of(target).setSquashTicks(SyteRoConfig.SQUASH_DURATION.get());
                    }
                }
            }
        }
    }

}
