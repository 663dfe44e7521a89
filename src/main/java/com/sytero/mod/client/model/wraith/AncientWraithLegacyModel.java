package com.sytero.mod.client.model.wraith;

import com.sytero.mod.entity.boss.AncientWraithEntity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The legacy-look wraith. It has no geometry of its own yet, so its layer is the base model's mesh
 * under its own location; the legacy texture is what sets it apart.
 */
@OnlyIn(Dist.CLIENT)
public class AncientWraithLegacyModel<T extends AncientWraithEntity> extends AncientWraithModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_wraith_legacy"), "main");

    public AncientWraithLegacyModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        return AncientWraithModel.createBodyLayer();
    }
}
