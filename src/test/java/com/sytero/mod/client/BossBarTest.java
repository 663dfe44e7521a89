/*
 * Checks the boss bars through the strings the client GUI recorded for the last frame. The ancient
 * wraith and the purgatorite flower each produce four entries: empty inner bar, filled inner bar,
 * frame and name. The demagic skull shows only its name. Each change is followed by one tick so
 * the frame reflects it.
 */
package com.sytero.mod.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sytero.mod.entity.boss.AncientWraithEntity;
import host.ExampleHost;
import java.util.List;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;

class BossBarTest {
    /** What the client's GUI drew for the boss bars in the last frame. */
    private static List<String> bars() {
        return Minecraft.m_91087_().gui.drawn;
    }

    @Test
    void wraithAndFlowerBarsAreThemedByPhaseAndFillWithProgress() {
        ExampleHost host = new ExampleHost();
        AncientWraithEntity wraith = (AncientWraithEntity) host.summon("anka_mobs:ancient_wraith");
        host.tick();
        assertEquals(4, bars().size(), bars().toString());
        assertTrue(bars().get(0).startsWith("blit anka_mobs:textures/gui/ancient_wraith_bar_inner_empty.png at 112,5 size 202x25"), bars().get(0));
        // At full health the filled bar is 192 wide, against 202 for the empty one.
        assertTrue(bars().get(1).contains("ancient_wraith_bar_inner.png at 112,5 size 192x25"), bars().get(1));
        assertTrue(bars().get(2).contains("ancient_wraith_bar_outside.png"));
        assertTrue(bars().get(3).startsWith("text \"entity.anka_mobs.ancient_wraith\""));

        // At half health in phase 2 the fill shrinks to 192 / 2 = 96, and both inner textures
        // switch to the phase2 set.
        wraith.m_21153_(wraith.m_21233_() / 2);
        wraith.setPhase(2);
        host.tick();
        assertTrue(bars().get(0).contains("ancient_wraith_bar_phase2_inner_empty.png"), bars().get(0));
        assertTrue(bars().get(1).contains("ancient_wraith_bar_phase2_inner.png at 112,5 size 96x25"), bars().get(1));

        wraith.m_146870_();
        // With the wraith gone, the flower's bar is drawn instead, full at width 192.
        host.summon("anka_mobs:purgatorite_flower");
        host.tick();
        assertEquals(4, bars().size(), bars().toString());
        assertTrue(bars().get(1).contains("purgatorite_flower_bar_inner.png at 112,5 size 192x25"), bars().get(1));
    }

    @Test
    void skullBarIsReplacedByItsNameAlone() {
        ExampleHost host = new ExampleHost();
        host.summon("anka_mobs:demagic_skull");
        host.tick();
        assertEquals(List.of("text \"entity.anka_mobs.demagic_skull\" at 123,2 color ffffff"), bars());
    }
}
