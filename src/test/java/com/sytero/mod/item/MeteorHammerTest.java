/*
 * Drives the platinum meteor hammer through its launch paths. JUnit builds a new instance per
 * test, so each test gets its own host, a hammer stack in the main hand and a 20-health target
 * player at (0,0,3). Holding use spins the hammer around the player and releasing sweeps it
 * through targets; a full-strength melee attack or air swing throws it straight, and it comes back
 * on its own. hammer() looks up the stack's active hammer entity, and tickUntilGone waits until
 * that entity is removed.
 */
package com.sytero.mod.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sytero.mod.client.renderer.item.meteor_hammer.PlatinumMeteorHammerEntity;
import com.sytero.mod.init.ModItem;
import host.ExampleHost;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class MeteorHammerTest {
    private final ExampleHost host = new ExampleHost();
    private final ItemStack hammerStack = new ItemStack(ModItem.PLATINUM_METEOR_HAMMER.get());
    /**
     * Three blocks in +z from the player, inside both the orbit sweep and the straight throw path.
     */
    private final ServerPlayer target = new ServerPlayer(host.level, new BlockPos(0, 0, 3), 0F);

    MeteorHammerTest() {
        host.player.m_21008_(InteractionHand.MAIN_HAND, hammerStack);
        host.level.m_7967_(target);
    }

    private PlatinumMeteorHammerEntity hammer() {
        return PlatinumMeteorHammerItem.getActiveHammer(hammerStack, host.player);
    }

    /**
     * Capped at 100 ticks so a hammer that never leaves still ends the loop; callers assert the
     * removal themselves.
     */
    private void tickUntilGone(PlatinumMeteorHammerEntity hammer) {
        for (int t = 0; t < 100 && !hammer.m_213877_(); t++) {
            host.tick();
        }
    }

    @Test
    void useSpinsTheHammerAroundThePlayerAndReleaseSweepsEachTargetOnce() {
        assertEquals(InteractionResult.CONSUME, host.useItem(InteractionHand.MAIN_HAND));
        PlatinumMeteorHammerEntity hammer = hammer();
        // 40 ticks of holding; the same figure sets the damage multiplier asserted after release.
        for (int t = 0; t < 40; t++) {
            host.tick();
        }
        assertEquals(PlatinumMeteorHammerEntity.MODE_ORBIT, hammer.getHammerMode());
        double dx = hammer.m_20185_() - host.player.m_20185_(), dz = hammer.m_20189_() - host.player.m_20189_();
        // Horizontal distance only, with a tolerance of 0.4 blocks.
        assertEquals(2.0, Math.sqrt(dx * dx + dz * dz), 0.4, "orbits at radius 2 around the hand");
        // The orbiting hammer has not hurt the target yet; damage only comes from the release
        // sweep.
        assertEquals(20F, target.m_21223_());

        host.player.m_21253_();
        tickUntilGone(hammer);
        assertTrue(hammer.m_213877_(), "spirals back in and is gone");
        // Worked: 40 held ticks / 80 = 0.5, so the multiplier is 1.5 and 10 x 1.5 = 15, leaving 20
        // - 15 = 5 health; a second hit would kill, so 5 proves a single hit.
        assertEquals(20F - 10F * 1.5F, target.m_21223_(), 1.0E-4, "one hit of 10 attack damage x (1 + 40/80)");
        assertTrue(host.player.m_36335_().m_41519_(ModItem.PLATINUM_METEOR_HAMMER.get()));
        // PASS because the cooldown checked just above blocks reuse.
        assertEquals(InteractionResult.PASS, host.useItem(InteractionHand.MAIN_HAND));
    }

    @Test
    void anAttackOnAnEntityThrowsTheHammerStraightAndItReturns() {
        // Level ticks only, so the player's attack recharges to full strength before the swing,
        // without anything else the host tick does.
        for (int t = 0; t < 40; t++) {
            host.level.tick();
        }
        host.player.m_5706_(target);
        // The target keeps full health right after the attack because the melee damage is replaced
        // by the throw.
        assertEquals(20F, target.m_21223_(), "the melee hit is cancelled");
        PlatinumMeteorHammerEntity hammer = hammer();
        assertEquals(PlatinumMeteorHammerEntity.MODE_STRAIGHT, hammer.getHammerMode());
        assertEquals(InteractionResult.FAIL, host.useItem(InteractionHand.MAIN_HAND), "refused while its hammer is out");

        tickUntilGone(hammer);
        // The hammer is removed while f_19797_ is still under 400.
        assertTrue(hammer.m_213877_() && hammer.f_19797_ < 400, "came back before its lifetime ran out");
        // 20 - 10 = 10: one plain hit with no charge multiplier.
        assertEquals(10F, target.m_21223_(), 1.0E-4);
    }

    @Test
    void anAirSwingOnTheClientMakesTheServerThrow() {
        for (int t = 0; t < 40; t++) {
            host.tick();
        }
        host.attackAir();
        host.tick();
        PlatinumMeteorHammerEntity hammer = hammer();
        assertNotNull(hammer);
        assertSame(host.player, hammer.getOwnerEntity());
        assertEquals(PlatinumMeteorHammerEntity.MODE_STRAIGHT, hammer.getHammerMode());
        tickUntilGone(hammer);

        // This swing follows the first hammer's return with no recharge ticks in between, so it
        // lacks full strength and launches nothing.
        host.attackAir();
        host.tick();
        assertNull(hammer(), "a swing without full strength sends nothing");
    }
}
