/*
 * A stomp attack for PurgatoriteFlowerEntity whose effect method is keyed to
 * entity.getSkillTick(). Tick 0 starts trails on two pairs of named parts and places eight
 * ShootingLaserEntity instances around the entity through spawnRing. Tick 23 plays a wind-up
 * sound, and ticks 25, 28 and 31 each spawn a wider wave of tilting blocks. Tick 25 also performs
 * the impact four blocks ahead, with particles, camera shake, damage and effects. blockPos is
 * recomputed on every call from the current f_20883_, so a later wave follows the entity if it
 * turns between ticks 25 and 31.
 */
package com.sytero.mod.entity.ai.skill.flower;

import com.sytero.mod.client.particle.lib.SlashTrailParticleOptions;
import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;
import com.sytero.mod.entity.projectile.ShootingLaserEntity;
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

public class HeavyStepSkill extends BaseSkill<PurgatoriteFlowerEntity> {
    public static final int ID = 11;

    public HeavyStepSkill() {
        // The constructor values are fixed per skill; compare 45, 5.0f, 90 in HeadHammerSkill.
        super(ID, 55, 5.5f, 90);
    }

    @Override
    public VzlingAnimation getAnimation(PurgatoriteFlowerEntity entity) {
        return entity.HEAVY_STEP;
    }

    @Override
    public void tick(PurgatoriteFlowerEntity entity) {

    }

    @Override
    public void effect(PurgatoriteFlowerEntity entity) {
        entity.m_21573_().m_26573_();
        // This position is three blocks ahead and one down, and only the tilting waves read it.
        BlockPos blockPos = BlockPos.m_274446_(VecUtil.offsetForward(entity.m_20182_().m_82520_(0, -1, 0), 0, entity.f_20883_, 3));
        if (entity.getSkillTick() == 0) {
            SlashTrailParticleOptions.spawn(entity, 182, 70, 235, getDuration(), 1, "legd2", "legd2end");
            // There are two trails, one per pair of named parts, and both last getDuration().
            SlashTrailParticleOptions.spawn(entity, 182, 70, 235, getDuration(), 1, "legd5", "legd5end");
        }
        if (entity.getSkillTick() == 23) {
            entity.m_5496_(SoundEvents.f_12317_, 2, 0.2f);
        }
        // Three expanding waves of tilting blocks
        int tiltingAct = -1;
        if (entity.getSkillTick() == 25) {
            tiltingAct = 0;
        } else if (entity.getSkillTick() == 28) {
            tiltingAct = 1;
        } else if (entity.getSkillTick() == 31) {
            tiltingAct = 2;
        }
        if (tiltingAct >= 0) {
            // All three arrays are indexed by the same tiltingAct, so a wave's radius, angle and
            // duration stay matched. For example, tick 28 gives index 1: radius 3, 22.5 degrees
            // and 8 ticks.
            int tiltingRadius = new int[]{2, 3, 4}[tiltingAct];
            float angle = new float[]{15f, 22.5f, 27.5f}[tiltingAct];
            int duration = new int[]{3, 8, 12}[tiltingAct];
            // Each of the three waves plays this sound, so tick 25 plays it together with the
            // METAL_HIT below.
            entity.m_5496_(SoundEvents.f_12513_, 1f, 1f);
            EntityUtil.spawnTiltingBlocks(entity.m_9236_(), blockPos, tiltingRadius, angle, duration);
        }
        if (entity.getSkillTick() == 25) {
            entity.m_5496_(ModSoundEvent.METAL_HIT.get(), 2.5f, 0.8f);
            // The impact point is 4 blocks ahead, one further than blockPos, so the hit centre
            // lies beyond the centre of the tilting waves.
            Vec3 effectPos = VecUtil.offsetForward(entity.m_20182_().m_82520_(0, 0.25, 0), 0, entity.f_20883_, 4);
            if (entity.m_9236_() instanceof ServerLevel slevel) {
                slevel.m_8767_(new HorizontalRippleParticleOptions(7.5f, 10), effectPos.m_7096_(), effectPos.m_7098_(), effectPos.m_7094_(), 0, 0, 0, 0, 0);
                int particles = 40;
                for (int i = 0; i < particles; i++) {
                    double angle = entity.m_217043_().m_188500_() * Math.PI * 2;
                    // These particles start at effectPos height itself, not 0.5 above, and rise at
                    // 0.15 rather than 0.1.
                    slevel.m_8767_(
                            ParticleTypes.f_123744_,
                            effectPos.m_7096_(),
                            effectPos.m_7098_(),
                            effectPos.m_7094_(),
                            0,
                            Math.cos(angle) * 0.3,
                            0.15,
                            Math.sin(angle) * 0.3,
                            1
                    );
                }
            }
            CameraUtil.sendCameraShakePacket(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 24d, 2.30f, 20);
            List<LivingEntity> hurtTargets = entity.m_9236_().m_6443_(LivingEntity.class, new AABB(effectPos.m_7096_(), effectPos.m_7098_(), effectPos.m_7094_(), effectPos.m_7096_(), effectPos.m_7098_(), effectPos.m_7094_()).m_82400_(entity.getSkillTick() == 50 ? 5 : 3.5)
                    , EntitySelector.f_20406_);
            for (LivingEntity target : hurtTargets) {
                // The caster and m_7307_ matches are skipped. The 20-tick vertigo and the
                // BROKEN_BONE roll follow only when doForceHurtTarget returns true, and no squash
                // is applied in this skill.
                if (target != entity && !entity.m_7307_(target) && EntityUtil.doForceHurtTarget(entity, target, false, 2.2f, 5f)) {
                    EntityUtil.forceAddEffect(target, new MobEffectInstance(VLMobEffect.VERTIGO.get(), 20, 0, false, false));
                    if (entity.m_217043_().m_188501_() < 0.3f) {
                        target.m_7292_(new MobEffectInstance(ModEffect.BROKEN_BONE.get(), 200, 0, false, true));
                    }
                    if (entity.getSkillTick() == 50) {
                        EntityUtil.knockback(target, 2.25, entity.m_20185_() - target.m_20185_(), entity.m_20189_() - target.m_20189_());
                    }
                }
            }
        }
        // This runs after the rest of tick 0, so the lasers appear in the same call that starts
        // the trails.
        if (entity.getSkillTick() == 0) {
            spawnRing(entity, 4);
        }
    }

    /**
     * squareSize is the grid step. With 4, the lasers land at x and z offsets of -4, 0 or +4, all
     * at the entity's own y; for example, x=1, z=-1 gives (+4, -4).
     */
    private void spawnRing(PurgatoriteFlowerEntity entity, double squareSize) {
        // One laser on each of the eight cells around the entity
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                if (!(x == 0 && z == 0)) {
                    ShootingLaserEntity laser = new ShootingLaserEntity(entity.m_9236_(), entity,
                            entity.m_20185_() + x * squareSize,
                            entity.m_20186_(),
                            entity.m_20189_() + z * squareSize);
                    // Each laser gets the entity as its second constructor argument and is added
                    // to the level at once.
                    entity.m_9236_().m_7967_(laser);
                }
            }
        }
    }

}
