/*
 * Skill with id 1 that makes a SoulSkeletonEntity fire one arrow at whatever entity.m_5448_()
 * returns. All of the work runs in effect, keyed on getSkillTick(), and tick does nothing. At tick
 * 0 the skeleton calls m_6672_ with the hand that holds a BowItem. Ticks 10 through 20 keep
 * m_21563_ pointed at the target. Tick 20 builds, places, aims and spawns the arrow and then calls
 * m_5810_. When there is no target, none of these steps run.
 */
package com.sytero.mod.entity.ai.skill.skeleton;

import com.sytero.mod.entity.SoulSkeletonEntity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import vzling.lib.animation.VzlingAnimation;
import vzling.lib.entity.mob.ai.skill.BaseSkill;

public class ShootSkill extends BaseSkill<SoulSkeletonEntity> {
    public static final int ID = 1;

    /**
     * Added to the spread value passed to m_6686_. For example, an m_19028_ of 2 gives 14 - 2*4 +
     * 8 = 14, and a value of 0 gives 22.
     */
    private static final float ARROW_INACCURACY = 8.0F;

    public ShootSkill() {
        super(ShootSkill.ID, 40, 9f, 0);
    }

    @Override
    public VzlingAnimation getAnimation(SoulSkeletonEntity entity) {
        return entity.SHOOT;
    }
    @Override
    public void tick(SoulSkeletonEntity entity) { }
    @Override
    public void effect(SoulSkeletonEntity entity) {
        LivingEntity target = entity.m_5448_();

        entity.m_21573_().m_26573_();

        if (target != null) {
            if (entity.getSkillTick() == 0) {
                entity.m_6672_(ProjectileUtil.getWeaponHoldingHand(entity, (item) -> {
                    return item instanceof BowItem;
                }));
            }
            if (entity.getSkillTick() >= 10 && entity.getSkillTick() <= 20) {
                entity.m_21563_().m_24960_(target, 30f, 30f);
            }

            if (entity.getSkillTick() == 20) {
                ItemStack bow = entity.m_21120_(ProjectileUtil.getWeaponHoldingHand(entity, (item) -> {
                    return item instanceof BowItem;
                }));
                ItemStack arrowStack = entity.m_6298_(bow);
                // When m_6298_ returns an empty stack, a fresh Items.f_42412_ stack takes its
                // place, so the shot still fires without a supply from the bow.
                if (arrowStack.m_41619_()) {
                    arrowStack = new ItemStack(Items.f_42412_);
                }
                int pullTime = entity.m_21252_();
                // Power comes from m_21252_ through BowItem.m_40661_, so the shot's strength
                // depends on the entity's own use counter and not on the skill tick.
                float power = BowItem.m_40661_(pullTime);
                AbstractArrow arrow = ProjectileUtil.m_37300_(entity, arrowStack, power);
                // d0 to d2 point from the skeleton's eye height (m_20186_ + m_20192_) to half the
                // target's m_20192_ above its base. This matches the spawn point set on the next
                // line.
                double d0 = target.m_20185_() - entity.m_20185_();
                double d1 = target.m_20186_() + target.m_20192_() * 0.5 - (entity.m_20186_() + entity.m_20192_());
                double d2 = target.m_20189_() - entity.m_20189_();
                arrow.m_6034_(entity.m_20185_(), entity.m_20186_() + entity.m_20192_(), entity.m_20189_());
                arrow.m_6686_(d0, d1, d2, 1.6F, (float) (14 - entity.m_9236_().m_46791_().m_19028_() * 4) + ARROW_INACCURACY);
                entity.m_5496_(SoundEvents.f_12382_, 1.0F, 1.0F / (entity.m_217043_().m_188501_() * 0.4F + 0.8F));

                entity.m_9236_().m_7967_(arrow);
                entity.m_5810_();
            }
        }
    }
}
