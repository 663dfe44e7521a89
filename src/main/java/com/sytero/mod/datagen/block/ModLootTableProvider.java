/*
 * Builds a loot table provider with a single sub-provider, ModBlockLootTables, which produces
 * block loot under the LootContextParamSets.f_81421_ parameter set.
 */
package com.sytero.mod.datagen.block;

import com.sytero.mod.init.ModBlock;

import java.util.List;
import java.util.Set;

import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

public class ModLootTableProvider {
    public static LootTableProvider create(PackOutput output) {
        // The empty Set.of() passed first means this provider lists no table names as required.
        return new LootTableProvider(
                output,
                Set.of(),
                List.of(new LootTableProvider.SubProviderEntry(ModBlockLootTables::new, LootContextParamSets.f_81421_))
        );
    }

    public static class ModBlockLootTables extends BlockLootSubProvider {
        protected ModBlockLootTables() {
            super(Set.of(), FeatureFlags.f_244280_.m_247355_());
        }

        @Override
        protected void m_245660_() {
            m_245724_(ModBlock.WRAITH_ALTAR.get());
        }

        @Override
        protected Iterable<Block> getKnownBlocks() {
            // Only the wraith altar is listed as known, matching the single table added above, so
            // the flower altar and purgatorite block get no loot table from this class.
            return List.of(ModBlock.WRAITH_ALTAR.get());
        }
    }
}
