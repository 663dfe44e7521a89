// Stand-in for Minecraft's RecipeSerializer: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

// Names the recipe type written into a recipe's JSON.
public interface RecipeSerializer<T> {
    RecipeSerializer<?> f_44076_ = of("crafting_shaped");
    RecipeSerializer<?> f_44077_ = of("crafting_shapeless");
    RecipeSerializer<?> f_44091_ = of("smelting");
    RecipeSerializer<?> f_44092_ = of("blasting");
    RecipeSerializer<?> f_266093_ = of("smithing_transform");

    ResourceLocation id();

    static <T> RecipeSerializer<T> of(String name) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        return () -> id;
    }
}
