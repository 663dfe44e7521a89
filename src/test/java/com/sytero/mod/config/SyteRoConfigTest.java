/*
 * Verifies that SyteRoConfig.SPEC reads the common toml, replaces out-of-range values with
 * defaults, and writes a commented default file when none exists. Values are read through the
 * static config entries after each load, so every load replaces what the previous one set.
 */
package com.sytero.mod.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraftforge.fml.config.ModConfig;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SyteRoConfigTest {
    @Test
    void commonConfigFileSetsValuesAndOutOfRangeFallsBack(@TempDir Path dir) throws Exception {
        Files.writeString(dir.resolve("anka_mobs-common.toml"),
                "squashEffect = true\nslashTrailLength = 12\nsquashDuration = 5000\n");
        // squashDuration = 5000 is rejected and reads as 40; slashTrail is absent from the file
        // and keeps its default of true.
        new ModConfig(ModConfig.Type.COMMON, SyteRoConfig.SPEC, "anka_mobs").load(dir);

        assertEquals(true, SyteRoConfig.SQUASH_EFFECT.get());
        assertEquals(12, SyteRoConfig.SLASH_TRAIL_LENGTH.get());
        assertEquals(40, SyteRoConfig.SQUASH_DURATION.get());
        assertEquals(true, SyteRoConfig.SLASH_TRAIL.get());

        // Loading a directory without the file returns squashEffect to false, which shows that the
        // earlier true came from the file.
        new ModConfig(ModConfig.Type.COMMON, SyteRoConfig.SPEC, "anka_mobs").load(dir.resolve("none"));
        assertEquals(false, SyteRoConfig.SQUASH_EFFECT.get());
    }

    @Test
    void missingFileIsWrittenWithDefaultsAndCommentsAndItsEditIsReadOnTheNextLoad(@TempDir Path dir) throws Exception {
        ModConfig config = new ModConfig(ModConfig.Type.COMMON, SyteRoConfig.SPEC, "anka_mobs");
        Path file = dir.resolve("config").resolve("anka_mobs-common.toml");
        // This load creates the missing file under config, with the defaults and their comments.
        config.load(dir.resolve("config"));
        String written = Files.readString(file);
        assertTrue(written.contains("#Squash effect duration in ticks\nsquashDuration = 40\n"), written);

        Files.writeString(file, written.replace("squashDuration = 40", "squashDuration = 25"));
        // Reloading the same ModConfig picks up the hand edit from 40 to 25.
        config.load(dir.resolve("config"));
        assertEquals(25, SyteRoConfig.SQUASH_DURATION.get());
        config.load(dir); // a new file: back to the defaults
        assertEquals(40, SyteRoConfig.SQUASH_DURATION.get());
    }
}
