/*
 * Runs a timed melee swing for the wraith boss, staged by the host's skill tick inside effect().
 * At tick 0 it spawns a slash trail sized by the held weapon. At tick 27 it lunges toward a
 * distant target, plays a sound and shakes the camera. At tick 30 it strikes each eligible living
 * entity inside a box ahead of the host. tick() is empty, so each stage fires only when effect()
 * is called while the skill tick equals that stage's exact value.
 */
package com.sytero.mod.entity.ai.skill.wraith;

import com.sytero.mod.client.particle.lib.SlashTrailParticleOptions;
import com.sytero.mod.entity.SoulSkeletonEntity;
import com.sytero.mod.entity.boss.AncientWraithEntity;
import com.sytero.mod.init.ModEffect;
import com.sytero.mod.init.ModItem;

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
import vzling.lib.particle.VerticalRippleParticleOptions;
import vzling.lib.util.CameraUtil;
import vzling.lib.util.EntityUtil;
import vzling.lib.util.VecUtil;

public class SwingSkill extends BaseSkill<AncientWraithEntity> {
    public static final int ID = 2;

    public SwingSkill() {
        super(ID, 50, 4f, 80);
    }

    /**
     * Left empty because every stage of the swing is keyed on the skill tick inside effect().
     */
    @Override
    public void tick(AncientWraithEntity host) {
    }

    @Override
    public VzlingAnimation getAnimation(AncientWraithEntity host) {
        return host.SWING;
    }

