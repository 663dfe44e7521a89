// Stand-in for Forge's ModelBuilder: plain behaviour so the mod's calls run; not the game.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

// A model being generated: parent and textures, written as model JSON.
@SuppressWarnings("unchecked")
public class ModelBuilder<T extends ModelBuilder<T>> extends ModelFile {
    protected ModelFile parent;
    protected final Map<String, String> textures = new LinkedHashMap<>();

    protected ModelBuilder(ResourceLocation location) {
        super(location);
    }

    @Override
    protected boolean exists() { return true; }

    public T parent(ModelFile parent) {
        parent.assertExistence();
        this.parent = parent;
        return (T) this;
    }

    /**
     * Forge throws when a texture other than a #reference is in no known pack, but this stub
     * stores any texture unchecked.
     */
    public T texture(String key, String texture) {
        textures.put(key, texture);
        return (T) this;
    }

    public T texture(String key, ResourceLocation texture) { return texture(key, texture.toString()); }

    public JsonObject toJson() {
        JsonObject root = new JsonObject();
        if (parent != null) root.addProperty("parent", parent.getUncheckedLocation().toString());
        if (!textures.isEmpty()) {
            JsonObject tex = new JsonObject();
            textures.forEach(tex::addProperty);
            root.add("textures", tex);
        }
        return root;
    }
}
