/*
 * Hits each of the three bosses with the phase advance item and checks that the boss moves from
 * phase 1 to phase 2 and sets its transition flag. One host and player are reused across the three
 * rounds, one boss per round.
 */
package com.sytero.mod.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sytero.mod.init.ModItem;
import host.ExampleHost;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import vzling.lib.entity.mob.boss.BossEntity;

class PhaseAdvanceItemTest {
    @Test
    void aHitMovesEachBossToItsNextPhaseWithItsTransition() {
        ExampleHost host = new ExampleHost();
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItem.PHASE_ADVANCE_ITEM.get()));
        // Each boss is placed at (0.5,0,3.5) in front of the player and given 200 level ticks,
        // after which it must report phase 1 before the hit.
        for (String id : new String[] {"anka_mobs:ancient_wraith", "anka_mobs:purgatorite_flower", "anka_mobs:demagic_skull"}) {
            BossEntity boss = (BossEntity) host.summon(id);
            boss.m_6034_(0.5, 0, 3.5);
            for (int t = 0; t < 200; t++) {
                host.level.tick();
            }
            assertEquals(1, boss.getPhase(), id);

            host.player.m_5706_(boss);
            assertEquals(2, boss.getPhase(), id);
            assertTrue(boss.phaseTransitioning, id);
            // m_146870_ is called on the boss at the end of each round, before the next id is
            // summoned.
            boss.m_146870_();
        }
    }
}
