/*
 * Builds a single-cube bomb model, tumbles it about two axes from the entity's age, and draws that
 * one part.
 */
package com.sytero.mod.client.model.projectile;

import com.sytero.mod.entity.projectile.LavaBombEntity;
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * One 12-unit cube (0.75 blocks, the bomb's box) turning about its centre, which sits 6 units up
 * because the renderer draws it unflipped from the entity's feet.
 */
@OnlyIn(Dist.CLIENT)
public class LavaBombModel<T extends LavaBombEntity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION =
		new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("anka_mobs", "lava_bomb"), "main");
	private final ModelPart bomb;

	public LavaBombModel(ModelPart root) {
		this.bomb = root.m_171324_("bomb");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The box runs ±6 around a pivot 6 units up, so unrotated it spans y 0 to 12, and rotation
		// turns it about its own centre. Its 48 by 24 texture patch fits the 64x32 sheet.
		partdefinition.m_171599_("bomb", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-6.0F, -6.0F, -6.0F, 12.0F, 12.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 6.0F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 64, 32);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Both angles are radians taken from age at unequal rates, so the bomb tumbles rather than
		// spinning flat. At age 20 the pitch is 4 and the yaw is 3.
		this.bomb.f_104203_ = ageInTicks * 0.2F;
		this.bomb.f_104204_ = ageInTicks * 0.15F;
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Only this one part is drawn, carrying the angles set in the animation method just
		// before.
		bomb.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
