// Stand-in for Forge's FMLJavaModLoadingContext: plain behaviour so the mod's calls run; not Forge.
package net.minecraftforge.fml.javafmlmod;

import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

/** What the loader hands a mod's constructor: its mod bus, and where its configs are registered. */
public class FMLJavaModLoadingContext {
    private final IEventBus modEventBus;
    private final String modId;
    private final List<ModConfig> configs = new ArrayList<>();

    public FMLJavaModLoadingContext(IEventBus modEventBus, String modId) {
        this.modEventBus = modEventBus;
        this.modId = modId;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec, modId));
    }

    public List<ModConfig> getConfigs() {
        return configs;
    }
}
