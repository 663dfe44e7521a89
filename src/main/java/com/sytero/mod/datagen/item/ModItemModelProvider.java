/*
 * Generates item model files for the mod's items. Most items go through basicItem. Two block items
 * get models that simply inherit their block models. The purgatorite tools and dagger go through
 * handheld, which builds a model inheriting the vanilla item/handheld model and uses the mod's own
 * item texture.
 */
package com.sytero.mod.datagen.item;

import com.sytero.mod.init.ModItem;

import net.minecraft.data.PackOutput;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.model.generators.ItemModelBuilder;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;

public class ModItemModelProvider extends ItemModelProvider {

	public ModItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
		super(output, "anka_mobs", existingFileHelper);
	}

	@Override
	protected void registerModels() {
		// The spawn eggs and music records are also routed through basicItem, so each one expects
		// its own item texture rather than a shared parent model.
		this.basicItem(ModItem.MOD_LOGO.get());
		this.basicItem(ModItem.WRAITH_HEART.get());
		this.basicItem(ModItem.WRAITH_TOKEN.get());
		this.basicItem(ModItem.WRAITH_HELMET.get());
		this.basicItem(ModItem.ANCIENT_RELIC.get());
		this.basicItem(ModItem.ANCIENT_EYE.get());
		this.basicItem(ModItem.WRAITH_MUSIC_RECORD.get());
		this.basicItem(ModItem.FLOWER_MUSIC_RECORD.get());
		this.basicItem(ModItem.FLOWER_PETAL.get());
		this.basicItem(ModItem.PURGATORITE_INGOT.get());
		this.basicItem(ModItem.PURGATORITE_NUGGET.get());
		this.basicItem(ModItem.PURGATORY_EYE.get());
		this.basicItem(ModItem.ANCIENT_WRAITH_SPAWN_EGG.get());
		this.basicItem(ModItem.SOUL_SKELETON_SPAWN_EGG.get());
		this.basicItem(ModItem.PURGATORITE_FLOWER_SPAWN_EGG.get());
		this.basicItem(ModItem.DEMAGIC_SKULL_SPAWN_EGG.get());

		this.withExistingParent("purgatorite_block", this.modLoc("block/purgatorite_block")); // Parent to custom block
																								// model
		this.withExistingParent("flower_altar", this.modLoc("block/flower_altar"));
		this.handheld(ModItem.PURGATORITE_SWORD.get());
		this.handheld(ModItem.PURGATORITE_PICKAXE.get());
		this.handheld(ModItem.PURGATORITE_AXE.get());
		this.handheld(ModItem.PURGATORITE_SHOVEL.get());
		this.handheld(ModItem.PURGATORITE_HOE.get());
		this.handheld(ModItem.PURGATORITE_DAGGER.get());
		this.basicItem(ModItem.PURGATORITE_HELMET.get());
		this.basicItem(ModItem.PURGATORITE_CHESTPLATE.get());
		this.basicItem(ModItem.PURGATORITE_LEGGINGS.get());
		this.basicItem(ModItem.PURGATORITE_BOOTS.get());
	}

	private void handheld(Item item) {
		// The string that m_135815_ returns for the item's registry key becomes both the model
		// file name and the suffix of the item/ texture location, so texture files must be named
		// after the registry entry.
		String name = ForgeRegistries.ITEMS.getKey(item).m_135815_();
		((ItemModelBuilder) this.withExistingParent(name, this.mcLoc("item/handheld"))).texture("layer0",
				this.modLoc("item/" + name));
	}

}
