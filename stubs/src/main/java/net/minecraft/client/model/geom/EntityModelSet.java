// Stand-in for Minecraft's EntityModelSet: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.model.geom.builders.LayerDefinition;

// Layer definitions by location; the host fills it from the RegisterLayerDefinitions event.
public class EntityModelSet {
    public final Map<ModelLayerLocation, Supplier<LayerDefinition>> roots = new HashMap<>();

    public ModelPart m_171103_(ModelLayerLocation location) {
        Supplier<LayerDefinition> def = roots.get(location);
        if (def == null) throw new IllegalArgumentException("No model for layer " + location);
        return def.get().m_171564_();
    }
}
