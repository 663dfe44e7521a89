/*
 * Checks that broken bone hurts only while the entity moves, and that a fresh application does not
 * count the distance covered before it.
 */
package com.sytero.mod.altar;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sytero.mod.init.ModEffect;
import host.ExampleHost;
import net.minecraft.world.effect.MobEffectInstance;
import org.junit.jupiter.api.Test;

class BrokenBoneTest {
    @Test
    void brokenBoneHurtsOnceASecondWhileMovingAndNotWhileStill() {
        ExampleHost host = new ExampleHost();
        host.player.m_7292_(new MobEffectInstance(ModEffect.BROKEN_BONE.get(), 100, 1, false, true));
        // Sixty still ticks under amplifier 1 leave the player at full 20 health.
        for (int i = 0; i < 60; i++) {
            host.tick();
        }
        assertEquals(20F, host.player.m_21223_());

        // Moving 0.1 block each tick for 40 ticks costs 2 health: two hits of 1, one per 20 ticks.
        for (int i = 0; i < 40; i++) {
            host.player.m_6034_(host.player.m_20185_() + 0.1, 0, host.player.m_20189_());
            host.tick();
        }
        assertEquals(18F, host.player.m_21223_());
    }

    @Test
    void aLaterApplicationFirstOnlyNotesWhereTheEntityStands() {
        ExampleHost host = new ExampleHost();
        host.player.m_7292_(new MobEffectInstance(ModEffect.BROKEN_BONE.get(), 20, 0, false, true));
        for (int i = 0; i < 25; i++) {
            host.tick();
        }
        // The first 20-tick effect has run out by tick 25; after a 5-block jump and a new
        // application, the next tick only records the position, so health stays 20.
        host.player.m_6034_(host.player.m_20185_() + 5, 0, host.player.m_20189_());
        host.player.m_7292_(new MobEffectInstance(ModEffect.BROKEN_BONE.get(), 20, 0, false, true));
        host.tick();
        assertEquals(20F, host.player.m_21223_());
    }
}
