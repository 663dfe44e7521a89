// Stand-in for Minecraft's Blocks: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.MapColor;

public class Blocks {
    /**
     * Only four blocks are registered in this stub; the game's Blocks registers every vanilla
     * block.
     */
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().air())); // AIR
    public static final Block f_50069_ = register("stone", new Block(Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60913_(1.5f, 6f).m_60999_())); // STONE
    public static final Block f_50087_ = register("chest", new ChestBlock(Properties.m_284310_().m_284180_(MapColor.f_283825_).m_60978_(2.5f).m_60918_(SoundType.f_56736_))); // CHEST
    public static final Block f_50721_ = register("netherite_block", new Block(Properties.m_284310_().m_284180_(MapColor.f_283927_).m_60913_(50f, 1200f).m_60999_()));

    private static Block register(String name, Block block) {
        BuiltInRegistries.of(Registries.f_256747_).register(ResourceLocation.withDefaultNamespace(name), block);
        return block;
    }
}
