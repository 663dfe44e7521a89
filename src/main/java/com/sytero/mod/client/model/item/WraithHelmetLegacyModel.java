/*
 * Supplies a helmet-only armor model for a LivingEntity, built on HumanoidArmorModel and limited
 * to the client side. m_269566_ starts from the base armor mesh for the given deformation. It then
 * adds "head" holding "head2", which carries two overlapping 8-unit boxes and two mirrored horn
 * groups, and adds an empty "hat". The constructor looks up "head" and "head2" after the parent
 * has taken the root. The pose method applies the inherited animation and then resets head2, and
 * drawing goes through head only.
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
public class WraithHelmetLegacyModel<T extends LivingEntity> extends HumanoidArmorModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION =
		new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("anka_mobs", "wraith_helmet_legacy"), "main");
	private final ModelPart head;
	private final ModelPart head2;

	public WraithHelmetLegacyModel(ModelPart root) {
		super(root);
		this.head = root.m_171324_("head");
		this.head2 = this.head.m_171324_("head2");
		// Set once, after super(root) has filled the inherited f_102809_ part, so the flag stays
		// as set here unless other code changes it.
		f_102809_.f_104207_ = false;
	}

	/**
	 * The deformation argument reaches only the HumanoidArmorModel base mesh, and every box added
	 * below uses its own fixed CubeDeformation.
	 */
	public static MeshDefinition m_269566_(CubeDeformation deformation) {
		MeshDefinition meshdefinition = HumanoidArmorModel.m_170681_(deformation, 0.0F);
		PartDefinition partdefinition = meshdefinition.m_171576_();

		PartDefinition head = partdefinition.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// Two identical 8 by 8 by 8 boxes at the same origin differ only in deformation, 0.1
		// versus 0.5.
		PartDefinition head2 = head.m_171599_("head2", CubeListBuilder.m_171558_().m_171514_(96, 93).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.1F))
		.m_171514_(32, 97).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.5F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// bone and bone2 sit at mirrored offsets, -7.75 and 7.75 on the first axis, with the same
		// -8.75 and -2.5 on the others.
		PartDefinition bone = head2.m_171599_("bone", CubeListBuilder.m_171558_(), PartPose.m_171419_(-7.75F, -8.75F, -2.5F));

		// Each successive horn piece uses a more negative deformation: -0.25, -0.5, then -0.75.
		bone.m_171599_("horn_part", CubeListBuilder.m_171558_().m_171514_(37, 68).m_171488_(-1.5F, -3.5F, -1.5F, 3.0F, 4.0F, 3.0F, new CubeDeformation(-0.25F)), PartPose.m_171423_(4.25F, 2.25F, 0.0F, 0.7854F, 0.5236F, 0.1222F));
		bone.m_171599_("horn_part2", CubeListBuilder.m_171558_().m_171514_(62, 67).m_171488_(-2.0F, -4.0F, -0.2F, 3.0F, 5.0F, 3.0F, new CubeDeformation(-0.5F)), PartPose.m_171423_(3.35F, 0.25F, -3.1F, 0.0873F, 0.5236F, 0.1222F));
		bone.m_171599_("horn_part3", CubeListBuilder.m_171558_().m_171514_(50, 67).m_171488_(-1.6763F, -3.4591F, -0.7609F, 3.0F, 5.0F, 3.0F, new CubeDeformation(-0.75F)), PartPose.m_171423_(3.8439F, -3.8562F, -2.5817F, -0.2055F, 0.5148F, 0.323F));

		PartDefinition bone2 = head2.m_171599_("bone2", CubeListBuilder.m_171558_(), PartPose.m_171419_(7.75F, -8.75F, -2.5F));

		// These reuse the m_171514_ pairs of horn_part to horn_part3 inside m_171480_ and
		// m_171555_(false), negate the pose offsets and the last two rotations, and shift box
		// origins so each 3-wide box is mirrored about its part origin, e.g. horn_part5 spans -1.0
		// to 2.0 where horn_part2 spans -2.0 to 1.0.
		bone2.m_171599_("horn_part4", CubeListBuilder.m_171558_().m_171480_().m_171514_(37, 68).m_171488_(-1.5F, -3.5F, -1.5F, 3.0F, 4.0F, 3.0F, new CubeDeformation(-0.25F)).m_171555_(false), PartPose.m_171423_(-4.25F, 2.25F, 0.0F, 0.7854F, -0.5236F, -0.1222F));
		bone2.m_171599_("horn_part5", CubeListBuilder.m_171558_().m_171480_().m_171514_(62, 67).m_171488_(-1.0F, -4.0F, -0.2F, 3.0F, 5.0F, 3.0F, new CubeDeformation(-0.5F)).m_171555_(false), PartPose.m_171423_(-3.35F, 0.25F, -3.1F, 0.0873F, -0.5236F, -0.1222F));
		bone2.m_171599_("horn_part6", CubeListBuilder.m_171558_().m_171480_().m_171514_(50, 67).m_171488_(-1.3237F, -3.4591F, -0.7609F, 3.0F, 5.0F, 3.0F, new CubeDeformation(-0.75F)).m_171555_(false), PartPose.m_171423_(-3.8439F, -3.8562F, -2.5817F, -0.2055F, -0.5148F, -0.323F));
		// "hat" gets no boxes and the f_171404_ pose.
		partdefinition.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
		return meshdefinition;
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {
		// head2 inherits head's pose as its child, so it keeps a zero local pose.
		super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		this.head2.m_171322_(PartPose.f_171404_);
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha) {
		// Only head and its children are drawn here, even though super(root) also holds the base
		// mesh parts.
		this.head.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
