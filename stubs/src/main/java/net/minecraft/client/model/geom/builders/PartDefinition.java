// Stand-in for Minecraft's PartDefinition: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    /**
     * The builder itself is kept, not its boxes, so boxes added to that builder after this part is
     * defined still show up when the part is baked; Minecraft instead copies the builder's box
     * list when the child is added.
     */
    private final CubeListBuilder cubes;
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(CubeListBuilder cubes, PartPose pose) {
        this.cubes = cubes;
        this.pose = pose;
    }

    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(cubes, pose);
        PartDefinition old = children.put(name, child);
        if (old != null) child.children.putAll(old.children);
        return child;
    }

    public ModelPart m_171583_(int texW, int texH) {
        Map<String, ModelPart> baked = new LinkedHashMap<>();
        children.forEach((n, c) -> baked.put(n, c.m_171583_(texW, texH)));
        ModelPart part = new ModelPart(cubes.bake(texW, texH), baked);
        part.m_233560_(pose);
        part.m_171322_(pose);
        return part;
    }
}
