/*
 * Drives a flower through its two health-triggered transitions. For each phaseTick it records what
 * the player, the flower, its client copy and the last rendered frame show. A static listener on
 * the Forge event bus turns every RenderLevelStageEvent projection into a field of view in FOV,
 * and transition samples it after each host tick. The test sets values just above and at the first
 * threshold, 401 then 400, and later 200, then reads the timelines keyed by phaseTick.
 */
package com.sytero.mod.flower;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;
import host.ExampleHost;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;
import vzling.lib.init.VLMobEffect;

/** The transitions at two thirds (legs, phase 2) and one third (vanish, lift, flight) of health. */
class FlowerPhaseTest {
    /** The field of view of the last frame, read from its projection. */
    private static final double[] FOV = new double[1];

    static {
        // For a perspective projection m11 is 1/tan(fov/2), so fov = 2·atan(1/m11); an m11 near
        // 1.428 gives 2·atan(0.7), about 70 degrees.
        MinecraftForge.EVENT_BUS.addListener(RenderLevelStageEvent.class, e -> FOV[0] = Math.toDegrees(2 * Math.atan(1 / e.getProjectionMatrix().m11())));
    }

    /** Runs one transition; per phase tick: the player's damage, the flower's phase, height, vanish tick and the frame's field of view. */
    private static Map<Integer, double[]> transition(ExampleHost host, PurgatoriteFlowerEntity flower) {
        Map<Integer, double[]> seen = new HashMap<>();
        // Runs at least one tick, since the transition only shows on the tick after the value
        // changes; a phaseTick seen twice keeps its later sample.
        do {
            // Restoring 20 before each tick makes entry 0 that tick's damage alone.
            host.player.m_21153_(20F);
            host.tick();
            seen.put(flower.phaseTick, new double[] {20F - host.player.m_21223_(), flower.getPhase(), flower.m_20186_(),
                    host.clientCopy(flower).getVanishTick(), FOV[0]});
        } while (flower.phaseTransitioning);
        return seen;
    }

    @Test
    void flowerGrowsLegsAtTwoThirdsThenVanishesAndFliesAtOneThird() {
        ExampleHost host = new ExampleHost();
        PurgatoriteFlowerEntity flower = Flowers.summon(host, 1, 3);
        Flowers.onlyReady(flower);
        flower.m_21153_(401F);
        // One tick at 401 must not start a transition, which marks 400 as the first value that
        // does.
        host.tick();
        assertFalse(flower.phaseTransitioning);

        flower.m_21153_(400F);
        Map<Integer, double[]> first = transition(host, flower);
        assertEquals(18, first.get(35)[0], 1e-4, "slam 3 ahead");
        assertEquals(18, first.get(45)[0], 1e-4);
        assertEquals(1, first.get(89)[1]);
        assertEquals(2, first.get(90)[1]);
        assertEquals(70, first.get(152)[4], 1e-3);
        assertTrue(first.get(170)[4] > 85, "the zoom at 153 widens the view: " + first.get(170)[4]);
        assertTrue(host.player.m_20094_() > 0 && host.player.m_21023_(VLMobEffect.VERTIGO.get()), "burst at 173");
        // The first transition ends with phaseTick at 225, so the timeline above ran up to that
        // tick.
        assertEquals(225, flower.phaseTick);
        assertEquals(1, flower.getPhaseSwitchCount());
        assertEquals(12, flower.getSkillType(), "the jump is forced after the legs grow");

        flower.m_21153_(200F);
        // Saved before the second transition, to measure the 2-block lift at phase tick 110.
        double y = flower.m_20186_();
        Map<Integer, double[]> second = transition(host, flower);
        assertEquals(80, second.get(80)[3], "the client copy fades");
        assertEquals(0, second.get(130)[3]);
        assertEquals(2, second.get(109)[1]);
        assertEquals(3, second.get(110)[1]);
        assertEquals(y + 2, second.get(110)[2], 1e-6, "lifted 2 blocks");
        assertTrue(flower.m_20068_());
        assertTrue(flower.m_21573_() instanceof FlyingPathNavigation);
        assertEquals(2, flower.getPhaseSwitchCount());

        // Even at 1, phase 3 starts no further transition after a tick.
        flower.m_21153_(1F);
        host.tick();
        assertFalse(flower.phaseTransitioning, "phase 3 never switches");
    }
}
