/*
 * Checks that the wraith's weapon trail is drawn, sized and removed according to the common
 * config. Each test writes an anka_mobs-common.toml into a temporary directory, loads it through
 * ModConfig and builds a fresh ExampleHost. It then counts trail vertices per tick with
 * trailFrames, which reads the cumulative "vzling_trail" counter of the client's render buffers.
 * The AfterEach reset reloads from a directory holding no config file, so later tests see the
 * defaults again.
 */
package com.sytero.mod.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sytero.mod.client.particle.lib.SlashTrailParticleOptions;
import com.sytero.mod.config.SyteRoConfig;
import com.sytero.mod.entity.boss.AncientWraithEntity;
import host.ExampleHost;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.config.ModConfig;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SlashTrailTest {
    @TempDir
    Path dir;

    @AfterEach
    void resetConfig() {
        // "none" holds no toml, so this load brings every value back to its default instead of
        // leaving the last test's settings.
        new ModConfig(ModConfig.Type.COMMON, SyteRoConfig.SPEC, "anka_mobs").load(dir.resolve("none"));
    }

    private void config(String toml) throws IOException {
        Files.writeString(dir.resolve("anka_mobs-common.toml"), toml);
        new ModConfig(ModConfig.Type.COMMON, SyteRoConfig.SPEC, "anka_mobs").load(dir);
    }

    /** Trail vertices the host's frames drew at AFTER_PARTICLES, tick by tick. */
    private static long[] trailFrames(ExampleHost host, int ticks) {
        // The map counts vertices cumulatively per key, so only differences across a tick mean
        // anything.
        Map<String, Long> drawn = Minecraft.m_91087_().m_91269_().m_110104_().drawn;
        long[] frames = new long[ticks];
        for (int t = 0; t < ticks; t++) {
            long before = drawn.getOrDefault("vzling_trail", 0L);
            host.tick();
            // A frame's count is the rise over one tick: 120 before and 180 after records 60.
            frames[t] = drawn.getOrDefault("vzling_trail", 0L) - before;
        }
        return frames;
    }

    @Test
    void smashDrawsTheMaceRibbonOnlyWhileSlashTrailIsOn() throws IOException {
        // The same scenario runs with the trail on and off, each on its own host, so nothing drawn
        // in the first pass counts in the second.
        for (boolean on : new boolean[] {true, false}) {
            config("slashTrail = " + on + "\n");
            ExampleHost host = new ExampleHost();
            AncientWraithEntity wraith = (AncientWraithEntity) host.summon("anka_mobs:ancient_wraith");
            wraith.setSkillType(0);
            // Waits at most 200 ticks for the skill to start; if it never starts, the 20 recorded
            // frames cover an idle wraith.
            for (int t = 0; t < 200 && !wraith.isUsingSkill(); t++) host.tick();
            long vertices = java.util.Arrays.stream(trailFrames(host, 20)).sum();
            assertEquals(on, vertices > 0, "trail vertices " + vertices);
        }
    }

    @Test
    void trailKeepsSlashTrailLengthTicksAndRetractsOverSlashTrailRetract() throws IOException {
        long[][] runs = new long[2][];
        // The two runs swap length and retract, 2/12 and then 12/2, so the assertions can tell
        // growth and retraction apart.
        String[] configs = {"slashTrailLength = 2\nslashTrailRetract = 12\n", "slashTrailLength = 12\nslashTrailRetract = 2\n"};
        for (int i = 0; i < 2; i++) {
            config(configs[i]);
            ExampleHost host = new ExampleHost();
            AncientWraithEntity wraith = (AncientWraithEntity) host.summon("anka_mobs:ancient_wraith");
            wraith.m_21557_(true);
            host.tick();
            // The lifetime of 10 passed here is why retraction is expected only after frame index
            // 9.
            SlashTrailParticleOptions.spawn(wraith, 255, 255, 255, 10, 1F, "right_arm", "right_item");
            runs[i] = trailFrames(host, 30);
        }
        // short window: the ribbon stops growing after 2 ticks; long window: it grows for the whole lifetime
        assertTrue(runs[0][9] > 0 && runs[0][9] == runs[0][4] && runs[1][9] > runs[1][4], java.util.Arrays.deepToString(runs));
        // after the 10 ticks of lifetime the ribbon retracts over about slashTrailRetract ticks, then is gone
        assertTrue(runs[0][19] > 0 && runs[0][22] == 0 && runs[1][11] == 0, java.util.Arrays.deepToString(runs));
    }
}
