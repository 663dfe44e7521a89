// Stand-in for Minecraft's RecipeBuilder: plain behaviour so the mod's calls run; not the game.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;

public interface RecipeBuilder {
    RecipeBuilder m_126132_(String name, CriterionTriggerInstance criterion); // unlockedBy

    RecipeBuilder m_126145_(String group);

    Item m_142372_(); // result

    void m_126140_(Consumer<FinishedRecipe> writer, ResourceLocation id); // save

    default void m_176498_(Consumer<FinishedRecipe> writer) { m_126140_(writer, m_176493_(m_142372_())); }

    /**
     * Accepts an id equal to the result's default id, unlike Minecraft, which throws then and asks
     * for the one-argument save.
     */
    default void m_176500_(Consumer<FinishedRecipe> writer, String id) { m_126140_(writer, ResourceLocation.parse(id)); }

    static ResourceLocation m_176493_(ItemLike item) { return Items.keyOf(item.m_5456_()); } // default id: the result's

    static JsonObject result(Item item, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("item", String.valueOf(Items.keyOf(item)));
        if (count > 1) o.addProperty("count", count);
        return o;
    }

    // recipe whose JSON body is ready, with its unlocking advancement
    static FinishedRecipe finished(ResourceLocation id, RecipeSerializer<?> type, JsonObject body, RecipeCategory category, Map<String, CriterionTriggerInstance> criteria) {
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + id);
        ResourceLocation advId = new ResourceLocation(id.m_135827_(), "recipes/" + category.m_247710_() + "/" + id.m_135815_());
        JsonObject crit = new JsonObject();
        JsonArray any = new JsonArray();
        JsonObject unlocked = new JsonObject();
        unlocked.addProperty("recipe", id.toString());
        criteria.put("has_the_recipe", null);
        criteria.forEach((name, c) -> {
            JsonObject o = new JsonObject();
            o.addProperty("trigger", c == null ? "minecraft:recipe_unlocked" : c.m_7294_().toString());
            o.add("conditions", c == null ? unlocked : c.m_7683_());
            crit.add(name, o);
            any.add(name);
        });
        JsonObject adv = new JsonObject();
        adv.addProperty("parent", "minecraft:recipes/root");
        adv.add("criteria", crit);
        JsonArray req = new JsonArray();
        req.add(any);
        adv.add("requirements", req);
        JsonObject rewards = new JsonObject();
        JsonArray recipes = new JsonArray();
        recipes.add(id.toString());
        rewards.add("recipes", recipes);
        adv.add("rewards", rewards);
        return new FinishedRecipe() {
            public void m_7917_(JsonObject json) { body.entrySet().forEach(e -> json.add(e.getKey(), e.getValue())); }

            public ResourceLocation m_6445_() { return id; }

            public RecipeSerializer<?> m_6637_() { return type; }

            public JsonObject m_5860_() { return adv; }

            public ResourceLocation m_6448_() { return advId; }
        };
    }
}
