// Stand-in for Minecraft's FeatureFlagSet: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.flag;

import java.util.Set;

public record FeatureFlagSet(Set<String> flags) {
}
