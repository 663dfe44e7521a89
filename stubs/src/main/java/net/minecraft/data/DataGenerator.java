// Stand-in for Minecraft's DataGenerator: plain behaviour so the mod's calls run; not the game.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

// Holds the providers of one run and runs them in order against the output folder.
public class DataGenerator {
    private final PackOutput packOutput;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path outputFolder) {
        this.packOutput = new PackOutput(outputFolder);
    }

    public PackOutput getPackOutput() { return packOutput; }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) providers.add(provider);
        return provider;
    }

    public void m_123917_() { // run
        for (DataProvider provider : providers) provider.m_213708_(CachedOutput.f_236017_).join();
    }
}
