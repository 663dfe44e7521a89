/*
 * A leap attack for PurgatoriteFlowerEntity that runs in phases keyed to entity.getSkillTick().
 * Ticks 0 to 10 draw particles toward the entity, and tick 12 records startPos and targetPos and
 * launches. Ticks 12 to 29 steer the entity along an arc between those points, ticks 20 to 50 push
 * position packets to clients on even ticks, and tick 31 is the landing with tilting blocks,
 * particles, camera shake and area damage. The two Vec3 fields carry launch data from tick 12 into
 * later calls, so the steering phase depends on tick 12 having run first.
 */
package com.sytero.mod.entity.ai.skill.flower;

import com.sytero.mod.client.particle.lib.SlashTrailParticleOptions;
import com.sytero.mod.config.SyteRoConfig;
import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;
import com.sytero.mod.entity.lib.LivingEntitySquashAccessor;
import com.sytero.mod.init.ModEffect;
import com.sytero.mod.init.ModSoundEvent;

import java.util.List;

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

public class JumpSkill extends BaseSkill<PurgatoriteFlowerEntity> {
    public static final int ID = 12;
    /**
     * This is set only at tick 12, and the steering at ticks 12 to 29 dereferences it. It stays
     * null until the first tick 12 and keeps the previous cast's value afterward.
     */
    private Vec3 startPos;
    /**
     * This falls back to startPos when no target passes m_6084_(). The steering then keeps pulling
     * the entity horizontally toward where it took off while adding only the vertical arc.
     */
    private Vec3 targetPos;
    /**
     * This is the arc's peak: at progress 0.5 the offset is 8.5 * 4 * 0.5 * 0.5 = 8.5.
     */
    private static final double JUMP_HEIGHT = 8.5;

    public JumpSkill() {
        // The third value, 28.0f, is far larger than the 5.0f and 5.5f of the stomp skills.
        super(ID, 65, 28.0f, 90);
    }

    @Override
    public VzlingAnimation getAnimation(PurgatoriteFlowerEntity entity) {
        return entity.JUMP;
    }

    @Override
    public void tick(PurgatoriteFlowerEntity entity) {}

