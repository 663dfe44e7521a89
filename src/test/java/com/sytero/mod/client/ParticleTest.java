/*
 * Sends six kinds of particle from the server level and checks each one in turn on the client's
 * particle engine. Each must make exactly one particle, draw at least once while it ticks, and be
 * gone within 40 ticks. The next send starts only once the engine is empty again. A particle that
 * lives past 40 ticks therefore fails its own round and doesn't upset the next count. Only the
 * first two sends have their particle classes checked.
 */
package com.sytero.mod.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sytero.mod.client.particle.lib.ArcTrailParticle;
import com.sytero.mod.client.particle.lib.ArcTrailParticleOptions;
import com.sytero.mod.client.particle.lib.RippleParticle;
import com.sytero.mod.client.particle.lib.RippleParticleOptions;
import host.ExampleHost;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import vzling.lib.particle.EntityTrailParticleOptions;
import vzling.lib.particle.FlashParticleOptions;
import vzling.lib.particle.HorizontalRippleParticleOptions;
import vzling.lib.particle.VerticalRippleParticleOptions;

class ParticleTest {
    @Test
    void eachParticleSentByTheServerIsMadeOnTheClientTicksDrawsAndExpires() {
        ExampleHost host = new ExampleHost();
        ParticleEngine engine = Minecraft.m_91087_().f_91061_;
        List<Consumer<ExampleHost>> sends = List.of(
                h -> RippleParticleOptions.spawn(h.level, 2, 1, 0, 250, 204, 52, 0, 0, 0, 5.5F, 8, true, false, true, true),
                h -> ArcTrailParticleOptions.spawn(h.level, new Vec3(2, 1, 0), 4, 2, 0, 244, 233, 137, 6, 0.25F, 0.95F),
                h -> h.level.m_8767_(new HorizontalRippleParticleOptions(6F, 10), 2, 1, 0, 0, 0, 0, 0, 0),
                h -> h.level.m_8767_(new VerticalRippleParticleOptions(0, 90, 0, 3F, 10), 2, 1, 0, 0, 0, 0, 0, 0),
                h -> h.level.m_8767_(new FlashParticleOptions(255, 255, 255, 2F), 2, 1, 0, 0, 0, 0, 0, 0),
                h -> h.level.m_8767_(new EntityTrailParticleOptions(255, 0, 0, 10, 0.5F, h.player.m_19879_()), 2, 1, 0, 0, 0, 0, 0, 0));
        List<Class<?>> made = new java.util.ArrayList<>();
        for (Consumer<ExampleHost> send : sends) {
            send.accept(host);
            host.tick();
            // One tick after the send exactly one particle exists, which also requires the engine
            // to have been empty before.
            assertEquals(1, engine.particles.size());
            Particle particle = engine.particles.get(0);
            made.add(particle.getClass());
            // drawnVertices is a running total, and its value here is the baseline for this
            // particle.
            long drawn = engine.drawnVertices;
            // Ticks while m_107276_() is true, at most 40 times.
            for (int t = 0; t < 40 && particle.m_107276_(); t++) host.tick();
            assertFalse(particle.m_107276_(), particle.getClass().getName());
            assertTrue(engine.drawnVertices > drawn);
            assertTrue(engine.particles.isEmpty());
        }
        // made records the class of every particle, but only the first two are compared.
        assertEquals(List.of(RippleParticle.class, ArcTrailParticle.class), made.subList(0, 2));
    }
}
