/*
 * Builds and draws a fixed weapon mesh identified by the "wraith_greatsword" layer location.
 * createBodyLayer nests a part "p2" under a root part "wraithMace", and puts four boxes and two
 * further parts on "p2". The constructor fetches the same names from the baked root, so the
 * strings in both places must match. The pose method is empty, so the mesh never changes between
 * frames, and drawing starts from "wraithMace" alone.
 */
package com.sytero.mod.client.model.item;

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

public class WraithGreatswordItemModel<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION =
		new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("anka_mobs", "wraith_greatsword"), "main");
	private final ModelPart wraithMace;
	private final ModelPart p2;

	/**
	 * Both names must match parts created in createBodyLayer, and "p2" is looked up under
	 * "wraithMace", not under the root.
	 */
	public WraithGreatswordItemModel(ModelPart root) {
		this.wraithMace = root.m_171324_("wraithMace");
		this.p2 = wraithMace.m_171324_("p2");
	}
	
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The root part holds no boxes and is offset by 13 on its second axis, and every box of p2
		// is placed relative to it.
		PartDefinition wraithMace = partdefinition.m_171599_("wraithMace", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 13.0F, 0.0F));

		// Four boxes are chained onto p2, each preceded by its own m_171514_ pair, and p2's zero
		// pose puts their coordinates directly in wraithMace's space.
		PartDefinition p2 = wraithMace.m_171599_("p2", CubeListBuilder.m_171558_().m_171514_(54, 63).m_171488_(-2.0F, -28.0F, -2.0F, 4.0F, 43.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(54, 0).m_171488_(-4.0F, -37.0F, -12.0F, 8.0F, 7.0F, 24.0F, new CubeDeformation(0.0F))
		.m_171514_(70, 83).m_171488_(-4.0F, 15.0F, -5.0F, 8.0F, 6.0F, 10.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 0).m_171488_(-2.0F, -99.0F, -11.5F, 4.0F, 62.0F, 23.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// The two extra parts share the same -0.7854 first-axis rotation but differ in offset
		// (-94.8 versus -31.0) and in deformation (0.01 versus 0.25).
		p2.m_171599_("p2_r1", CubeListBuilder.m_171558_().m_171514_(54, 31).m_171488_(-2.0F, -11.0F, -11.0F, 4.0F, 16.0F, 16.0F, new CubeDeformation(0.01F)), PartPose.m_171423_(0.0F, -94.8F, 0.0F, -0.7854F, 0.0F, 0.0F));

		p2.m_171599_("p2_r2", CubeListBuilder.m_171558_().m_171514_(70, 63).m_171488_(-4.0F, -5.0F, -5.0F, 8.0F, 10.0F, 10.0F, new CubeDeformation(0.25F)), PartPose.m_171423_(0.0F, -31.0F, 0.0F, -0.7854F, 0.0F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	/**
	 * Left empty, so the entity and animation arguments have no effect on this model.
	 */
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {
	}
	
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Only the root part is passed the pose stack and colour, and p2 and its children are
		// reached through it.
		wraithMace.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
