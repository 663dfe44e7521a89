/*
 * Runs the wraith's 105-tick spin attack from effect alone, since tick is empty. Tick 0 attaches a
 * weapon trail. Then six fixed strike ticks each may push the wraith toward its target, shake the
 * camera, play a sound and hit living entities in a box centred two blocks ahead. Every successful
 * hit zeroes the target's f_19802_ and may add a mace bone break, a second shake, knockback, a
 * sound, a vertical ripple and a dust ring at the target.
 */
package com.sytero.mod.entity.ai.skill.wraith;

import com.sytero.mod.client.particle.lib.SlashTrailParticleOptions;
import com.sytero.mod.entity.SoulSkeletonEntity;
import com.sytero.mod.entity.boss.AncientWraithEntity;
import com.sytero.mod.init.ModEffect;
import com.sytero.mod.init.ModItem;

import net.minecraft.core.particles.ParticleOptions;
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
import vzling.lib.particle.VerticalRippleParticleOptions;
import vzling.lib.util.CameraUtil;
import vzling.lib.util.EntityUtil;
import vzling.lib.util.VecUtil;

public class SpinSkill extends BaseSkill<AncientWraithEntity> {
    public static final int ID = 4;

    /**
     * Duration 105 must stay above the last strike tick, 72, or the final strikes never happen.
     */
    public SpinSkill() {
        super(
                ID, // ID
                105, // DURATION
                4.0F, // DISTANCE
                100 // COOLDOWN
        );
    }

    @Override
    public void tick(AncientWraithEntity mob) {

    }

    @Override
    public VzlingAnimation getAnimation(AncientWraithEntity mob) {
        return mob.SPIN;
    }

