/*
 * Drives a boss charge attack tick by tick through effect(), choosing actions by the skill tick.
 * The first ticks spawn a trail and turn the mob toward its target. At tick 19 the facing is
 * captured into sprintDir and held. From tick 19 up to 64 the mob is pushed along that heading
 * each tick while it hits nearby living entities, breaks weak blocks around it, and sends
 * particles, sounds and camera shake.
 */
package com.sytero.mod.entity.ai.skill.flower;

import com.sytero.mod.client.particle.lib.ArcTrailParticleOptions;
import com.sytero.mod.client.particle.lib.SlashTrailParticleOptions;
import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;
import com.sytero.mod.init.ModSoundEvent;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

import vzling.lib.animation.VzlingAnimation;
import vzling.lib.entity.mob.ai.skill.BaseSkill;
import vzling.lib.init.VLMobEffect;
import vzling.lib.particle.VerticalRippleParticleOptions;
import vzling.lib.util.CameraUtil;
import vzling.lib.util.EntityUtil;
import vzling.lib.util.VecUtil;

public class SprintSkill extends BaseSkill<PurgatoriteFlowerEntity> {

    public static final int ID = 13;

    /**
     * Heading captured once at skill tick 19; every later tick reads it, so the charge keeps a
     * fixed line even if the mob's own value changes. It is read only from tick 19 on, after it
     * has been set.
     */
    private float sprintDir;

    public SprintSkill() {
        super(ID, 80, 28.0f, 100);
    }

    @Override
    public VzlingAnimation getAnimation(PurgatoriteFlowerEntity mob) {
        return mob.SPRINT;
    }

    @Override
    public void tick(PurgatoriteFlowerEntity mob) {
    }

    @Override
    public void effect(PurgatoriteFlowerEntity mob) {
        mob.m_21573_().m_26573_();

        LivingEntity target = mob.m_5448_();
        // Runs only on tick 1, so the turn toward the target happens once, before the heading is
        // locked at tick 19; with no target the mob keeps its current facing.
        if(target != null && mob.getSkillTick() == 1)
            mob.m_21391_(target, 360.0F, 360.0F);

        if(mob.getSkillTick() == 0)
            SlashTrailParticleOptions.spawn(mob, 242, 111, 45, getDuration(), 1.0f, "neck", "neck_part2");

        if(mob.getSkillTick() == 19)
            sprintDir = mob.f_20883_;
        if(mob.getSkillTick() >= 19)
            mob.m_146922_(sprintDir);

        // The active window is ticks 19 through 64, 46 ticks in all.
        if(mob.getSkillTick() >= 19 && mob.getSkillTick() < 65) {
            // Velocity is set each tick rather than added, so speed stays at the 0.875 scale along
            // sprintDir for the whole window.
            mob.m_20256_(Vec3.m_82498_(0.0f, sprintDir).m_82490_(0.875));
            mob.f_19812_ = true;

            // Deal damage to nearby entities
            List<LivingEntity> rangeTargets = mob.m_9236_().m_45976_(LivingEntity.class, mob.m_20191_().m_82377_(1.5D, 0, 1.5D));
            for (LivingEntity rangeTarget : rangeTargets) {
                if (rangeTarget != mob && !mob.m_7307_(rangeTarget)) {
                    // Vertigo, sound and knockback are applied only when the hurt call reports
                    // success; the knockback vector is mob minus target on x and z.
                    if(EntityUtil.doForceHurtTarget(mob, rangeTarget, false, 1.7F, 3.0F)) {
                        EntityUtil.forceAddEffect(rangeTarget, new MobEffectInstance(VLMobEffect.VERTIGO.get(), 120, 0, false, false));
                        mob.m_216990_(SoundEvents.f_12346_);
                        EntityUtil.knockback(rangeTarget, 2.0D, mob.m_20185_() - rangeTarget.m_20185_(), mob.m_20189_() - rangeTarget.m_20189_());
                    }
                }
            }

            // Break blocks
            if (ForgeEventFactory.getMobGriefingEvent(mob.m_9236_(), mob))
            {
                // Covers a 5 by 2 by 5 box, 50 positions, from foot level up one block. A block is
                // removed only when m_60795_ is false and its m_60800_ value lies in 0 to 3
                // inclusive, so negative values are left alone.
                for (BlockPos pos : BlockPos.m_121940_(mob.m_20183_().m_7918_(-2, 0, -2), mob.m_20183_().m_7918_(2, 1, 2))) {
                    BlockState state = mob.m_9236_().m_8055_(pos);
                    if (!state.m_60795_() && state.m_60800_(mob.m_9236_(), pos) >= 0.0f
                        && state.m_60800_(mob.m_9236_(), pos) <= 3.0D)
                        mob.m_9236_().m_46953_(pos, false, mob);
                }
            }

            // Spawn charging particles
            Vec3 position = VecUtil.offsetForward(mob.m_20182_().m_82520_(0.0, 0.0 + mob.m_20206_() * 0.5, 0.0),
                0.0f, mob.f_20883_, 2.0d);

            ArcTrailParticleOptions.spawn(mob.m_9236_(),
                new Vec3(mob.m_20185_() + (mob.m_217043_().m_188500_() * 12.0D - 6.0D),
                         mob.m_20186_() + (mob.m_217043_().m_188500_() * 12.0D - 6.0D),
                         mob.m_20189_() + (mob.m_217043_().m_188500_() * 12.0D - 6.0D)),
                position.m_7096_(), position.m_7098_(), position.m_7094_(),
                248, 131, 53, 6, 0.25f, 0.95f
            );

            // Keyed on the mob's own counter f_19797_, not the skill tick, so which ticks get a
            // ripple depends on when the skill began; it is sent only from the server level.
            if(mob.f_19797_ % 3 == 0 && mob.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(
                    new VerticalRippleParticleOptions(0, -mob.f_20883_, 0, 4.0f, 25),
                    position.m_7096_(), position.m_7098_(), position.m_7094_(),
                    0, 0.0, 0.0, 0.0, 0.0
                );
            }

            // On every fifth counter tick: tilting blocks in radius 2 under the mob, a hit sound,
            // and a shake packet within 32 blocks.
            if(mob.f_19797_ % 5 == 0) {

                EntityUtil.spawnTiltingBlocks(mob.m_9236_(), mob.m_20183_().m_7495_(), 2, 10.0f, 20);

                mob.m_216990_(ModSoundEvent.METAL_HIT.get());

                CameraUtil.sendCameraShakePacket(mob.m_9236_(), mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), 32.0, 2.0f, 5);
            }
        }
    }

}
