/*
 * Defines a single-item netherite-tier sword. When it hits a BossEntity on the server, it raises
 * the boss's phase by one and calls transitionPhase, then runs the normal sword hit handling.
 */
package com.sytero.mod.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

import vzling.lib.entity.mob.boss.BossEntity;

public class PhaseAdvanceItem extends SwordItem {
    public PhaseAdvanceItem() {
        super(Tiers.NETHERITE, 3, -2.4F, new Properties().m_41487_(1));
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The side check keeps the phase change on the server copy of the boss.
        if (!attacker.m_9236_().m_5776_() && target instanceof BossEntity) {
            BossEntity bossEntity = (BossEntity) target;

            // Force the boss to transition to the next phase
            int currentPhase = bossEntity.getPhase();
            bossEntity.setPhase(currentPhase + 1);
            ((BossEntity) target).transitionPhase();
        }
        return super.m_7579_(stack, target, attacker);
    }
}
