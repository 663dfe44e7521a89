/*
 * Runs a three-stomp ground attack for the boss through effect(), choosing actions by comparing
 * the skill tick against fixed values. Stomps land at ticks 20, 35 and 50, each preceded by a
 * sound 3 ticks earlier. Each stomp is followed by three rounds of tilting blocks that widen in
 * radius, angle and distance. Each stomp also sends ripple and burst particles, shakes the camera
 * and hurts entities near a point ahead of the mob. Tick 10 fires a square of lasers around the
 * mob, built by spawnRing.
 */
package com.sytero.mod.entity.ai.skill.flower;

import com.sytero.mod.client.particle.lib.SlashTrailParticleOptions;
import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;
import com.sytero.mod.entity.projectile.ShootingLaserEntity;
import com.sytero.mod.init.ModEffect;
import com.sytero.mod.init.ModSoundEvent;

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

public class StepSkill extends BaseSkill<PurgatoriteFlowerEntity> {

    public static final int ID = 10;

    public StepSkill() {
        super(ID, 70, 5.5f, 90);
    }

    @Override
    public VzlingAnimation getAnimation(PurgatoriteFlowerEntity mob) {
        return mob.STEP;
    }

    @Override
    public void tick(PurgatoriteFlowerEntity mob) {
    }

    @Override
    public void effect(PurgatoriteFlowerEntity mob) {
        mob.m_21573_().m_26573_();

        // Tilting blocks are centred 3 blocks ahead along f_20883_ and 1 below the mob's position,
        // recomputed every tick.
        BlockPos blockPosition = BlockPos.m_274446_(
            VecUtil.offsetForward(mob.m_20182_().m_82520_(0.0, -1.0, 0.0),
                0.0f, mob.f_20883_, 3.0d)
        );

        if(mob.getSkillTick() == 0) {
            SlashTrailParticleOptions.spawn(mob, 182, 70, 235, getDuration(), 1.0f, "legd2", "legd2end");
            SlashTrailParticleOptions.spawn(mob, 182, 70, 235, getDuration(), 1.0f, "legd5", "legd5end");
        }

        // Each sound leads its stomp at 20, 35 or 50 by 3 ticks.
        if(mob.getSkillTick()==17 || mob.getSkillTick()==32 || mob.getSkillTick()==47)
            mob.m_5496_(SoundEvents.f_12317_, 2.0f, 0.2f);

        // Each step (every 15 ticks from 20) pushes blocks in three rounds, 3 ticks apart
        int stage = -1;
        int warnTime = -1;
        // Matches ticks 20+15i+3j for i and j in 0..2, that is 20, 23, 26, 35, 38, 41, 50, 53 and
        // 56; i is the stomp and j the round. The values are distinct, so at most one pair
        // matches, and the labelled break leaves both loops at once. Any other tick leaves stage
        // at -1, and nothing is pushed.
        maxscan:
        for(int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                if (mob.getSkillTick() == 20 + (i * 15) + (j * 3)) {
                    stage = j;
                    warnTime = i;
                    break maxscan;
                }
            }
        }
        if(stage >= 0) {
            // Radius is the round plus 1, or plus 2 on the third stomp. Tick 53 gives i=2, j=1:
            // radius 3, angle 22.5, distance 8. Tick 20 gives radius 1, angle 15, distance 3.
            int pushExt = warnTime == 2 ? 2 : 1;
            int pushRad = stage + pushExt;
            float[] pushDeg = new float[]{15.0f, 22.5f, 27.5f};
            int[] pushDst = new int[]{3, 8, 12};
            mob.m_5496_(SoundEvents.f_12513_, 1.0f, 1.0f);
            EntityUtil.spawnTiltingBlocks(mob.m_9236_(), blockPosition, pushRad, pushDeg[stage], pushDst[stage]);
        }

