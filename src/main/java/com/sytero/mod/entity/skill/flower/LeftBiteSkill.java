/*
 * A single melee bite for PurgatoriteFlowerEntity, with all its work in effect and tick left
 * empty. Sounds play at ticks 20 and 23. At tick 26 it hits every LivingEntity in a box ahead of
 * the flower, skipping itself and any target for which m_7307_ is true. A Player for whom m_21254_
 * is true takes the shield-breaking branch with no damage; every other target takes a forced hit,
 * with a particle burst when it lands.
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

public class LeftBiteSkill
    extends BaseSkill<PurgatoriteFlowerEntity> {

    public static final int ID = 0;

    public LeftBiteSkill() {
        // Passes ID 0, 20 + 35 = 55, 32 and 80 to BaseSkill, which defines what they mean.
        super(ID, 20 + 35, 32, 80);
    }

    @Override
    public void tick(PurgatoriteFlowerEntity entity) {

    }

    @Override
    public void effect(PurgatoriteFlowerEntity entity) {
        entity.m_5448_();

        entity.m_21573_().m_26573_();

        if(entity.getSkillTick() == 20 + 3) {
            entity.m_5496_(SoundEvents.f_12317_, 2f, 0.2f);
            // Camera shake: orb hits ground, feeling of power
            CameraUtil.sendCameraShakePacket(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 12, 0.2f, 2);
        }
        // Claw draw sound as claws rotate to full reach
        if(entity.getSkillTick() == 18 + 2) {
            entity.m_5496_(SoundEvents.f_11865_, 3f, 1f);
        }

        if(entity.getSkillTick() == 35 - 9) {

            // Get the center position (feet). Tweak .y if you need a different vertical center:
            Vec3 position = VecUtil.offsetForward(entity.m_20182_().m_82520_(0, 0.25, 0), 0, entity.f_20883_, 3.25);

            // A zero-size box at the centre, expanded by m_82400_(2.25) to cover the hit zone.
            AABB rangeAABB = new AABB(position.m_7096_(),
                    position.m_7098_(),
                    position.m_7094_(),
                    position.m_7096_(),
                    position.m_7098_(),
                    position.m_7094_()
            ).m_82400_(2.25);
            List<LivingEntity> targetList = entity.m_9236_().m_6443_(LivingEntity.class, rangeAABB, EntitySelector.f_20406_);

            for(LivingEntity rangeTarget : targetList) {

                if(rangeTarget == entity || entity.m_7307_(rangeTarget))
                    continue;

                // Cleared for every target that passes the filter, shield holders included; the
                // camera shake below is also sent once per target, centred on the flower.
                rangeTarget.f_19802_ = 0;

                // Camera shake: orb hits ground, feeling of power
                CameraUtil.sendCameraShakePacket(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 12, 2.2f, 3);

                // ─── Shield Breaking Logic ───
                boolean shieldBroke = false;
                if (rangeTarget instanceof Player player && player.m_21254_()) {
                    ItemStack shield = player.m_21211_();
                    // The held item gets a cooldown of 140 and m_5810_ is called; the sound and
                    // the 20 particles mark the break.
                    player.m_36335_().m_41524_(shield.m_41720_(), 140);
                    player.m_5810_();
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_12347_, player.m_5720_(), 1.0f, 1.0f);

                    if(player.m_9236_() instanceof ServerLevel serverLevel)
                        serverLevel.m_8767_(ParticleTypes.f_123797_,
                                player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                                20, 0.5, 0.5, 0.5, 0.5);

                    shieldBroke = true;
                }

                if(!shieldBroke) {
                    // The particle burst needs both a landed hit (arguments false, 3.2f, 9f) and a
                    // server-side level.
                    if(EntityUtil.doForceHurtTarget(entity, rangeTarget, false, 3.2f, 9f) && entity.m_9236_() instanceof ServerLevel slevel) {
                        for(int i = 0; i < 20; i++) {
                            double angle = entity.m_217043_().m_188500_() * Math.PI * 2;
                            slevel.m_8767_(
                                    ParticleTypes.f_123744_,
                                    rangeTarget.m_20185_(),
                                    rangeTarget.m_20186_() + 0.5,
                                    rangeTarget.m_20189_(),
                                    0, Math.cos(angle) * 0.3, 0.1, Math.sin(angle) * 0.3, 1.0
                            );
                        }
                    }
                }
            }
        }
    }
}
