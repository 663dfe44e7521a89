package com.sytero.mod.client.model.flower;

import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The phase-three flower. It has no geometry of its own yet, so its layer is the base model's mesh
 * (every part the base looks up) under its own location; its texture is what sets it apart.
 */
@OnlyIn(Dist.CLIENT)
public class PurgatoriteFlowerPhase3Model<T extends PurgatoriteFlowerEntity> extends PurgatoriteFlowerModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower_phase3"), "main");

	public PurgatoriteFlowerPhase3Model(ModelPart root) {
		super(root);
	}

	public static LayerDefinition createBodyLayer() {
		return PurgatoriteFlowerModel.createBodyLayer();
	}
}
