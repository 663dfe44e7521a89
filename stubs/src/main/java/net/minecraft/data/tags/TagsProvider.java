// Stand-in for Minecraft's TagsProvider: plain behaviour so the mod's calls run; not the game.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

// Writes each built tag to data/<ns>/tags/<folder>/<path>.json.
public abstract class TagsProvider<T> implements DataProvider {
    protected final PackOutput.PathProvider f_254716_;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    protected final String modId;
    protected final Map<ResourceLocation, List<String>> f_126543_ = new LinkedHashMap<>();

    protected TagsProvider(PackOutput output, String folder, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId) {
        this.f_254716_ = output.m_245269_(PackOutput.Target.DATA_PACK, "tags/" + folder);
        this.lookupProvider = lookupProvider == null ? CompletableFuture.completedFuture(null) : lookupProvider;
        this.modId = modId;
    }

    protected abstract void m_6577_(HolderLookup.Provider provider); // addTags

    protected List<String> m_236451_(TagKey<T> tag) { // the entries of a tag being built
        return f_126543_.computeIfAbsent(tag.f_203868_(), k -> new ArrayList<>());
    }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput output) {
        // Writes every tag without the game's check that each entry names a known element or tag,
        // so a wrong id is written out instead of failing the run.
        return lookupProvider.thenCompose(provider -> {
            f_126543_.clear();
            m_6577_(provider);
            List<CompletableFuture<?>> futures = new ArrayList<>();
            f_126543_.forEach((id, values) -> {
                JsonObject json = new JsonObject();
                json.addProperty("replace", false);
                JsonArray array = new JsonArray();
                values.forEach(array::add);
                json.add("values", array);
                futures.add(DataProvider.m_253162_(output, json, f_254716_.m_245731_(id)));
            });
            return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String m_6055_() { return "Tags for " + modId; }
}
