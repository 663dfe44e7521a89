// Stand-in for Minecraft's FeatureFlags: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.flag;

import java.util.Set;

public class FeatureFlags {
    public static final FeatureFlagRegistry f_244280_ = new FeatureFlagRegistry(Set.of("minecraft:vanilla", "minecraft:bundle"));
}
