// Stand-in for Minecraft's SmithingTransformRecipeBuilder: plain behaviour so the mod's calls run; not the game.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;

public class SmithingTransformRecipeBuilder {
    private final Ingredient template, base, addition;
    private final RecipeCategory category;
    private final Item result;
    private final Map<String, CriterionTriggerInstance> criteria = new LinkedHashMap<>();

    public SmithingTransformRecipeBuilder(Ingredient template, Ingredient base, Ingredient addition, RecipeCategory category, Item result) {
        this.template = template;
        this.base = base;
        this.addition = addition;
        this.category = category;
        this.result = result;
    }

    public static SmithingTransformRecipeBuilder m_266555_(Ingredient template, Ingredient base, Ingredient addition, RecipeCategory category, Item result) {
        return new SmithingTransformRecipeBuilder(template, base, addition, category, result);
    }

    public SmithingTransformRecipeBuilder m_266439_(String name, CriterionTriggerInstance criterion) { criteria.put(name, criterion); return this; } // unlocks

    /**
     * Saves with no unlock criteria and writes no advancement, unlike the game, which throws when
     * none was given.
     */
    public void m_266371_(Consumer<FinishedRecipe> writer, ResourceLocation id) { // save
        JsonObject body = new JsonObject();
        body.add("template", template.m_43942_());
        body.add("base", base.m_43942_());
        body.add("addition", addition.m_43942_());
        body.add("result", RecipeBuilder.result(result, 1));
        writer.accept(RecipeBuilder.finished(id, RecipeSerializer.f_266093_, body, category, new LinkedHashMap<>(criteria)));
    }
}
