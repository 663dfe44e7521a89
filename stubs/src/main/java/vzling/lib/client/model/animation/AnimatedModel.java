// Replacement of vzling.lib's AnimatedModel, written from the mod's calls.
package vzling.lib.client.model.animation;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

// A model animated from its root part (parts found by name below it).
public interface AnimatedModel<T extends Entity> {
    ModelPart root();
}
