/*
 * Tests the wraith mace and greatsword. chargeAndRelease holds use for a given number of host
 * ticks with a 20-health target four blocks ahead, then moves the target and releases. At 80 ticks
 * the strike kills the target, applies vertigo and starts the cooldown, and the mace adds broken
 * bone; at 79 ticks nothing happens. The melee tests check that full-strength hits eventually proc
 * both effects and start the cooldown while back-to-back weak hits never do. The last test checks
 * that the reach bonus applies only in the main hand.
 */
package com.sytero.mod.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sytero.mod.init.ModEffect;
import com.sytero.mod.init.ModItem;
import host.ExampleHost;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeMod;
import org.junit.jupiter.api.Test;
import vzling.lib.init.VLMobEffect;

class WraithWeaponsTest {
    /** A player standing four blocks in front of the host's player, where the charged attack lands. */
    private static ServerPlayer targetAhead(ExampleHost host) {
        ServerPlayer target = new ServerPlayer(host.level, new BlockPos(0, 0, 4), 0F);
        host.level.m_7967_(target);
        return target;
    }

    /**
     * Returns only the target; callers get the attacker back as the first entry of the player list
     * from the target's level, the only other player there.
     */
    private static ServerPlayer chargeAndRelease(Item item, int ticks) {
        ExampleHost host = new ExampleHost();
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
        ServerPlayer target = targetAhead(host);
        host.useItem(InteractionHand.MAIN_HAND);
        for (int t = 0; t < ticks; t++) {
            host.tick();
        }
        // The target is placed on the centre of block (0,4) right before release, at the distance
        // the strike is tested at.
        target.m_6034_(0.5, 0, 4.5);
        host.player.m_21253_();
        return target;
    }

    @Test
    void aFullChargeStrikesTheAreaAheadAndStartsTheCooldown() {
        for (Item item : new Item[] {ModItem.WRAITH_MACE.get(), ModItem.WRAITH_GREATSWORD.get()}) {
            ServerPlayer target = chargeAndRelease(item, 80);
            ServerPlayer player = (ServerPlayer) target.m_9236_().m_6907_().get(0);

            assertTrue(target.m_21224_(), "25 damage kills a 20 hp player: " + item);
            assertNotNull(target.m_21124_(VLMobEffect.VERTIGO.get()));
            // Broken bone must be present exactly when the item is the mace, so the greatsword
            // must not apply it.
            assertEquals(item == ModItem.WRAITH_MACE.get(), target.m_21023_(ModEffect.BROKEN_BONE.get()), item.toString());
            assertTrue(player.m_36335_().m_41519_(item));
        }
    }

    @Test
    void releasingBeforeEightyTicksDoesNothing() {
        // 79 is one tick short of the 80 needed for the charged strike.
        ServerPlayer target = chargeAndRelease(ModItem.WRAITH_MACE.get(), 79);
        ServerPlayer player = (ServerPlayer) target.m_9236_().m_6907_().get(0);

        assertEquals(target.m_21233_(), target.m_21223_());
        assertFalse(player.m_36335_().m_41519_(ModItem.WRAITH_MACE.get()));
    }

    @Test
    void aFullyChargedHitMayProcVertigoAndBrokenBoneThenCoolsDown() {
        ExampleHost host = new ExampleHost();
        Item mace = ModItem.WRAITH_MACE.get();
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(mace));
        ServerPlayer target = targetAhead(host);
        // Each round waits 30 level ticks for a full-strength swing, restores the target to 20 and
        // attacks; it stops once a cooldown shows a proc. With the 20% chance named below, 100
        // misses in a row happen with odds of 0.8^100, about 2e-10.
        for (int hit = 0; hit < 100 && !host.player.m_36335_().m_41519_(mace); hit++) {
            for (int t = 0; t < 30; t++) {
                host.level.tick();
            }
            target.m_21153_(20F);
            host.player.m_5706_(target);
        }

        assertTrue(host.player.m_36335_().m_41519_(mace), "the 20% proc never fired");
        // Both procs are asserted at the same value 1 from m_19564_.
        assertEquals(1, target.m_21124_(VLMobEffect.VERTIGO.get()).m_19564_());
        assertEquals(1, target.m_21124_(ModEffect.BROKEN_BONE.get()).m_19564_());
    }

    @Test
    void weakHitsNeverProc() {
        ExampleHost host = new ExampleHost();
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItem.WRAITH_GREATSWORD.get()));
        ServerPlayer target = targetAhead(host);
        // 60 hits with no ticks between them, so none can be at full strength; the target's health
        // and f_19802_ are reset each time, as in the other hit loops.
        for (int hit = 0; hit < 60; hit++) {
            target.m_21153_(20F);
            target.f_19802_ = 0;
            host.player.m_5706_(target);
        }

        assertFalse(host.player.m_36335_().m_41519_(ModItem.WRAITH_GREATSWORD.get()));
        assertFalse(target.m_21023_(VLMobEffect.VERTIGO.get()));
    }

    @Test
    void onlyTheMainHandGetsTheReachBonus() {
        ExampleHost host = new ExampleHost();
        // The entity reach with nothing in either hand, the baseline for both checks.
        double base = host.player.m_21133_(ForgeMod.ENTITY_REACH.get());
        ItemStack mace = new ItemStack(ModItem.WRAITH_MACE.get());
        host.player.m_21008_(InteractionHand.OFF_HAND, mace);
        assertEquals(base, host.player.m_21133_(ForgeMod.ENTITY_REACH.get()));

        host.player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
        host.player.m_21008_(InteractionHand.MAIN_HAND, mace);
        // Worked: the mace in the main hand adds 2 to both reaches, and the block reach starts
        // from 4.5, giving 6.5.
        assertEquals(base + 2, host.player.m_21133_(ForgeMod.ENTITY_REACH.get()));
        assertEquals(4.5 + 2, host.player.m_21133_(ForgeMod.BLOCK_REACH.get()));
    }
}
