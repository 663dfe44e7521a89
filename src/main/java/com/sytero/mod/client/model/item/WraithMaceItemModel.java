/*
 * Builds and draws a fixed mace mesh identified by the "wraith_mace" layer location.
 * createBodyLayer defines a root "wraithMace", offset by 13, with two children. "p1" holds two
 * large boxes plus a rotated child "p1_r1", and "p2" holds a 62-tall shaft and two smaller boxes.
 * The constructor fetches the three parts by name, the pose method does nothing, and drawing
 * starts from wraithMace.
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

public class WraithMaceItemModel<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION =
		new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("anka_mobs", "wraith_mace"), "main");
	private final ModelPart wraithMace;
	private final ModelPart p1;
	private final ModelPart p2;

	public WraithMaceItemModel(ModelPart root) {
		this.wraithMace = root.m_171324_("wraithMace");
		this.p1 = wraithMace.m_171324_("p1");
		this.p2 = wraithMace.m_171324_("p2");
	}
	
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		PartDefinition wraithMace = partdefinition.m_171599_("wraithMace", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 13.0F, 0.0F));

		// With p1 offset by -15, its first box spans -72 to -56 on the second axis relative to
		// wraithMace, meeting the top of p2's shaft, which spans -57 to 5. The second box alone
		// has a deformation of 2.0.
		PartDefinition p1 = wraithMace.m_171599_("p1", CubeListBuilder.m_171558_().m_171514_(5, 148).m_171488_(-9.0F, -57.0F, -26.0F, 18.0F, 16.0F, 41.0F, new CubeDeformation(0.0F))
		.m_171514_(90, 148).m_171488_(-12.0F, -59.0F, 16.0F, 23.0F, 20.0F, 17.0F, new CubeDeformation(2.0F)), PartPose.m_171419_(0.0F, -15.0F, 0.0F));

		// p1_r1 is placed at the front of p1's first box (offset -26.082 on the third axis,
		// against the box's -26 start) and turned 0.7854 on the first axis.
		p1.m_171599_("p1_r1", CubeListBuilder.m_171558_().m_171514_(7, 208).m_171488_(-9.0F, -5.5F, -5.5F, 18.0F, 11.0F, 11.0F, new CubeDeformation(0.1F)), PartPose.m_171423_(0.0F, -48.9822F, -26.082F, 0.7854F, 0.0F, 0.0F));

		// The returned PartDefinition is not kept because nothing is added under p2, but the
		// constructor still needs the name "p2".
		wraithMace.m_171599_("p2", CubeListBuilder.m_171558_().m_171514_(182, 172).m_171488_(-2.0F, -57.0F, -2.0F, 4.0F, 62.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(80, 232).m_171488_(-6.0F, -56.25F, -6.0F, 12.0F, 7.0F, 12.0F, new CubeDeformation(0.0F))
		.m_171514_(5, 237).m_171488_(-4.0F, 5.0F, -5.0F, 8.0F, 6.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 256, 256);
	}

	/**
	 * Left empty, so the model keeps its built pose regardless of entity state.
	 */
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {
	}
	
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Only wraithMace is drawn directly, and p1, p1_r1 and p2 are reached through it.
		wraithMace.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
