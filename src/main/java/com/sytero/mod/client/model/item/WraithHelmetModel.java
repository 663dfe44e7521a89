/*
 * Supplies a helmet-only armor model for a LivingEntity, built on HumanoidArmorModel and limited
 * to the client side. m_269566_ adds "head" holding "head3", which carries two overlapping 8-unit
 * boxes. "head3" also holds two mirrored side parts, "bone" and "bone2". Each is an 11-long bar
 * with a 2 by 8 by 2 upright at its -11 end. The constructor fetches all four parts by name, the
 * pose method runs the inherited animation and then resets head3, and drawing goes through head
 * alone.
 */
package com.sytero.mod.client.model.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HumanoidArmorModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class WraithHelmetModel<T extends LivingEntity> extends HumanoidArmorModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION =
		new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("anka_mobs", "wraith_helmet"), "main");
	private final ModelPart head;
	private final ModelPart head3;
	private final ModelPart bone;
	private final ModelPart bone2;

	public WraithHelmetModel(ModelPart root) {
		super(root);
		this.head = root.m_171324_("head");
		this.head3 = this.head.m_171324_("head3");
		this.bone = this.head3.m_171324_("bone");
		this.bone2 = this.head3.m_171324_("bone2");
		// Set once, after super(root) has filled the inherited f_102809_ part.
		f_102809_.f_104207_ = false;
	}

	/**
	 * The deformation argument reaches only the base armor mesh, and the boxes added below use
	 * fixed deformations.
	 */
	public static MeshDefinition m_269566_(CubeDeformation deformation) {
		MeshDefinition meshdefinition = HumanoidArmorModel.m_170681_(deformation, 0.0F);
		PartDefinition partdefinition = meshdefinition.m_171576_();

		PartDefinition head = partdefinition.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// Uses the same box sizes and m_171514_ pairs as the legacy helmet's inner head part, but
		// with larger deformations, 0.15 and 0.75.
		PartDefinition head3 = head.m_171599_("head3", CubeListBuilder.m_171558_().m_171514_(96, 93).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.15F))
		.m_171514_(32, 97).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.75F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// bone and bone2 mirror each other: offsets -3.5 and 3.5, second-axis rotations 0.829 and
		// -0.829, and upright origins -1.1 and -0.9, so the 2-wide uprights span -1.1 to 0.9 and
		// -0.9 to 1.1. Unlike the horns, they use separate m_171514_ pairs.
		head3.m_171599_("bone", CubeListBuilder.m_171558_().m_171514_(98, 75).m_171488_(-1.5F, -1.5F, -11.0F, 3.0F, 3.0F, 11.0F, new CubeDeformation(0.0F))
		.m_171514_(66, 32).m_171488_(-1.1F, -9.5F, -11.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.5F, -5.5F, -2.0F, -0.6981F, 0.829F, 0.0F));

		head3.m_171599_("bone2", CubeListBuilder.m_171558_().m_171514_(106, 0).m_171488_(-1.5F, -1.5F, -11.0F, 3.0F, 3.0F, 11.0F, new CubeDeformation(0.0F))
		.m_171514_(90, 59).m_171488_(-0.9F, -9.5F, -11.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.5F, -5.5F, -2.0F, -0.6981F, -0.829F, 0.0F));

		// "hat" gets no boxes and the f_171404_ pose.
		partdefinition.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
		return meshdefinition;
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {
		// Runs first so head carries this frame's pose; head3 is its child and stays at rest relative to it.
		super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		this.head3.m_171322_(PartPose.f_171404_);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha) {
		// Drawing goes through head only, so base mesh parts held by the parent are not drawn by
		// this method.
		this.head.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
