// Stand-in for Forge's ItemModelProvider: plain behaviour so the mod's calls run; not the game.
package net.minecraftforge.client.model.generators;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class ItemModelProvider extends ModelProvider<ItemModelBuilder> {
    public ItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        super(output, modid, "item", ItemModelBuilder::new, existingFileHelper);
    }

    public ItemModelBuilder basicItem(Item item) { return basicItem(Items.keyOf(item)); }

    public ItemModelBuilder basicItem(ResourceLocation item) { // flat item: item/generated with layer0 = item/<name>
        return getBuilder(item.toString())
                .parent(new ModelFile.UncheckedModelFile(new ResourceLocation("minecraft", "item/generated")))
                .texture("layer0", new ResourceLocation(item.m_135827_(), "item/" + item.m_135815_()));
    }
}
