// Stand-in for Minecraft's ShapelessRecipeBuilder: plain behaviour so the mod's calls run; not the game.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;

public class ShapelessRecipeBuilder implements RecipeBuilder {
    private final RecipeCategory category;
    private final Item result;
    private final int count;
    private final List<Ingredient> ingredients = new ArrayList<>();
    private final Map<String, CriterionTriggerInstance> criteria = new LinkedHashMap<>();
    private String group;

    public ShapelessRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category;
        this.result = result.m_5456_();
        this.count = count;
    }

    public static ShapelessRecipeBuilder m_245498_(RecipeCategory category, ItemLike result) { return new ShapelessRecipeBuilder(category, result, 1); }

    public static ShapelessRecipeBuilder m_246517_(RecipeCategory category, ItemLike result, int count) { return new ShapelessRecipeBuilder(category, result, count); }

    public ShapelessRecipeBuilder m_126209_(ItemLike item) { return m_126211_(item, 1); } // requires

    public ShapelessRecipeBuilder m_126211_(ItemLike item, int times) {
        for (int i = 0; i < times; i++) m_126184_(Ingredient.m_43929_(item));
        return this;
    }

    public ShapelessRecipeBuilder m_126184_(Ingredient ingredient) {
        // This stub throws at the tenth ingredient; the game's builder adds any number and only
        // rejects too many when the recipe is loaded.
        if (ingredients.size() >= 9) throw new IllegalArgumentException("Too many ingredients for a shapeless recipe");
        ingredients.add(ingredient);
        return this;
    }

    public ShapelessRecipeBuilder m_126132_(String name, CriterionTriggerInstance criterion) { criteria.put(name, criterion); return this; }

    public ShapelessRecipeBuilder m_126145_(String g) { group = g; return this; }

    public Item m_142372_() { return result; }

    /**
     * Saves with no unlock criteria and writes no advancement, unlike the game, which throws when
     * none was given.
     */
    public void m_126140_(Consumer<FinishedRecipe> writer, ResourceLocation id) {
        JsonObject body = new JsonObject();
        if (group != null) body.addProperty("group", group);
        body.addProperty("category", category.bookCategory());
        JsonArray list = new JsonArray();
        ingredients.forEach(i -> list.add(i.m_43942_()));
        body.add("ingredients", list);
        body.add("result", RecipeBuilder.result(result, count));
        writer.accept(RecipeBuilder.finished(id, RecipeSerializer.f_44077_, body, category, new LinkedHashMap<>(criteria)));
    }
}
