/*
 * Defines an orb made of three overlapping cubes, each a separate top-level part. The animation
 * method spins every layer about its vertical axis from the entity's age. The draw method then
 * draws the layers in a fixed order, all with the same light, overlay and colour.
 */
package com.sytero.mod.client.model.blackhole;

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
 * Three nested cubes centred on the origin, core (layer1), glow (layer2) and outer shell (layer3).
 * Each reaches 5.6 units, that is 0.35 blocks, BlackHoleRenderer.MODEL_RADIUS; the renderer scales
 * each layer itself.
 */
@OnlyIn(Dist.CLIENT)
public class OrbModel<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION =
		new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("anka_mobs", "orb"), "main");
	/**
	 * The layers are public, so code outside the model can reach each one on its own, for example
	 * to scale it before drawing.
	 */
	public final ModelPart layer1;
	public final ModelPart layer2;
	public final ModelPart layer3;

	public OrbModel(ModelPart root) {
		this.layer1 = root.m_171324_("layer1");
		this.layer2 = root.m_171324_("layer2");
		this.layer3 = root.m_171324_("layer3");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// All three boxes are identical: 11.2 units a side, from -5.6 to 5.6, at texture (0, 0).
		// Unscaled, they cover the same space and show the same texture, and they differ only in
		// spin. Each takes a 44.8 by 22.4 patch, which fits inside the 64x32 sheet.
		partdefinition.m_171599_("layer1", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-5.6F, -5.6F, -5.6F, 11.2F, 11.2F, 11.2F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		partdefinition.m_171599_("layer2", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-5.6F, -5.6F, -5.6F, 11.2F, 11.2F, 11.2F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		partdefinition.m_171599_("layer3", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-5.6F, -5.6F, -5.6F, 11.2F, 11.2F, 11.2F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 64, 32);
	}

	/**
	 * The layers turn slowly with age, each at its own rate, so the shells drift against each other.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Yaw is in radians and grows with age without wrapping. At age 100 the layers sit at 5,
		// -3 and 2 radians.
		this.layer1.f_104204_ = ageInTicks * 0.05F;
		this.layer2.f_104204_ = -ageInTicks * 0.03F;
		this.layer3.f_104204_ = ageInTicks * 0.02F;
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// The layers are drawn from the core outwards, all with the colour values passed in.
		layer1.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		layer2.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		layer3.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
