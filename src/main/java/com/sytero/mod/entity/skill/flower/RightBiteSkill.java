/*
 * Defines one timed bite skill for PurgatoriteFlowerEntity: `tick` does nothing, and `effect`
 * compares `getSkillTick()` against fixed values. It plays a sound at 20, a sound and camera shake
 * at 23, and at 26 runs a single area hit in front of the mob. In that hit, each living entity
 * found other than the mob and those `m_7307_` accepts goes either to the shield branch or to
 * `EntityUtil.doForceHurtTarget`, and a successful hurt adds a particle ring.
 */
package com.sytero.mod.entity.skill.flower;

import com.sytero.mod.entity.PurgatoriteFlowerEntity;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import vzling.lib.entity.skill.BaseSkill;
import vzling.lib.util.CameraUtil;
import vzling.lib.util.EntityUtil;
import vzling.lib.util.VecUtil;

public class RightBiteSkill extends BaseSkill<PurgatoriteFlowerEntity> {

    public static final int ID = 1;

    public RightBiteSkill() {
        // ID 1 and the three numbers are only forwarded to BaseSkill; nothing in this class reads
        // them back.
        super(ID, 55, 32, 80);
    }

    @Override
    public void tick(PurgatoriteFlowerEntity mob) {

    }

    @Override
    public void effect(PurgatoriteFlowerEntity mob) {
        LivingEntity target = mob.m_5448_();
        // Runs on every `effect` call whatever the skill tick, before any of the timed checks.
        mob.m_21573_().m_26573_();

        // The timed checks use distinct values, so at most one block runs per call, and they fire
        // in value order 20, 23, 26 regardless of their order in the source.
        if (mob.getSkillTick() == 23) {
            mob.m_5496_(SoundEvents.f_12317_, 2f, 0.2f);
            CameraUtil.sendCameraShakePacket(mob.m_9236_(), mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), 12, 0.2f, 2);
        }

        if (mob.getSkillTick() == 20) {
            mob.m_5496_(SoundEvents.f_11865_, 3f, 1f);
        }

        if (mob.getSkillTick() == 26) {
            Vec3 mp = mob.m_20182_();
            Vec3 vec3 = VecUtil.offsetForward(mp.m_82520_(0.0, 0.25, 0.0), 0f, mob.f_20883_, 3.25);
            // The box starts with equal corners at `vec3`, so all of its extent comes from
            // `m_82400_(2.25)`; `vec3` is the mob's position raised by 0.25 and passed to
            // `VecUtil.offsetForward` with 3.25.
            List<LivingEntity> targetList = mob.m_9236_().m_6443_(LivingEntity.class, new AABB(vec3.m_7096_(), vec3.m_7098_(), vec3.m_7094_(), vec3.m_7096_(), vec3.m_7098_(), vec3.m_7094_()).m_82400_(2.25), EntitySelector.f_20406_);
            targetList.forEach(e -> {
                if (e == mob || mob.m_7307_(e)) return;
                // Zeroed for every entity that passes the filter, including a blocking player who
                // then takes no damage.
                e.f_19802_ = 0;
                // Sent inside the loop, so three accepted entities send three shake packets in the
                // same tick and an empty list sends none.
                CameraUtil.sendCameraShakePacket(mob.m_9236_(), mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), 12, 2.2f, 3);

                // a blocking player gets the shield disabled instead of taking damage
                boolean handledByShield = false;
                if (e instanceof Player player) {
                    if (player.m_21254_()) {
                        ItemStack stack = player.m_21211_();
                        // The item comes from the `m_21211_` stack read just above, before
                        // `m_5810_` is called, and is passed with 140.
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
                    boolean isHurt = EntityUtil.doForceHurtTarget(mob, e, false, 3.2f, 9f);
                    if (isHurt && mob.m_9236_() instanceof ServerLevel serverLevel) {
                        for (int i = 0; i < 20; i++) {
                            // `cos(d)*0.3` and `sin(d)*0.3` always form a horizontal vector of
                            // length 0.3, so the 20 particles share one horizontal speed in
                            // varying directions, each with 0.1 upward.
                            double d = mob.m_217043_().m_188500_() * Math.PI * 2;
                            serverLevel.m_8767_(
                                    ParticleTypes.f_123744_,
                                    e.m_20185_(),
                                    e.m_20186_() + 0.5,
                                    e.m_20189_(),
                                    0,
                                    Math.cos(d) * 0.3,
                                    0.1,
                                    Math.sin(d) * 0.3,
                                    1.0
                            );
                        }
                    }
                }
            });
        }
    }
}