        if(mob.getSkillTick() == 20 || mob.getSkillTick() == 35 || mob.getSkillTick() == 50) {
            mob.m_5496_(ModSoundEvent.METAL_HIT.get(), 2.5f, 0.8f);
            // The stomp centre is 4 blocks ahead and 0.25 up, one block further out than the
            // tilting blocks.
            Vec3 position = VecUtil.offsetForward(mob.m_20182_().m_82520_(0.0, 0.25, 0.0),
                0.0f, mob.f_20883_, 4.0D);
            if(mob.m_9236_() instanceof ServerLevel slevel) {
                slevel.m_8767_(
                    new HorizontalRippleParticleOptions(7.5f, 10),
                    position.m_7096_(), position.m_7098_(), position.m_7094_(),
                    0, 0.0, 0.0, 0.0, 0.0
                );
                // Sends 40 particles, each with a random horizontal direction at speed 0.3 and a
                // 0.15 upward part.
                for (int i = 0; i < 40; i++) {
                    double angle = mob.m_217043_().m_188500_() * Math.PI * 2;
                    slevel.m_8767_(
                        ParticleTypes.f_123744_,
                        position.m_7096_(), position.m_7098_(), position.m_7094_(),
                        0, Math.cos(angle) * 0.3, 0.15, Math.sin(angle) * 0.3, 1.0
                    );
                }
            }
            CameraUtil.sendCameraShakePacket(mob.m_9236_(), mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), 24.0, 2.3f, 20);
            // The box is a point at the stomp centre grown by 3.5 on every side, or by 5.0 on the
            // final stomp at tick 50, so the last hit reaches furthest.
            for (LivingEntity rangeTarget : mob.m_9236_().m_6443_(LivingEntity.class, new AABB(
                position.m_7096_(), position.m_7098_(), position.m_7094_(), position.m_7096_(), position.m_7098_(), position.m_7094_()).m_82400_(mob.getSkillTick() == 50 ? 5.0 : 3.5),
                    EntitySelector.f_20406_)) {
                if (rangeTarget != mob && !mob.m_7307_(rangeTarget)) {
                    // Effects follow only a successful hurt: 20 ticks of vertigo and a 30% chance
                    // of 200 ticks of BROKEN_BONE. Knockback along mob minus target on x and z
                    // comes only on the final stomp.
                    if(EntityUtil.doForceHurtTarget(mob, rangeTarget, false, 2.2F, 5.0F)) {
                        EntityUtil.forceAddEffect(rangeTarget, new MobEffectInstance(VLMobEffect.VERTIGO.get(), 20, 0, false, false));
                        if(mob.m_217043_().m_188501_() < 0.3f)
                            rangeTarget.m_7292_(new MobEffectInstance(ModEffect.BROKEN_BONE.get(), 200, 0, false, true));
                        if(mob.getSkillTick() == 50)
                            EntityUtil.knockback(rangeTarget, 2.25D, mob.m_20185_() - rangeTarget.m_20185_(), mob.m_20189_() - rangeTarget.m_20189_());
                    }
                }
            }
        }

        if(mob.getSkillTick() == 10) {
            spawnRing(mob, 4.0D);
        }
    }

    /**
     * Spawns 8 lasers at the mob's height, one per cell of a 3 by 3 grid scaled by radius, with
     * the centre skipped. The result is a square, so with radius 4 the side lasers are 4 blocks
     * away and the corner lasers about 5.66.
     */
    private void spawnRing(PurgatoriteFlowerEntity mob, double radius) {
        for(int x = -1; x <= 1; x++)
            for(int z = -1; z <= 1; z++) {
                if(x == 0 && z == 0)
                    continue;
                ShootingLaserEntity laser = new ShootingLaserEntity(mob.m_9236_(), mob,
                    mob.m_20185_() + x * radius, mob.m_20186_(), mob.m_20189_() + z * radius
                );
                mob.m_9236_().m_7967_(laser);
            }
    }

}
