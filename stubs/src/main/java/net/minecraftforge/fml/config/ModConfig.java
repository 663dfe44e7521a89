// Stand-in for Forge's ModConfig: plain behaviour so the mod's calls run; not Forge.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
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

    /** Writes the file with every default and comment when it is missing, then reads it from the config folder. */
    public void load(Path configDir) {
        // Forge itself loads configs through its config tracker and keeps SERVER configs in each
        // world's serverconfig folder; here every type is read from configDir, and only when load
        // is called.
        Path file = configDir.resolve(fileName);
        try {
            if (!Files.exists(file)) {
                CommentedConfig defaults = TomlFormat.newConfig(LinkedHashMap::new);
                spec.setDefaults(defaults);
                Files.createDirectories(configDir);
                new TomlWriter().write(defaults, file, WritingMode.REPLACE);
            }
            try (Reader reader = Files.newBufferedReader(file)) {
                spec.load(new TomlParser().parse(reader));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public enum Type {
        COMMON, CLIENT, SERVER
    }
}
