// Stand-in for Minecraft's FinishedRecipe: plain behaviour so the mod's calls run; not the game.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;

public interface FinishedRecipe {
    void m_7917_(JsonObject json); // serializeRecipeData

    default JsonObject m_125966_() { // serializeRecipe
        JsonObject json = new JsonObject();
        json.addProperty("type", m_6637_().id().toString());
        m_7917_(json);
        return json;
    }

    ResourceLocation m_6445_(); // id

    RecipeSerializer<?> m_6637_(); // type

    JsonObject m_5860_(); // advancement, may be null

    ResourceLocation m_6448_(); // advancement id
}