    @Override
    public void effect(AncientWraithEntity mob) {
        // Read once per call and may be null. The push below checks for that, while the hits
        // themselves do not depend on a target.
        LivingEntity target = mob.m_5448_();

        mob.m_21573_().m_26573_();

        // Gives the mace width 1.0, the greatsword 1.5, and any other non-empty stack no trail.
        if (mob.getSkillTick() == 0 && !mob.m_21205_().m_41619_()) {
            if (mob.m_21205_().m_150930_(ModItem.WRAITH_MACE.get())) {
                SlashTrailParticleOptions.spawn(
                        mob,
                        6, // LENGTH
                        232, // RED
                        248, // GREEN
                        getDuration(),
                        1.0F, // WIDTH
                        "slash_start", // FROM BONE
                        "slash_end" // TO BONE
                );
            } else if (mob.m_21205_().m_150930_(ModItem.WRAITH_GREATSWORD.get())) {
                SlashTrailParticleOptions.spawn(
                        mob,
                        6, // LENGTH
                        232, // RED
                        248, // GREEN
                        getDuration(),
                        1.5F, // WIDTH
                        "slash_start", // FROM BONE
                        "slash_end" // TO BONE
                );
            }

        }

        // The strike ticks are 10, 8, 7, 8 and 7 ticks apart, six strikes in all.
        if (mob.getSkillTick() == 32 || mob.getSkillTick() == 42 || mob.getSkillTick() == 50 || mob.getSkillTick() == 57
                || mob.getSkillTick() == 65 || mob.getSkillTick() == 72) {

            // The push happens only when a target exists and is more than 2.0 away. m_20334_ gets
            // y fixed at 0, so only x and z of diff are applied.
            if (target != null && mob.m_20270_(target) > 2.0D) {
                Vec3 diff = target.m_20182_().m_82546_(mob.m_20182_()).m_82541_().m_82490_(0.75D);
                mob.m_20334_(diff.m_7096_(), 0, diff.m_7094_());
            }

            CameraUtil.sendCameraShakePacket(
                    mob.m_9236_(),
                    mob.m_20185_(),
                    mob.m_20186_(),
                    mob.m_20189_(),
                    12D,
                    1.5F,
                    5);

            mob.m_5496_(SoundEvents.f_12317_, 2 * 1.0F, 0.2F);

            // Recomputed on every strike tick, so the box follows the wraith's current f_20883_
            // after each push.
            Vec3 position = VecUtil.offsetForward(
                    mob.m_20182_().m_82520_(0, 0.25, 0),
                    0.0F,
                    mob.f_20883_,
                    2.0D);

            // Uses a half-size of 3.75 for the greatsword and 3.0 for anything else, centred two
            // blocks ahead.
            for (LivingEntity possibleTarget : mob.m_9236_().m_6443_(LivingEntity.class,
                    new AABB(position.m_7096_(), position.m_7098_(), position.m_7094_(), position.m_7096_(),
                            position.m_7098_(), position.m_7094_())
                            .m_82400_(mob.m_21205_().m_150930_(ModItem.WRAITH_GREATSWORD.get()) ? 3.75D : 3.0D),
                    EntitySelector.f_20406_)) {

                if (possibleTarget == mob || mob.m_7307_(possibleTarget))
                    continue;
                if (possibleTarget instanceof SoulSkeletonEntity skeleton
                        && (skeleton.getOwner() != null && skeleton.getOwner().m_20148_().equals(mob.m_20148_())))
                    continue;

                // Each strike uses 1.0F, against 2.6F for the single smash, spread over up to six
                // strikes.
                if (EntityUtil.doForceHurtTarget(
                        mob,
                        possibleTarget,
                        false,
                        1.0F,
                        0.0F)) {
                    // Zeroed right after each successful hit, before the next of the six strike
                    // ticks reaches this target.
                    possibleTarget.f_19802_ = 0;

                    if (mob.m_21205_().m_150930_(ModItem.WRAITH_MACE.get())) {
                        if (mob.m_217043_().m_188501_() < 0.3F) {
                            possibleTarget.m_7292_(
                                    new MobEffectInstance(ModEffect.BROKEN_BONE.get(), 20 * 10, 0, false, true));
                        }
                    }

                    // This shake is sent once per target hit, so several targets on one strike
                    // tick send several packets.
                    CameraUtil.sendCameraShakePacket(
                            mob.m_9236_(),
                            mob.m_20185_(),
                            mob.m_20186_(),
                            mob.m_20189_(),
                            18D,
                            2.0F,
                            5);

                    // The x and z arguments are the wraith's coordinates minus the target's,
                    // strength 0.25.
                    EntityUtil.knockback(
                            possibleTarget,
                            0.25D,
                            (mob.m_20185_() - possibleTarget.m_20185_()),
                            (mob.m_20189_() - possibleTarget.m_20189_()));

                    mob.m_5496_(SoundEvents.f_11669_, 2 * 1.0F, 0.5F);

                    if (possibleTarget.m_9236_() instanceof ServerLevel serverLevel) {
                        // look comes from -m_146909_ and f_20885_ and is scaled by 0.25. Per the
                        // existing note, it is passed as the three offset arguments with a count
                        // of 0.
                        Vec3 look = Vec3.m_82498_(-mob.m_146909_(), mob.f_20885_).m_82490_(0.25D);

                        ParticleOptions particleOptions = new VerticalRippleParticleOptions(
                                0,
                                -mob.f_20883_,
                                0,
                                2.5F,
                                10);

                        // The ripple is placed at the strike centre raised by 1, not at the
                        // target. Each target hit adds another ripple at that same spot.
                        serverLevel.m_8767_(
                                particleOptions,
                                position.m_7096_(),
                                position.m_7098_() + 1.0D,
                                position.m_7094_(),
                                0,
                                // THIS LINE IS NEEDED FOR THE X AND Z DIRECTION OF FACING
                                look.m_7096_(), look.m_7098_(), look.m_7094_(), 1.0D);
                    }

                    if (mob.m_9236_() instanceof ServerLevel serverLevel) {
                        // Same 0.3-radius random ring as the smash, but 20 particles, placed at
                        // each hit target's position raised by 0.5.
                        for (int i = 0; i < 20; i++) {
                            double angle = mob.m_217043_().m_188500_() * Math.PI * 2;

                            double xOffset = Math.cos(angle) * 0.3D;
                            double zOffset = Math.sin(angle) * 0.3D;

                            serverLevel.m_8767_(
                                    ParticleTypes.f_123746_,
                                    possibleTarget.m_20185_(),
                                    possibleTarget.m_20186_() + 0.5D,
                                    possibleTarget.m_20189_(),
                                    0,
                                    xOffset, 0.1D, zOffset, 1.0D);
                        }
                    }
                }
            }
        }
    }
}
