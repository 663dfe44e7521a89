// Stand-in for Minecraft's SimpleCookingRecipeBuilder: plain behaviour so the mod's calls run; not the game.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;

public class SimpleCookingRecipeBuilder implements RecipeBuilder {
    private final RecipeCategory category;
    private final Item result;
    private final Ingredient ingredient;
    private final float experience;
    private final int cookingTime;
    private final RecipeSerializer<?> serializer;
    private final Map<String, CriterionTriggerInstance> criteria = new LinkedHashMap<>();
    private String group;

    private SimpleCookingRecipeBuilder(RecipeCategory category, ItemLike result, Ingredient ingredient, float experience, int cookingTime, RecipeSerializer<?> serializer) {
        this.category = category;
        this.result = result.m_5456_();
        this.ingredient = ingredient;
        this.experience = experience;
        this.cookingTime = cookingTime;
        this.serializer = serializer;
    }

    public static SimpleCookingRecipeBuilder m_246179_(Ingredient ingredient, RecipeCategory category, ItemLike result, float experience, int time) { // smelting
        return new SimpleCookingRecipeBuilder(category, result, ingredient, experience, time, RecipeSerializer.f_44091_);
    }

    public static SimpleCookingRecipeBuilder m_245681_(Ingredient ingredient, RecipeCategory category, ItemLike result, float experience, int time) { // blasting
        return new SimpleCookingRecipeBuilder(category, result, ingredient, experience, time, RecipeSerializer.f_44092_);
    }

    public SimpleCookingRecipeBuilder m_126132_(String name, CriterionTriggerInstance criterion) { criteria.put(name, criterion); return this; }

    public SimpleCookingRecipeBuilder m_126145_(String g) { group = g; return this; }

    public Item m_142372_() { return result; }

    /**
     * Saves with no unlock criteria, unlike the game, which throws when none was given.
     */
    public void m_126140_(Consumer<FinishedRecipe> writer, ResourceLocation id) {
        JsonObject body = new JsonObject();
        if (group != null) body.addProperty("group", group);
        // Edible smelting results get "misc" here; the game puts them in a food category.
        body.addProperty("category", result instanceof BlockItem ? "blocks" : "misc");
        body.add("ingredient", ingredient.m_43942_());
        body.addProperty("result", String.valueOf(Items.keyOf(result)));
        body.addProperty("experience", experience);
        body.addProperty("cookingtime", cookingTime);
        writer.accept(RecipeBuilder.finished(id, serializer, body, category, new LinkedHashMap<>(criteria)));
    }
}
