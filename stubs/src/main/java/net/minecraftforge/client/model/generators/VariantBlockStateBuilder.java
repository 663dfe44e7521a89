// Stand-in for Forge's VariantBlockStateBuilder: plain behaviour so the mod's calls run; not the game.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

// "variants" blockstate: one entry per block state, keyed "prop=value,..." in property-name order.
public class VariantBlockStateBuilder {
    private final Block owner;
    private final Map<String, ConfiguredModel[]> models = new TreeMap<>();

    VariantBlockStateBuilder(Block owner) {
        this.owner = owner;
    }

    public Block getOwner() { return owner; }

    public VariantBlockStateBuilder forAllStates(Function<BlockState, ConfiguredModel[]> mapper) {
        // A state that already has models is overwritten here, whereas Forge refuses to set models
        // for a state that overlaps existing ones and throws.
        for (BlockState state : owner.m_49965_().m_61056_()) models.put(key(state), mapper.apply(state));
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String key(BlockState state) {
        TreeMap<String, String> parts = new TreeMap<>();
        for (Map.Entry<Property<?>, Comparable<?>> e : state.m_61148_().entrySet()) {
            Property p = e.getKey();
            parts.put(p.m_61708_(), p.m_6940_(e.getValue()));
        }
        StringBuilder sb = new StringBuilder();
        parts.forEach((k, v) -> sb.append(sb.length() == 0 ? "" : ",").append(k).append('=').append(v));
        return sb.toString();
    }

    JsonObject toJson() {
        JsonObject variants = new JsonObject();
        models.forEach((key, list) -> {
            if (list.length == 1) {
                variants.add(key, list[0].toJSON());
            } else {
                JsonArray array = new JsonArray();
                for (ConfiguredModel m : list) array.add(m.toJSON());
                variants.add(key, array);
            }
        });
        JsonObject root = new JsonObject();
        root.add("variants", variants);
        return root;
    }
}
