// Stand-in for Minecraft's RegistryAccess: plain behaviour so the mod's calls run; not the game.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

/** The level's view of the registries; here the live ones. */
public class RegistryAccess {
}
