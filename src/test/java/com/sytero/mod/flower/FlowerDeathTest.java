/*
 * Kills a phase-2 flower with a player hit and follows its death. The first test ticks until the
 * flower is removed, sums what the player loses each tick, and inspects the chest placed where the
 * flower stood. killed sets the flower to 1 with m_21153_ and hits it for 10 with every skill on
 * cooldown. The second test turns a game rule off first and expects the same position to hold
 * Blocks.f_50016_'s default state.
 */
package com.sytero.mod.flower;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;
import com.sytero.mod.init.ModItem;
import host.ExampleHost;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import org.junit.jupiter.api.Test;

/** The death throes and the treasure chest. */
class FlowerDeathTest {
    private static PurgatoriteFlowerEntity killed(ExampleHost host) {
        // The player stands 3 blocks away, where the test expects both death slams to reach them.
        PurgatoriteFlowerEntity flower = Flowers.summon(host, 2, 3);
        Flowers.onlyReady(flower);
        flower.m_21153_(1F);
        // The hit must be accepted, or the death sequence the tests follow never starts.
        assertTrue(flower.m_6469_(flower.m_269291_().m_269075_(host.player), 10F));
        return flower;
    }

    @Test
    void killedFlowerSlamsTwiceThenLeavesTheFlowerTreasureChest() {
        ExampleHost host = new ExampleHost();
        PurgatoriteFlowerEntity flower = killed(host);
        // Captured before removal, because the chest is looked up at this position afterwards.
        BlockPos feet = flower.m_20183_();
        float hurt = 0F;
        int ticks = 0;
        // The removal check comes first, so ticks stops at the tick that removed the flower:
        // removal right after the 100th tick leaves ticks at 100, and a flower that stays leaves
        // 111 and fails.
        while (!flower.m_213877_() && ticks++ < 110) {
            host.tick();
            hurt += 20F - host.player.m_21223_();
            // Topping the player back up each tick makes each reading a one-tick loss and keeps
            // the player alive through both slams.
            host.player.m_21153_(20F);
        }
        assertEquals(100, ticks);
        assertEquals(36F, hurt, 1e-4, "two slams of 18 at death ticks 35 and 45");

        ChestBlockEntity chest = assertInstanceOf(ChestBlockEntity.class, host.level.m_7702_(feet));
        Map<Item, Integer> loot = new HashMap<>();
        for (int slot = 0; slot < chest.m_6643_(); slot++) {
            ItemStack stack = chest.m_8020_(slot);
            if (!stack.m_41619_()) {
                // Stacks of one item in several slots are summed, so the ranges below apply per
                // item, not per stack.
                loot.merge(stack.m_41720_(), stack.m_41613_(), Integer::sum);
            }
        }
        assertEquals(Set.of(ModItem.FLOWER_PETAL.get(), ModItem.PURGATORITE_INGOT.get(), ModItem.PURGATORITE_NUGGET.get(),
                ModItem.FLOWER_MUSIC_RECORD.get()), loot.keySet());
        assertTrue(loot.get(ModItem.FLOWER_PETAL.get()) >= 4 && loot.get(ModItem.FLOWER_PETAL.get()) <= 8);
        assertTrue(loot.get(ModItem.PURGATORITE_INGOT.get()) >= 2 && loot.get(ModItem.PURGATORITE_INGOT.get()) <= 4);
        assertTrue(loot.get(ModItem.PURGATORITE_NUGGET.get()) >= 4 && loot.get(ModItem.PURGATORITE_NUGGET.get()) <= 9);
        assertEquals(1, loot.get(ModItem.FLOWER_MUSIC_RECORD.get()));
    }

    @Test
    void withoutMobLootTheFlowerLeavesNoChest() {
        ExampleHost host = new ExampleHost();
        // The rule is set on the level before the kill.
        host.level.m_46469_().m_46170_(GameRules.f_46135_).set(false);
        PurgatoriteFlowerEntity flower = killed(host);
        BlockPos feet = flower.m_20183_();
        for (int t = 0; t < 100; t++) {
            // Only the level ticks here, unlike host.tick in the first test.
            host.level.tick();
        }
        assertTrue(flower.m_213877_());
        assertEquals(Blocks.f_50016_.m_49966_(), host.level.m_8055_(feet));
    }
}
