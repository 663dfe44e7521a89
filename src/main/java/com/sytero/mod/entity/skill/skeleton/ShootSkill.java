/*
 * Drives the soul skeleton's bow shot from effect, and only while currentTarget is non-null. Tick
 * 0 calls m_6672_ with the bow hand, and ticks 10 through 20 aim the look control at the target.
 * Tick 20 builds, aims and spawns one arrow, then calls m_5810_. tick is empty, and if there is no
 * target on tick 20 no arrow is fired.
 */
package com.sytero.mod.entity.skill.skeleton;

import com.sytero.mod.entity.SoulSkeletonEntity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import vzling.lib.entity.skill.BaseSkill;

public class ShootSkill extends BaseSkill<SoulSkeletonEntity> {
    public static final int ID = 1;

    public ShootSkill() {
        super(ID, 40, 64, 0);
    }

    @Override
    public void tick(SoulSkeletonEntity entity) {
    }
    
    @Override
    public void effect(SoulSkeletonEntity entity) {
        LivingEntity currentTarget = entity.m_5448_();
        entity.m_21573_().m_26573_();
        
        if (currentTarget != null) {
            if (entity.getSkillTick() == 0) {
                // Start using bow
                entity.m_6672_(ProjectileUtil.getWeaponHoldingHand(entity,
                    item -> item instanceof BowItem));
            }
            
            if (entity.getSkillTick() >= 10 && entity.getSkillTick() <= 20) {
                // Look at target while charging
                entity.m_21563_().m_24960_(currentTarget, 30.0f, 30.0f);
            }
            
            if (entity.getSkillTick() == 20) {
                // Actually shoot the arrow
                ItemStack bow = entity.m_21120_(ProjectileUtil.getWeaponHoldingHand(entity,
                    item -> item instanceof BowItem));

                ItemStack arrowStack = entity.m_6298_(bow);
                // An empty ammunition stack is replaced by a new Items.f_42412_ stack, so this
                // step always has an item to build the arrow from.
                if (arrowStack.m_41619_()) {
                    // Make sure we have some kind of arrow
                    arrowStack = new ItemStack(Items.f_42412_);
                }

                // power is BowItem.m_40661_ applied to the m_21252_ value read at tick 20.
                int pullTime = entity.m_21252_();
                float power = BowItem.m_40661_(pullTime);

                AbstractArrow abstractarrow = ProjectileUtil.m_37300_(entity, arrowStack, power);
                // dy aims at half of the target's m_20192_ above its Y, measured from the
                // shooter's Y plus its own m_20192_. The arrow is also placed at that shooter
                // height.
                double dx = currentTarget.m_20185_() - entity.m_20185_();
                double dy = currentTarget.m_20186_() + (double)currentTarget.m_20192_() * 0.5 - (entity.m_20186_() + (double)entity.m_20192_());
                double dz = currentTarget.m_20189_() - entity.m_20189_();
                abstractarrow.m_6034_(entity.m_20185_(), entity.m_20186_() + (double)entity.m_20192_(), entity.m_20189_());
                // Speed is 1.6 and spread is 14 minus 4 times m_19028_, so a value of 0 gives 14
                // and 3 gives 2.
                abstractarrow.m_6686_(dx, dy, dz, 1.6F, (float)(14 - entity.m_9236_().m_46791_().m_19028_() * 4));

                // Pitch is 1 / (r * 0.4 + 0.8) for a random r in [0, 1), giving a range of about
                // 0.83 to 1.25.
                entity.m_5496_(SoundEvents.f_12382_, 1.0F, 1.0F / (entity.m_217043_().m_188501_() * 0.4F + 0.8F));
                
                entity.m_9236_().m_7967_(abstractarrow);
                entity.m_5810_(); // Stop using item
            }
        }
    }
}