    @Override
    public void effect(AncientWraithEntity host) {
        // Read once per call; it may be null, and only the tick-27 lunge uses it, after a null
        // check.
        LivingEntity target = host.m_5448_();
        // Runs on every call, not only on a stage tick, so it repeats throughout the swing.
        host.m_21573_().m_26573_();

        // The trail is spawned once, at the first skill tick, and only if the host holds
        // something; any item other than the mace or greatsword matches neither branch, so no
        // trail appears.
        if (host.getSkillTick() == 0 && !host.m_21205_().m_41619_()) {
            if (host.m_21205_().m_150930_(ModItem.WRAITH_MACE.get())) {
                SlashTrailParticleOptions.spawn(host, 6, 232, 248, getDuration(), 1.0f, "slash_start", "slash_end");
            } else if (host.m_21205_().m_150930_(ModItem.WRAITH_GREATSWORD.get())) {
                // Same trail as the mace but at scale 1.5 instead of 1.0; both last getDuration().
                SlashTrailParticleOptions.spawn(host, 6, 232, 248, getDuration(), 1.5f, "slash_start", "slash_end");
            }
        }

        if (host.getSkillTick() == 27) {
            // Lunge toward a target that is out of reach
            if (target != null && host.m_20270_(target) > 2.) {
                // Offset from host to target, normalized and scaled to 0.75; the next call passes
                // 0 for y, so the push is horizontal. For a target 4 blocks due east on the same
                // level this gives (0.75, 0, 0); a higher target puts part of the 0.75 into y,
                // which is dropped, so the horizontal push is shorter.
                Vec3 dashMotion = target.m_20182_().m_82546_(host.m_20182_()).m_82541_().m_82490_(0.75);
                host.m_20334_(dashMotion.m_7096_(), 0, dashMotion.m_7094_());
            }
            host.m_5496_(SoundEvents.f_12317_, 2.0f, 0.2f);
            CameraUtil.sendCameraShakePacket(host.m_9236_(), host.m_20185_(), host.m_20186_(), host.m_20189_(), 12, 1.2f, 5);
        }

        if (host.getSkillTick() == 30) {
            // The sweep point is raised 0.25, then moved 2.25 forward along the host's f_20883_
            // angle, so hits land in front of the host rather than around it.
            Vec3 sweepCenter = VecUtil.offsetForward(host.m_20182_().m_82520_(0, 0.25, 0), 0, host.f_20883_, 2.25);
            // A zero-size box at the sweep point is inflated by 3.75 with the greatsword or 3.0
            // otherwise, giving a cube 7.5 or 6 blocks across.
            for (LivingEntity entity : host.m_9236_().m_6443_(LivingEntity.class, new AABB(sweepCenter.m_7096_(), sweepCenter.m_7098_(), sweepCenter.m_7094_(), sweepCenter.m_7096_(), sweepCenter.m_7098_(), sweepCenter.m_7094_()).m_82400_(host.m_21205_().m_150930_(ModItem.WRAITH_GREATSWORD.get()) ? 3.75 : 3.0), EntitySelector.f_20406_)) {
                if (entity == host || host.m_7307_(entity)) continue;
                // Spare the host's own summoned skeletons
                if (entity instanceof SoulSkeletonEntity summon && summon.getOwner() != null && summon.getOwner().m_20148_().equals(host.m_20148_())) continue;

                // A raised shield is disabled instead of the holder taking damage
                boolean shieldBroken = false;
                // Only a player for whom m_21254_() is true takes this path; shieldBroken then
                // skips damage, the chance of the effect, knockback and hit particles for that
                // player.
                if (entity instanceof Player player && player.m_21254_()) {
                    ItemStack shield = player.m_21211_();
                    // The shield's item gets a cooldown of 140.
                    player.m_36335_().m_41524_(shield.m_41720_(), 140);
                    player.m_5810_();
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12347_, player.m_5720_(), 1f, 1f);
                    if (player.m_9236_() instanceof ServerLevel sl) {
                        sl.m_8767_(ParticleTypes.f_123797_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 20, 0.5, 0.5, 0.5, 0.5);
                    }
                    shieldBroken = true;
                }

                // Every follow-up effect depends on doForceHurtTarget returning true, so an entity
                // it does not hurt gets no knockback, effect or particles.
                if (!shieldBroken && EntityUtil.doForceHurtTarget(host, entity, false, 1.4f, 0.0f)) {
                    // 30% chance, mace only; the effect lasts 200 at amplifier 0.
                    if (host.m_21205_().m_150930_(ModItem.WRAITH_MACE.get()) && host.m_217043_().m_188501_() < 0.3f) {
                        entity.m_7292_(new MobEffectInstance(ModEffect.BROKEN_BONE.get(), 200, 0, false, true));
                    }

                    EntityUtil.knockback(entity, 1.25f, host.m_20185_() - entity.m_20185_(), host.m_20189_() - entity.m_20189_());
                    // Played once per entity hit, so several victims stack the sound.
                    host.m_5496_(SoundEvents.f_11669_, 2.0f, 0.5f);

                    if (entity.m_9236_() instanceof ServerLevel sl) {
                        // With a count of 0 the three offset values act as the particle's motion,
                        // here a 0.25-length vector; one ripple is spawned at the sweep point for
                        // each entity hit.
                        Vec3 rippleMotion = Vec3.m_82498_(-host.m_146909_(), host.f_20885_).m_82490_(0.25);
                        sl.m_8767_(new VerticalRippleParticleOptions(0, -host.f_20883_, 0, 2.5f, 10), sweepCenter.m_7096_(), sweepCenter.m_7098_() + 1.0, sweepCenter.m_7094_(), 0, rippleMotion.m_7096_(), rippleMotion.m_7098_(), rippleMotion.m_7094_(), 1.0);
                    }
                    
                    if (host.m_9236_() instanceof ServerLevel hl) {
                        // Twenty particles burst from the victim in random horizontal directions
                        // at speed 0.3 with 0.1 upward motion, again using count 0 so offsets act
                        // as velocity.
                        for (int i = 0; i < 20; i++) {
                            double angle = host.m_217043_().m_188500_() * Math.PI * 2;
                            hl.m_8767_(ParticleTypes.f_123746_, entity.m_20185_(), entity.m_20186_() + 0.5, entity.m_20189_(), 0, Math.cos(angle) * 0.3, 0.1, Math.sin(angle) * 0.3, 1.0);
                        }
                    }
                }
            }
        }
    }
}
