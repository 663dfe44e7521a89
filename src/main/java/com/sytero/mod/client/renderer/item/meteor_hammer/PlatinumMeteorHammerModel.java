/*
 * Holds the hammer head as one model part baked from the layer built here. The constructor fetches
 * that part by the name the layer gives it, and rendering draws only that part with the pose,
 * light, overlay and tint the caller passes.
 */
package com.sytero.mod.client.renderer.item.meteor_hammer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The flying hammer head: one 12-unit cube (the 0.75-block box) centred 20 units up, where the
 * renderer's -1.25 block shift brings it back onto the entity's centre.
 */
@OnlyIn(Dist.CLIENT)
public class PlatinumMeteorHammerModel<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION =
		new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("anka_mobs", "platinum_meteor_hammer"), "main");
	private final ModelPart hammer;

	public PlatinumMeteorHammerModel(ModelPart root) {
		// Must match the part name added in createBodyLayer, or the baked root has no such child
		// to return.
		this.hammer = root.m_171324_("hammer");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The cube runs from -6 to 6 on each axis around a pivot 20 units up; box UV for a 12 by
		// 12 by 12 cube takes 48 by 24 texels from offset 0,0, which fits the 64 by 32 texture
		// below.
		partdefinition.m_171599_("hammer", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-6.0F, -6.0F, -6.0F, 12.0F, 12.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 20.0F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 64, 32);
	}

	/**
	 * Empty: the renderer orients the hammer from the entity's rotation.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Forwards light, overlay and colour to the part unchanged.
		hammer.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
