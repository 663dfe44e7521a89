// Stand-in for Minecraft's BlockTags: plain behaviour so the mod's calls run; not the game.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

// Tags the mod names, keyed by field name; which entries carry them is up to the types that ask.
public class BlockTags {
    public static final TagKey<Block> f_144282_ = create("f_144282_");
    public static final TagKey<Block> f_144284_ = create("f_144284_");

    private static TagKey<Block> create(String name) {
        return TagKey.m_203882_(Registries.f_256747_, ResourceLocation.withDefaultNamespace(name));
    }
}
