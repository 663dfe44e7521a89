/*
 * Tests the black hole entity on server, client and renderer. A summoned hole is grown and its
 * settings are checked on the client copy. The test reads the vertices drawn per render type and
 * the lens post pass's shader uniforms, then switches realBlackHole on through a config file and
 * sees the model dropped and the pass run. By tick 140 the server entity and its client copy are
 * both gone. The other tests trace getScale through the default 20-tick fade in, 100-tick hold and
 * 20-tick fade out, and round-trip the settings through a saved tag.
 */
package com.sytero.mod.skull;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sytero.mod.client.renderer.blackhole.BlackHolePostProcessor;
import com.sytero.mod.config.SyteRoConfig;
import com.sytero.mod.entity.projectile.BlackHoleEntity;
import com.sytero.mod.init.ModEntity;
import host.ExampleHost;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.fml.config.ModConfig;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BlackHoleTest {
    private static PostPass lensPass() throws ReflectiveOperationException {
        // effect is a private static field of BlackHolePostProcessor, so it is read reflectively
        // with a null receiver.
        Field f = BlackHolePostProcessor.class.getDeclaredField("effect");
        f.setAccessible(true);
        return (PostPass) f.get(null);
    }

    /** One host tick; returns the vertices drawn per render type during it. */
    private static Map<String, Long> frame(ExampleHost host) {
        // The shared map is cleared before the tick and copied after, so the result covers only
        // this frame and stays fixed when later frames draw into the same map.
        Map<String, Long> drawn = Minecraft.m_91087_().m_91269_().m_110104_().drawn;
        drawn.clear();
        host.tick();
        return Map.copyOf(drawn);
    }

    @Test
    void blackHoleGrowsIsDrawnAndLensedOnTheClientThenRemovesItself(@TempDir Path dir) throws Exception {
        ExampleHost host = new ExampleHost();
        host.player.m_146922_(-90F);
        BlackHoleEntity hole = (BlackHoleEntity) host.summon("anka_mobs:black_hole");
        hole.setRadius(2F);
        hole.setDiscColor(255, 0, 0);
        hole.setGlowColor(0, 0, 255);
        // 25 ticks is past the 20-tick fade in, so the hole is at full size when it is drawn.
        for (int i = 0; i < 25; i++) {
            host.tick();
        }
        BlackHoleEntity copy = host.clientCopy(hole);
        assertEquals(2F, copy.getRadius());
        assertEquals(hole.getTiltX(), copy.getTiltX());
        assertEquals(hole.getTiltZ(), copy.getTiltZ());
        // The 255s set on the server show up on the client copy, so the colours were synced along
        // with radius and tilt.
        assertEquals(255, copy.getDiscRed());
        assertEquals(255, copy.getGlowBlue());

        Map<String, Long> drawn = frame(host);
        // Vertex counts per render type in one frame; the rays model's 6 vertices go away once the
        // real black hole mode is on.
        assertEquals(24L, drawn.get("entity_cutout_no_cull[anka_mobs:textures/entity/projectile/black_hole.png]"));
        assertEquals(48L, drawn.get("entity_cutout_glow_depth"));
        assertEquals(6L, drawn.get("anka_dragon_rays_depth"));
        PostPass pass = lensPass();
        int runs = pass.runs;
        EffectInstance shader = pass.m_110074_();
        // The radius passes through as 2, and the disc colour (255,0,0) arrives normalised to
        // (1,0,0).
        assertArrayEquals(new float[]{2F}, shader.m_108960_("HoleRadius").values);
        assertArrayEquals(new float[]{1F, 0F, 0F}, shader.m_108960_("HoleDiscColor").values);
        // A lens-only value of 1 while realBlackHole is off; it turns to 0 below once the setting
        // is loaded.
        assertArrayEquals(new float[]{1F}, shader.m_108960_("HoleLensOnly").values);

        // The setting comes from a file in a JUnit temp directory; the finally block loads the
        // config again from the missing "none" path so the written value is not left in effect.
        Files.writeString(dir.resolve("anka_mobs-common.toml"), "realBlackHole = true\n");
        try {
            new ModConfig(ModConfig.Type.COMMON, SyteRoConfig.SPEC, "anka_mobs").load(dir);
            drawn = frame(host);
            assertFalse(drawn.containsKey("anka_dragon_rays_depth"), "the model is left to the post pass");
            assertArrayEquals(new float[]{0F}, shader.m_108960_("HoleLensOnly").values);
            // A larger run count shows the post pass ran during this frame.
            assertTrue(pass.runs > runs);
        } finally {
            new ModConfig(ModConfig.Type.COMMON, SyteRoConfig.SPEC, "anka_mobs").load(dir.resolve("none"));
        }

        // 140 = 20 fade in + 100 hold + 20 fade out, the default lifetime.
        while (host.tickCount() < 140) {
            host.tick();
        }
        assertTrue(hole.m_213877_());
        assertNull(host.clientCopy(hole));
        assertTrue(copy.m_213877_());
    }

    @Test
    void scaleEasesInHoldsAndEasesOutOverTheLifetime() {
        BlackHoleEntity hole = new BlackHoleEntity(new ExampleHost().level, 0, 0, 0);
        float[] expected = {0F, 0.875F, 1F, 1F, 1F, 0.875F, 0F};
        int[] ticks = {0, 10, 20, 70, 120, 130, 140};
        for (int i = 0; i < ticks.length; i++) {
            // Each sample writes its tick into f_19797_ directly; 0.875 at tick 10 and 130,
            // halfway through each 20-tick fade, shows the curve is not linear (linear would give
            // 0.5).
            hole.f_19797_ = ticks[i];
            assertEquals(expected[i], hole.getScale(0F), 1e-6, "tick " + ticks[i]);
        }
        // With both fades at 0 the hole is full size at tick 0 and at 0 by tick 101, past the
        // 100-tick hold.
        hole.setFadeInTicks(0);
        hole.setFadeOutTicks(0);
        hole.f_19797_ = 0;
        assertEquals(1F, hole.getScale(0F));
        hole.f_19797_ = 101;
        assertEquals(0F, hole.getScale(0F));
    }

    @Test
    void savedBlackHoleLoadsWithItsSizeTiltColoursAndTimes() {
        ExampleHost host = new ExampleHost();
        BlackHoleEntity hole = new BlackHoleEntity(ModEntity.BLACK_HOLE.get(), host.level);
        hole.setRadius(3.5F);
        hole.setDiscYaw(45F);
        hole.setDiscColor(10, 20, 30);
        hole.setGlowColor(40, 50, 60);
        hole.setFadeInTicks(5);
        hole.setHoldTicks(7);
        hole.setFadeOutTicks(9);
        // The hole is saved to a tag and loaded into a fresh entity of the same type, so every
        // getter below reads only what the tag restored.
        CompoundTag tag = hole.m_20240_(new CompoundTag());

        BlackHoleEntity loaded = new BlackHoleEntity(ModEntity.BLACK_HOLE.get(), host.level);
        loaded.m_20258_(tag);
        assertEquals(hole.getTiltX(), loaded.getTiltX());
        assertEquals(hole.getTiltZ(), loaded.getTiltZ());
        assertEquals(45F, loaded.getDiscYaw());
        assertEquals(3.5F, loaded.getRadius());
        assertEquals(30, loaded.getDiscBlue());
        assertEquals(40, loaded.getGlowRed());
        // 5 fade in + 7 hold + 9 fade out = 21.
        assertEquals(21, loaded.getLifetimeTicks());
        assertEquals(9, loaded.getFadeOutTicks());
    }
}
