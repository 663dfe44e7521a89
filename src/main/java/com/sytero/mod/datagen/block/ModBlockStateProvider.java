/*
 * Generates blockstate definitions for three blocks, each pointing at a block model that is looked
 * up as an existing file rather than built here. The flower altar and purgatorite block map every
 * state to one model, while the wraith altar picks between two models from its ACTIVE property.
 */
package com.sytero.mod.datagen.block;

import com.sytero.mod.block.WraithAltarBlock;
import com.sytero.mod.init.ModBlock;

import net.minecraft.data.PackOutput;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.client.model.generators.ConfiguredModel;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.common.data.ExistingFileHelper;

public class ModBlockStateProvider extends BlockStateProvider {

	public ModBlockStateProvider(PackOutput output, ExistingFileHelper exFileHelper) {
		super(output, "anka_mobs", exFileHelper);
	}

	@Override
	protected void registerStatesAndModels() {
		// Both altar models are fetched once, before the lambda; the lambda then runs for each
		// wraith altar state and only chooses between these two references.
		ModelFile altarOff = this.models().getExistingFile(this.modLoc("block/wraith_altar"));
		ModelFile altarOn = this.models().getExistingFile(this.modLoc("block/wraith_altar_use"));

		this.getVariantBuilder(ModBlock.FLOWER_ALTAR.get())
				.forAllStates(state -> ConfiguredModel.builder()
						.modelFile(this.models().getExistingFile(this.modLoc("block/flower_altar"))).build());

		this.getVariantBuilder(ModBlock.PURGATORITE_BLOCK.get())
				.forAllStates(state -> ConfiguredModel.builder()
						.modelFile(this.models().getExistingFile(this.modLoc("block/purgatorite_block"))).build());

		// The altar switches to its "in use" model while active
		this.getVariantBuilder(ModBlock.WRAITH_ALTAR.get())
				.forAllStates(state -> ConfiguredModel.builder()
						.modelFile(state.m_61143_(WraithAltarBlock.ACTIVE) ? altarOn : altarOff)
						.build());
	}
}
