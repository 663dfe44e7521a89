/*
 * A beam attack for PurgatoriteFlowerEntity. From tick 15 to tick 70 of entity.getSkillTick(),
 * effect sends a light camera shake on each call. At tick 15 it plays a sound and spawns one
 * FlowerFlameBeam with the entity as owner argument.
 */
package com.sytero.mod.entity.ai.skill.flower;

import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;
import com.sytero.mod.entity.projectile.FlowerFlameBeam;
import com.sytero.mod.init.ModEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;

import vzling.lib.animation.VzlingAnimation;
import vzling.lib.entity.mob.ai.skill.BaseSkill;
import vzling.lib.util.CameraUtil;

public class LaserSkill extends BaseSkill<PurgatoriteFlowerEntity> {
    public static final int ID = 5;

    public LaserSkill() {
        // This skill's last constructor value is 160, against 90 in the other three skills.
        super(ID, 90, 18.0f, 160);
    }

    @Override
    public VzlingAnimation getAnimation(PurgatoriteFlowerEntity entity) {
        return entity.LASER;
    }

    @Override
    public void tick(PurgatoriteFlowerEntity entity) {

    }

    @Override
    public void effect(PurgatoriteFlowerEntity entity) {
        if (entity.m_9236_() instanceof ServerLevel level) {

        }
        entity.m_21573_().m_26573_();
        // The range is inclusive, so the shake is sent on 56 ticks with 16d, 0.3f and 5, much
        // smaller than the 24d, 2.30f and 20 used for the impacts.
        if (entity.getSkillTick() >= 15 && entity.getSkillTick() <= 70) {
            CameraUtil.sendCameraShakePacket(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 16d, 0.3f, 5);
        }
        if (entity.getSkillTick() == 15) {
            entity.m_5496_(SoundEvents.f_12558_, 2, 0.8f);
            // The beam starts m_20206_() / 2.5f above m_20186_(), for example 2.0 when m_20206_()
            // is 5. Its angles are f_20885_ plus 90 and the negated m_146909_().
            FlowerFlameBeam beam = new FlowerFlameBeam(ModEntity.FLOWER_FLAME_BEAM.get(), entity.m_9236_(), entity, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() / 2.5f, entity.m_20189_(), entity.f_20885_ + 90, -entity.m_146909_());
            entity.m_9236_().m_7967_(beam);
        }
    }

}
