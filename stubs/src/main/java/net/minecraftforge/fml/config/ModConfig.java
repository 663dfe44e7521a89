// Stand-in for Forge's ModConfig: plain behaviour so the mod's calls run; not Forge.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    private final Type type;
    private final ForgeConfigSpec spec;
    private final String fileName;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.type = type;
        this.spec = spec;
        this.fileName = modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    public Type getType() {
        return type;
    }

    public ForgeConfigSpec getSpec() {
        return spec;
    }

    /** Reads the file from the config folder when it exists; otherwise every value keeps its default. */
    public void load(Path configDir) {
        Path file = configDir.resolve(fileName);
        if (!Files.exists(file)) {
            spec.load(Config.inMemory());
            return;
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            spec.load(new TomlParser().parse(reader));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public enum Type {
        COMMON, CLIENT, SERVER
    }
}
