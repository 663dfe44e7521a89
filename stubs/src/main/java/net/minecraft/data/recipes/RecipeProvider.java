// Stand-in for Minecraft's RecipeProvider: plain behaviour so the mod's calls run; not the game.
package net.minecraft.data.recipes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.world.level.ItemLike;

// Writes each recipe to data/<ns>/recipes and its unlocking advancement to data/<ns>/advancements.
public abstract class RecipeProvider implements DataProvider {
    protected final PackOutput.PathProvider f_244138_;
    protected final PackOutput.PathProvider f_243747_;

    public RecipeProvider(PackOutput output) {
        this.f_244138_ = output.m_245269_(PackOutput.Target.DATA_PACK, "recipes");
        this.f_243747_ = output.m_245269_(PackOutput.Target.DATA_PACK, "advancements");
    }

    protected abstract void m_245200_(Consumer<FinishedRecipe> writer); // buildRecipes

    protected static InventoryChangeTrigger.TriggerInstance m_125977_(ItemLike item) { // has
        return new InventoryChangeTrigger.TriggerInstance(item.m_5456_());
    }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput output) {
        Set<Object> ids = new HashSet<>();
        List<CompletableFuture<?>> futures = new ArrayList<>();
        m_245200_(recipe -> {
            if (!ids.add(recipe.m_6445_())) throw new IllegalStateException("Duplicate recipe " + recipe.m_6445_());
            futures.add(DataProvider.m_253162_(output, recipe.m_125966_(), f_244138_.m_245731_(recipe.m_6445_())));
            // This stub calls m_5860_ twice per recipe, once to check for null and again to save,
            // so the advancement JSON is built twice; the game's provider builds it once and
            // reuses it.
            if (recipe.m_5860_() != null) futures.add(DataProvider.m_253162_(output, recipe.m_5860_(), f_243747_.m_245731_(recipe.m_6448_())));
        });
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    @Override
    public String m_6055_() { return "Recipes"; }
}
