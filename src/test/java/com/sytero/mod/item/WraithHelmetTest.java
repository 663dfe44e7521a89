/*
 * Tests the wraith helmet's healing while it is worn on the head. The slow heal adds one health on
 * the first tick and then one every 101 ticks. Dropping to 4 health triggers an emergency burst
 * that heals 10, pushes a nearby player away, logs at least 602 particle lines and starts a
 * 1200-tick cooldown. Holding the helmet in the hand does none of this. wearing() builds a host
 * with the helmet on, and ticks() runs bare level ticks.
 */
package com.sytero.mod.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sytero.mod.init.ModItem;
import host.ExampleHost;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class WraithHelmetTest {
    private static ExampleHost wearing() {
        ExampleHost host = new ExampleHost();
        host.player.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItem.WRAITH_HELMET.get()));
        return host;
    }

    private static void ticks(ExampleHost host, int n) {
        for (int t = 0; t < n; t++) {
            host.level.tick();
        }
    }

    @Test
    void wornItHealsOneEvery101TicksAndBurstsBelowAQuarter() {
        ExampleHost host = wearing();
        host.player.m_21153_(10F);
        // The first tick heals at once: 10 to 11.
        host.tick();
        assertEquals(11F, host.player.m_21223_());
        // Worked: after 100 more ticks health is still 11, and tick 101 gives 12, so the slow heal
        // comes every 101 ticks.
        ticks(host, 100);
        assertEquals(11F, host.player.m_21223_());
        ticks(host, 1);
        assertEquals(12F, host.player.m_21223_());

        ServerPlayer nearby = new ServerPlayer(host.level, new BlockPos(2, 0, 0), 0F);
        host.level.m_7967_(nearby);
        // 4 is below a quarter of 20 (5), so this tick takes the emergency path.
        host.player.m_21153_(4F);
        // The log is cleared first, so the particle count below covers only the burst tick.
        host.level.log.clear();
        host.tick();
        assertTrue(nearby.m_20184_().f_82479_ > 0.3, "the burst knocks nearby entities away");
        // 4 + 10 = 14, where 10 is half of 20 max health.
        assertEquals(14F, host.player.m_21223_(), "half of 20 max health");
        assertTrue(host.level.log.stream().filter(l -> l.startsWith("particles")).count() >= 602, "the soul burst");
        assertTrue(host.player.m_36335_().m_41519_(ModItem.WRAITH_HELMET.get()));
    }

    @Test
    void theEmergencyHealWaits1200Ticks() {
        ExampleHost host = wearing();
        // Health is set to 3 before each of two ticks: the first tick triggers the emergency heal,
        // and the reset checks that the second tick does not heal again.
        host.player.m_21153_(3F);
        host.level.tick();
        host.player.m_21153_(3F);
        host.level.tick();
        assertTrue(host.player.m_21223_() < 5F, "no second emergency heal at once");

        // Timeline: the heal tick, then 1 + 1198 ticks, then the tick below is the 1200th after
        // the heal and still refuses; the one after that heals 3 + 10 = 13.
        ticks(host, 1198);
        host.player.m_21153_(3F);
        host.level.tick();
        assertTrue(host.player.m_21223_() < 5F, "still cooling down");
        host.level.tick();
        assertEquals(13F, host.player.m_21223_());
    }

    @Test
    void heldInTheHandItDoesNothing() {
        ExampleHost host = new ExampleHost();
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItem.WRAITH_HELMET.get()));
        host.player.m_21153_(4F);
        ticks(host, 5);
        assertEquals(4F, host.player.m_21223_());
    }
}
