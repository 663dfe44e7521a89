// Stand-in for Forge's BlockTagsProvider: plain behaviour so the mod's calls run; not the game.
package net.minecraftforge.common.data;

import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.IntrinsicHolderTagsProvider;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockTagsProvider extends IntrinsicHolderTagsProvider<Block> {
    protected final ExistingFileHelper existingFileHelper;

    public BlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId, ExistingFileHelper existingFileHelper) {
        // Forge passes the helper to the parent provider, but here it is only stored.
        super(output, "blocks", lookupProvider, block -> ForgeRegistries.BLOCKS.getKey(block), modId);
        this.existingFileHelper = existingFileHelper;
    }
}
