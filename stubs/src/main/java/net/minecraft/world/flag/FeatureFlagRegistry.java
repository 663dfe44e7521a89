// Stand-in for Minecraft's FeatureFlagRegistry: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.flag;

import java.util.Set;

public class FeatureFlagRegistry {
    private final FeatureFlagSet all;

    FeatureFlagRegistry(Set<String> names) {
        this.all = new FeatureFlagSet(Set.copyOf(names));
    }

    public FeatureFlagSet m_247355_() { return all; } // allFlags
}