    @Override
    public void effect(PurgatoriteFlowerEntity entity) {
        entity.m_21573_().m_26573_();

        LivingEntity target = entity.m_5448_();
        // Without a target, ticks before the launch are skipped, including the trails and the
        // gathering particles.
        if (target == null && entity.getSkillTick() < 12) return;

        if (entity.getSkillTick() == 0) {
            SlashTrailParticleOptions.spawn(entity, 182, 70, 235, getDuration(), 1, "legd2", "legd2end");
            SlashTrailParticleOptions.spawn(entity, 182, 70, 235, getDuration(), 1, "legd5", "legd5end");
        }

        // During ticks 0 to 10, three particles per call appear at random points up to 3 blocks
        // away on x and z, 1.5 above the entity. Each moves toward the entity at a tenth of its
        // offset; for example, a point 2 blocks east gets an x speed of -0.2.
        if (entity.m_9236_() instanceof ServerLevel serverLevel0 && entity.getSkillTick() <= 10) {

            for (int i = 0; i < 3; i++) {
                double x = entity.m_20185_() + (entity.m_217043_().m_188500_() - 0.5) * 6.0;
                double y = entity.m_20186_() + 1.5;
                double z = entity.m_20189_() + (entity.m_217043_().m_188500_() - 0.5) * 6.0;

                double dx = entity.m_20185_() - x;
                double dz = entity.m_20189_() - z;
                serverLevel0.m_8767_(ParticleTypes.f_123744_, x, y, z, 0, dx * 0.1, 0.0, dz * 0.1, 1.0);
            }
        }

        // Besides fixing both endpoints, the launch plays SHOOT, tilts blocks with radius 2, 25
        // degrees and 20 ticks, and shows a ripple half a block up.
        if (entity.getSkillTick() == 12) {
            startPos = entity.m_20182_();
            if (target != null && target.m_6084_()) {
                targetPos = target.m_20182_();
            } else {
                targetPos = startPos;
            }
            entity.m_5496_(ModSoundEvent.SHOOT.get(), 2.0f, 0.6f);
            EntityUtil.spawnTiltingBlocks(entity.m_9236_(), entity.m_20183_().m_7495_(), 2, 25f, 20);
            if (entity.m_9236_() instanceof ServerLevel level) {
                level.m_8767_(new HorizontalRippleParticleOptions(4f, 10), entity.m_20185_(), entity.m_20186_() + 0.5, entity.m_20189_(), 0, 0, 0, 0, 0);
            }
        }

        if (entity.getSkillTick() >= 12 && entity.getSkillTick() <= 29) {
            // progress is t / 15, so it reaches 1.0 at tick 27 and then overshoots. Ticks 28 and
            // 29 give about 1.067 and 1.133, which carry horizontalPos past targetPos and make
            // verticalOffset negative (tick 29: 34 * 1.133 * -0.133 ≈ -5.1).
            int t = entity.getSkillTick() - 12;
            double progress = t / 15.0;
            Vec3 horizontalPos = startPos.m_82549_(targetPos.m_82546_(startPos).m_82490_(progress));
            // 精確控制高度: 使用拋物線：上升到峰值，然後下降
            // f(x) = height * 4 * x * (1-x) 其中 x 是進度 (0~1)
            double verticalOffset = JUMP_HEIGHT * 4 * progress * (1.0 - progress);

            // The value passed to m_20256_ is the gap between the interpolated point and the
            // current position, plus the arc offset on y, all scaled by 1.5. For example, at tick
            // 13 progress 1/15 gives an offset of about 2.12. A caster still at startPos then gets
            // a y component near 3.17 and a tenth of the horizontal distance on x and z.
            Vec3 desiredVelocity = horizontalPos.m_82546_(entity.m_20182_()).m_82520_(0, verticalOffset, 0).m_82490_(1.5);
            entity.m_20256_(desiredVelocity);
        }

        // Keep clients in sync with the position during the leap
        if (entity.m_9236_() instanceof ServerLevel serverLevel && (entity.getSkillTick() >= 20 && entity.getSkillTick() <= 50
                && entity.getSkillTick() % 2 == 0)) {
            // The packet goes out on 16 ticks (20, 22 … 50), which continues well past the landing
            // at tick 31.
            serverLevel.m_7726_().m_8394_(entity, new ClientboundTeleportEntityPacket(entity));
        }

        if (entity.getSkillTick() == 31) {
            // At the landing, Vec3.f_82478_ replaces the steering value, and this sound plays
            // alongside the one inside the wave branch.
            entity.m_20256_(Vec3.f_82478_);
            entity.m_5496_(SoundEvents.f_12513_, 2, 0.9f);
            int tiltingAct = -1;
            // The enclosing check already fixes the tick at 31, so tiltingAct becomes 0. This wave
            // uses radius 2, 15 degrees and 17 ticks, longer than HeavyStepSkill's 3.
            if (entity.getSkillTick() == 31) {
                tiltingAct = 0;
            } else if (entity.getSkillTick() == 34) {
                tiltingAct = 1;
            } else if (entity.getSkillTick() == 37) {
                tiltingAct = 2;
            }
            if (tiltingAct >= 0) {
                int tiltingRadius = new int[]{2, 3, 4}[tiltingAct];
                float angle = new float[]{15f, 22.5f, 27.5f}[tiltingAct];
                int duration = new int[]{17, 25, 30}[tiltingAct];
                entity.m_5496_(SoundEvents.f_12513_, 1f, 1f);
                EntityUtil.spawnTiltingBlocks(entity.m_9236_(), entity.m_20183_().m_7495_(), tiltingRadius, angle, duration);
            }
            if (entity.m_9236_() instanceof ServerLevel slevel) {
                // The landing effects centre on the entity itself rather than a point ahead, since
                // the leap is what moved it.
                slevel.m_8767_(new HorizontalRippleParticleOptions(8f, 10), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 0, 0, 0, 0, 0);
                for (int i = 0; i < 30; i++) {
                    double angle = entity.m_217043_().m_188500_() * Math.PI * 2;
                    slevel.m_8767_(ParticleTypes.f_123744_, entity.m_20185_(), entity.m_20186_() + 0.5, entity.m_20189_(), 0, Math.cos(angle) * 0.3, 0.1, Math.sin(angle) * 0.3, 1);
                }
            }
            CameraUtil.sendCameraShakePacket(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 24d, 1.8f, 20);
            // The query is a zero-size box at the entity's position with m_82400_(3.5) applied.
            List<LivingEntity> hurtTargets = entity.m_9236_().m_6443_(LivingEntity.class,
                    new AABB(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_()).m_82400_(3.5),
                    EntitySelector.f_20406_);
            for (LivingEntity hurtTarget : hurtTargets) {
                if (hurtTarget != entity && !entity.m_7307_(hurtTarget)) {
                    // A player for whom m_21254_() holds takes no damage or effects. Instead, the
                    // stack from m_21211_() gets a 100-tick entry through m_36335_(), m_5810_()
                    // runs, and a sound plus 20 particles play at the player.
                    boolean shieldBlocked = false;
                    if (hurtTarget instanceof Player player && player.m_21254_()) {
                        ItemStack shield = player.m_21211_();
                        player.m_36335_().m_41524_(shield.m_41720_(), 100);
                        player.m_5810_();
                        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12347_, player.m_5720_(), 1.0f, 1.0f);
                        if (player.m_9236_() instanceof ServerLevel serverLevel) {
                            serverLevel.m_8767_(ParticleTypes.f_123797_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 20, 0.5, 0.5, 0.5, 0.5);
                        }
                        shieldBlocked = true;
                    }
                    // Damage here uses 1.8f and 0f, against 2.2f and 5f in the other skills.
                    // Vertigo, the BROKEN_BONE roll and the config-driven squash follow only a
                    // true result.
                    if (!shieldBlocked && EntityUtil.doForceHurtTarget(entity, hurtTarget, false, 1.8f, 0f)) {
                        EntityUtil.forceAddEffect(hurtTarget, new MobEffectInstance(VLMobEffect.VERTIGO.get(), 20, 0, false, false));
                        if (entity.m_217043_().m_188501_() < 0.3f) {
                            hurtTarget.m_7292_(new MobEffectInstance(ModEffect.BROKEN_BONE.get(), 200, 0, false, true));
                        }
                        if (SyteRoConfig.SQUASH_EFFECT.get()) {
                            LivingEntitySquashAccessor.of(hurtTarget).setSquashTicks(SyteRoConfig.SQUASH_DURATION.get());
                        }
                    }
                }
            }
        }
    }

}
