/*
 * Client-side model for the flower boss. createBodyLayer builds a 256 by 256 textured part tree,
 * and the constructor pulls the named parts back out of the baked tree into fields. m_6973_ poses
 * them each frame: it works out how strongly skill and head-lock states override free head look,
 * passes damped look angles to the superclass, runs the entity's animation states, sets part
 * visibility by phase, then blends and overrides head and lower-body rotation. setupWalkAnimation
 * adds a walk cycle in phases 2 and 3, and translateToHand walks a pose stack down the neck to a
 * locator part on the head.
 */
package com.sytero.mod.client.model.flower;

import com.sytero.mod.client.animation.flower.PurgatoriteFlowerAnimation;
import com.sytero.mod.client.animation.flower.PurgatoriteFlowerSkillsAnimation;
import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

import vzling.lib.client.model.entity.AnimatableEntityModel;

/**
 * Only loaded on the client. The bound on T lets m_6973_ and setupWalkAnimation read the boss's
 * phase, skill, head-lock and animation-state accessors without casts.
 */
@OnlyIn(Dist.CLIENT)
public class PurgatoriteFlowerModel<T extends PurgatoriteFlowerEntity> extends AnimatableEntityModel<T> {
	/**
	 * Identifies this layer by namespace anka_mobs, path purgatorite_flower and layer name main.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower"), "main");
	/**
	 * Fields mirror the named parts of createBodyLayer's tree. The angled helper parts (the cube_r
	 * parts, body_cube_r1, neck_connection_cube_r1) are not kept, so they only move with their
	 * parents.
	 */
	private final ModelPart root;
	private final ModelPart entity;
	private final ModelPart legs;
	private final ModelPart leg1;
	/**
	 * Child of leg1 holding the lower boxes; each legdN hangs off legN the same way.
	 */
	private final ModelPart legd1;
	private final ModelPart leg2;
	/**
	 * Empty part under legd2 with no boxes, at (-10, 19, 0) in legd2's space; only legs 2 and 5
	 * have such an end part.
	 */
	private final ModelPart legd2;
	private final ModelPart legd2end;
	private final ModelPart leg3;
	private final ModelPart legd3;
	private final ModelPart leg4;
	private final ModelPart legd4;
	private final ModelPart leg5;
	private final ModelPart legd5;
	private final ModelPart legd5end;
	private final ModelPart leg6;
	private final ModelPart legd6;
	private final ModelPart body;
	private final ModelPart lower;
	/**
	 * The base petals come in two groups of four; petal_group2 is the turned one, see
	 * createBodyLayer.
	 */
	private final ModelPart petal_group2;
	private final ModelPart petal5;
	private final ModelPart petal6;
	private final ModelPart petal7;
	private final ModelPart petal8;
	private final ModelPart petal_group;
	private final ModelPart petal;
	private final ModelPart petal2;
	private final ModelPart petal3;
	private final ModelPart petal4;
	private final ModelPart neck;
	private final ModelPart neck_part2;
	private final ModelPart head;
	private final ModelPart mouth2;
	private final ModelPart mouthPart1;
	private final ModelPart mouthPart2;
	private final ModelPart mouthPart3;
	private final ModelPart mouthPart4;
	/**
	 * Empty part under mouth2 with no boxes of its own.
	 */
	private final ModelPart bone;
	private final ModelPart petal_group3;
	private final ModelPart petal9;
	private final ModelPart petal10;
	private final ModelPart petal11;
	private final ModelPart petal12;
	private final ModelPart petal_group4;
	private final ModelPart petal13;
	private final ModelPart petal14;
	private final ModelPart petal15;
	private final ModelPart petal16;
	/**
	 * Empty part on the head with no boxes; it is the last link walked by translateToHand.
	 */
	private final ModelPart player;



	/**
	 * Each lookup goes through the same parent chain as in createBodyLayer, so renaming or
	 * re-parenting a part there means changing the matching line here as well.
	 */
	public PurgatoriteFlowerModel(ModelPart root) {
		this.root = root.m_171324_("root");
		this.entity = this.root.m_171324_("entity");
		this.legs = entity.m_171324_("legs");
		this.leg1 = legs.m_171324_("leg1");
		this.legd1 = leg1.m_171324_("legd1");
		this.leg2 = legs.m_171324_("leg2");
		this.legd2 = leg2.m_171324_("legd2");
		this.legd2end = legd2.m_171324_("legd2end");
		this.leg3 = legs.m_171324_("leg3");
		this.legd3 = leg3.m_171324_("legd3");
		this.leg4 = legs.m_171324_("leg4");
		this.legd4 = leg4.m_171324_("legd4");
		this.leg5 = legs.m_171324_("leg5");
		this.legd5 = leg5.m_171324_("legd5");
		this.legd5end = legd5.m_171324_("legd5end");
		this.leg6 = legs.m_171324_("leg6");
		this.legd6 = leg6.m_171324_("legd6");
		this.body = entity.m_171324_("body");
		this.lower = body.m_171324_("lower");
		this.petal_group2 = lower.m_171324_("petal_group2");
		this.petal5 = petal_group2.m_171324_("petal5");
		this.petal6 = petal_group2.m_171324_("petal6");
		this.petal7 = petal_group2.m_171324_("petal7");
		this.petal8 = petal_group2.m_171324_("petal8");
		this.petal_group = lower.m_171324_("petal_group");
		this.petal = petal_group.m_171324_("petal");
		this.petal2 = petal_group.m_171324_("petal2");
		this.petal3 = petal_group.m_171324_("petal3");
		this.petal4 = petal_group.m_171324_("petal4");
		this.neck = body.m_171324_("neck");
		this.neck_part2 = neck.m_171324_("neck_part2");
		this.head = neck_part2.m_171324_("head");
		this.mouth2 = head.m_171324_("mouth2");
		this.mouthPart1 = mouth2.m_171324_("mouthPart1");
		this.mouthPart2 = mouth2.m_171324_("mouthPart2");
		this.mouthPart3 = mouth2.m_171324_("mouthPart3");
		this.mouthPart4 = mouth2.m_171324_("mouthPart4");
		this.bone = mouth2.m_171324_("bone");
		this.petal_group3 = head.m_171324_("petal_group3");
		this.petal9 = petal_group3.m_171324_("petal9");
		this.petal10 = petal_group3.m_171324_("petal10");
		this.petal11 = petal_group3.m_171324_("petal11");
		this.petal12 = petal_group3.m_171324_("petal12");
		this.petal_group4 = head.m_171324_("petal_group4");
		this.petal13 = petal_group4.m_171324_("petal13");
		this.petal14 = petal_group4.m_171324_("petal14");
		this.petal15 = petal_group4.m_171324_("petal15");
		this.petal16 = petal_group4.m_171324_("petal16");
		this.player = head.m_171324_("player");

	}

	/**
	 * Builds the whole part tree in one pass. Each part's pose is relative to its parent, and the
	 * part names passed here are the ones the constructor looks up. Angles are in radians.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Root x 13 plus entity's x -12 leaves the tree shifted 1 unit toward +x; y 24 sets the
		// height of every child's origin.
		PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(13.0F, 24.0F, 0.0F));

		PartDefinition entity = root.m_171599_("entity", CubeListBuilder.m_171558_(), PartPose.m_171419_(-12.0F, 0.0F, 0.0F));

		PartDefinition legs = entity.m_171599_("legs", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// The thigh box spans x -24 to 1, so it reaches 24 units out along -x from its pivot at
		// (-14, -4, 0). A z rotation of 0.5672 rad (about 32.5 degrees) tilts it.
		PartDefinition leg1 = legs.m_171599_("leg1", CubeListBuilder.m_171558_().m_171514_(0, 105).m_171488_(-24.0F, -4.0F, -4.0F, 25.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-14.0F, -4.0F, 0.0F, 0.0F, 0.0F, 0.5672F));

		// legd1 pivots at x -23, one unit in from the thigh's far end. Like every legdN, it
		// carries a 10x20x14 box and a 10x10x10 box and has a z tilt of -0.2182.
		PartDefinition legd1 = leg1.m_171599_("legd1", CubeListBuilder.m_171558_().m_171514_(112, 0).m_171488_(-10.0F, -1.0F, -7.0F, 10.0F, 20.0F, 14.0F, new CubeDeformation(0.0F))
				.m_171514_(104, 129).m_171488_(-9.0F, -9.0F, -5.0F, 10.0F, 10.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-23.0F, 4.0F, 0.0F, 0.0F, 0.0F, -0.2182F));

		// The two angled cubes under each legd use identical boxes and poses in all six legs, so
		// reshaping one leg means editing all six copies.
		PartDefinition cube_r1 = legd1.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(140, 57).m_171488_(-3.0F, -7.0F, -3.0F, 6.0F, 12.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-9.0F, -9.0F, 0.0F, -0.0272F, -0.7119F, -0.5299F));

		PartDefinition cube_r2 = legd1.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(134, 99).m_171488_(-3.0F, -7.0F, -3.0F, 6.0F, 14.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-10.0F, 17.0F, 0.0F, 0.006F, -0.7431F, 0.3011F));

		// leg2 and leg3 sit at z -12 and +12 beside leg1, with mirrored x and y rotations (-0.493,
		// -0.639 versus 0.493, 0.639) that fan them outward.
		PartDefinition leg2 = legs.m_171599_("leg2", CubeListBuilder.m_171558_().m_171514_(0, 105).m_171488_(-24.0F, -4.0F, -4.0F, 25.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-14.0F, -4.0F, -12.0F, -0.493F, -0.639F, 0.7333F));

		PartDefinition legd2 = leg2.m_171599_("legd2", CubeListBuilder.m_171558_().m_171514_(112, 0).m_171488_(-10.0F, -1.0F, -7.0F, 10.0F, 20.0F, 14.0F, new CubeDeformation(0.0F))
				.m_171514_(104, 129).m_171488_(-9.0F, -9.0F, -5.0F, 10.0F, 10.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-23.0F, 4.0F, 0.0F, 0.0F, 0.0F, -0.2182F));

		PartDefinition cube_r3 = legd2.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(140, 57).m_171488_(-3.0F, -7.0F, -3.0F, 6.0F, 12.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-9.0F, -9.0F, 0.0F, -0.0272F, -0.7119F, -0.5299F));

		PartDefinition cube_r4 = legd2.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(134, 99).m_171488_(-3.0F, -7.0F, -3.0F, 6.0F, 14.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-10.0F, 17.0F, 0.0F, 0.006F, -0.7431F, 0.3011F));

		PartDefinition legd2end = legd2.m_171599_("legd2end", CubeListBuilder.m_171558_(), PartPose.m_171419_(-10.0F, 19.0F, 0.0F));

		PartDefinition leg3 = legs.m_171599_("leg3", CubeListBuilder.m_171558_().m_171514_(0, 105).m_171488_(-24.0F, -4.0F, -4.0F, 25.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-14.0F, -4.0F, 12.0F, 0.493F, 0.639F, 0.7333F));

		PartDefinition legd3 = leg3.m_171599_("legd3", CubeListBuilder.m_171558_().m_171514_(112, 0).m_171488_(-10.0F, -1.0F, -7.0F, 10.0F, 20.0F, 14.0F, new CubeDeformation(0.0F))
				.m_171514_(104, 129).m_171488_(-9.0F, -9.0F, -5.0F, 10.0F, 10.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-23.0F, 4.0F, 0.0F, 0.0F, 0.0F, -0.2182F));

		PartDefinition cube_r5 = legd3.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(140, 57).m_171488_(-3.0F, -7.0F, -3.0F, 6.0F, 12.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-9.0F, -9.0F, 0.0F, -0.0272F, -0.7119F, -0.5299F));

		PartDefinition cube_r6 = legd3.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(134, 99).m_171488_(-3.0F, -7.0F, -3.0F, 6.0F, 14.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-10.0F, 17.0F, 0.0F, 0.006F, -0.7431F, 0.3011F));

		// leg4 to leg6 attach at x 13 on the opposite side. The x rotation of 3.1416 (pi) and a z
		// rotation of 2.5744, which is pi minus leg1's 0.5672, turn the same -x box around to
		// point toward +x.
		PartDefinition leg4 = legs.m_171599_("leg4", CubeListBuilder.m_171558_().m_171514_(0, 105).m_171488_(-24.0F, -4.0F, -4.0F, 25.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(13.0F, -4.0F, 0.0F, 3.1416F, 0.0F, 2.5744F));

		PartDefinition legd4 = leg4.m_171599_("legd4", CubeListBuilder.m_171558_().m_171514_(112, 0).m_171488_(-10.0F, -1.0F, -7.0F, 10.0F, 20.0F, 14.0F, new CubeDeformation(0.0F))
				.m_171514_(104, 129).m_171488_(-9.0F, -9.0F, -5.0F, 10.0F, 10.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-23.0F, 4.0F, 0.0F, 0.0F, 0.0F, -0.2182F));

		PartDefinition cube_r7 = legd4.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(140, 57).m_171488_(-3.0F, -7.0F, -3.0F, 6.0F, 12.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-9.0F, -9.0F, 0.0F, -0.0272F, -0.7119F, -0.5299F));

		PartDefinition cube_r8 = legd4.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(134, 99).m_171488_(-3.0F, -7.0F, -3.0F, 6.0F, 14.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-10.0F, 17.0F, 0.0F, 0.006F, -0.7431F, 0.3011F));

		// leg5 and leg6 pair with leg2 and leg3 the same way: 2.6486 is pi minus 0.493, and 2.4083
		// is pi minus 0.7333.
		PartDefinition leg5 = legs.m_171599_("leg5", CubeListBuilder.m_171558_().m_171514_(0, 105).m_171488_(-24.0F, -4.0F, -4.0F, 25.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(13.0F, -4.0F, -12.0F, -2.6486F, -0.639F, 2.4083F));

		PartDefinition legd5 = leg5.m_171599_("legd5", CubeListBuilder.m_171558_().m_171514_(112, 0).m_171488_(-10.0F, -1.0F, -7.0F, 10.0F, 20.0F, 14.0F, new CubeDeformation(0.0F))
				.m_171514_(104, 129).m_171488_(-9.0F, -9.0F, -5.0F, 10.0F, 10.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-23.0F, 4.0F, 0.0F, 0.0F, 0.0F, -0.2182F));

		PartDefinition cube_r9 = legd5.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(140, 57).m_171488_(-3.0F, -7.0F, -3.0F, 6.0F, 12.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-9.0F, -9.0F, 0.0F, -0.0272F, -0.7119F, -0.5299F));

		PartDefinition cube_r10 = legd5.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(134, 99).m_171488_(-3.0F, -7.0F, -3.0F, 6.0F, 14.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-10.0F, 17.0F, 0.0F, 0.006F, -0.7431F, 0.3011F));

		// Same kind of empty end part as legd2end, but at y 18 rather than 19.
		PartDefinition legd5end = legd5.m_171599_("legd5end", CubeListBuilder.m_171558_(), PartPose.m_171419_(-10.0F, 18.0F, 0.0F));

		PartDefinition leg6 = legs.m_171599_("leg6", CubeListBuilder.m_171558_().m_171514_(0, 105).m_171488_(-24.0F, -4.0F, -4.0F, 25.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(13.0F, -4.0F, 12.0F, 2.6486F, 0.639F, 2.4083F));

		PartDefinition legd6 = leg6.m_171599_("legd6", CubeListBuilder.m_171558_().m_171514_(112, 0).m_171488_(-10.0F, -1.0F, -7.0F, 10.0F, 20.0F, 14.0F, new CubeDeformation(0.0F))
				.m_171514_(104, 129).m_171488_(-9.0F, -9.0F, -5.0F, 10.0F, 10.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-23.0F, 4.0F, 0.0F, 0.0F, 0.0F, -0.2182F));

		PartDefinition cube_r11 = legd6.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(140, 57).m_171488_(-3.0F, -7.0F, -3.0F, 6.0F, 12.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-9.0F, -9.0F, 0.0F, -0.0272F, -0.7119F, -0.5299F));

		PartDefinition cube_r12 = legd6.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(134, 99).m_171488_(-3.0F, -7.0F, -3.0F, 6.0F, 14.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-10.0F, 17.0F, 0.0F, 0.006F, -0.7431F, 0.3011F));

		PartDefinition body = entity.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// A 28x8x28 base box centred on the origin, with its top at y -7. Both base petal groups
		// and the raised block hang from lower, so they move with it.
		PartDefinition lower = body.m_171599_("lower", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-14.0F, -7.0F, -14.0F, 28.0F, 8.0F, 28.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// A raised 14x7x14 block turned 0.7854 rad (45 degrees) about y, centred 10.5 units above
		// lower's origin.
		PartDefinition body_cube_r1 = lower.m_171599_("body_cube_r1", CubeListBuilder.m_171558_().m_171514_(108, 36).m_171488_(-7.0F, -3.5F, -7.0F, 14.0F, 7.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -10.5F, 0.0F, 0.0F, 0.7854F, 0.0F));

		// Turned 45 degrees about y relative to petal_group, so its four petals fall between the
		// other group's and the two groups make eight around the base.
		PartDefinition petal_group2 = lower.m_171599_("petal_group2", CubeListBuilder.m_171558_(), PartPose.m_171423_(-0.5F, -1.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

		// Each petal is a flat 21 by 33 plane, zero units thick, textured from (0, 36). petal5 on
		// the -z edge tilts -0.1309 rad, while its counterpart petal in the other group tilts
		// +0.1309.
		PartDefinition petal5 = petal_group2.m_171599_("petal5", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-10.5F, 0.0F, -32.5F, 21.0F, 0.0F, 33.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, -5.0F, -13.5F, -0.1309F, 0.0F, 0.0F));

		// Placed on the +z edge and turned pi about z. Its x rotation of 3.0107 is pi minus
		// 0.1309, which matches petal5's lean facing the other way. Its box starts at -33.5
		// instead of -32.5.
		PartDefinition petal6 = petal_group2.m_171599_("petal6", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-10.5F, 0.0F, -33.5F, 21.0F, 0.0F, 33.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, -5.0F, 13.5F, 3.0107F, 0.0F, 3.1416F));

		PartDefinition petal7 = petal_group2.m_171599_("petal7", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-10.5F, 0.0F, -32.5F, 21.0F, 0.0F, 33.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(15.5F, -5.0F, -0.5F, 0.0F, -1.5708F, -0.1309F));

		// The side petals turn 1.5708 rad (90 degrees) about y to lie along x. The one on the -x
		// side also adds m_171480_ and m_171555_(false) to its builder, which petal7 does not;
		// each petal group repeats this pattern.
		PartDefinition petal8 = petal_group2.m_171599_("petal8", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171480_().m_171488_(-10.5F, 0.0F, -32.5F, 21.0F, 0.0F, 33.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-14.5F, -5.0F, -0.5F, 0.0F, 1.5708F, 0.1309F));

		PartDefinition petal_group = lower.m_171599_("petal_group", CubeListBuilder.m_171558_(), PartPose.m_171419_(-0.5F, 0.0F, 0.0F));

		PartDefinition petal = petal_group.m_171599_("petal", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-10.5F, 0.0F, -32.5F, 21.0F, 0.0F, 33.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, -5.0F, -13.5F, 0.1309F, 0.0F, 0.0F));

		PartDefinition petal2 = petal_group.m_171599_("petal2", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-10.5F, 0.0F, -33.5F, 21.0F, 0.0F, 33.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, -5.0F, 13.5F, -3.0107F, 0.0F, 3.1416F));

		PartDefinition petal3 = petal_group.m_171599_("petal3", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-10.5F, 0.0F, -32.5F, 21.0F, 0.0F, 33.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(15.5F, -5.0F, -0.5F, 0.0F, -1.5708F, 0.1309F));

		PartDefinition petal4 = petal_group.m_171599_("petal4", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171480_().m_171488_(-10.5F, 0.0F, -32.5F, 21.0F, 0.0F, 33.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-14.5F, -5.0F, -0.5F, 0.0F, 1.5708F, -0.1309F));

		// A 36-unit column rising from y -8 on body, tilted -0.48 rad about x. neck_part2 tilts
		// back by 0.6545, so the chain to the head sums to about 0.1745 rad before animation.
		PartDefinition neck = body.m_171599_("neck", CubeListBuilder.m_171558_().m_171514_(0, 121).m_171488_(-4.0F, -33.0F, -4.0F, 8.0F, 36.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -8.0F, 0.0F, -0.48F, 0.0F, 0.0F));

		PartDefinition neck_connection_cube_r1 = neck.m_171599_("neck_connection_cube_r1", CubeListBuilder.m_171558_().m_171514_(64, 129).m_171488_(-5.0F, -5.0F, -5.0F, 10.0F, 10.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -33.0F, 0.0F, -0.6109F, 0.0F, 0.0F));

		// The box offsets -22.7934 and -3.3912 line up with head's pivot (1, -19.7933, -2.3912),
		// which places the head near the top of this segment.
		PartDefinition neck_part2 = neck.m_171599_("neck_part2", CubeListBuilder.m_171558_().m_171514_(32, 121).m_171488_(-3.0F, -22.7934F, -3.3912F, 8.0F, 24.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, -34.0F, 0.0F, 0.6545F, 0.0F, 0.0F));

		// Two boxes: a 28x28x8 plate and a 20x16x14 core. mouth2, both head petal groups and
		// player all hang off head, so the head rotations set in m_6973_ carry them along.
		PartDefinition head = neck_part2.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 69).m_171488_(-13.975F, -16.0F, -11.0F, 28.0F, 28.0F, 8.0F, new CubeDeformation(0.0F))
				.m_171514_(72, 69).m_171488_(-10.0F, -9.0F, -8.0F, 20.0F, 16.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(1.0F, -19.7933F, -2.3912F));

		PartDefinition mouth2 = head.m_171599_("mouth2", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -0.5F, -6.0F));

		// Four 11x10x20 jaw blocks. Parts 1 and 4 sit on the -x side and parts 2 and 3 on +x,
		// meeting at x 0. The upper pair spans y -11.7067 to -1.7067 and the lower pair -1.7067 to
		// 8.2933, so all four meet at one seam.
		PartDefinition mouthPart1 = mouth2.m_171599_("mouthPart1", CubeListBuilder.m_171558_().m_171514_(72, 99).m_171488_(0.0F, 0.0F, -19.5F, 11.0F, 10.0F, 20.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-11.0F, -11.7067F, -5.1088F));

		PartDefinition mouthPart2 = mouth2.m_171599_("mouthPart2", CubeListBuilder.m_171558_().m_171514_(72, 99).m_171480_().m_171488_(-11.0F, 0.0F, -19.5F, 11.0F, 10.0F, 20.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(11.0F, -11.7067F, -5.1088F));

		PartDefinition mouthPart3 = mouth2.m_171599_("mouthPart3", CubeListBuilder.m_171558_().m_171514_(0, 165).m_171480_().m_171488_(-11.0F, -10.0F, -19.5F, 11.0F, 10.0F, 20.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(11.0F, 8.2933F, -5.1088F));

		PartDefinition mouthPart4 = mouth2.m_171599_("mouthPart4", CubeListBuilder.m_171558_().m_171514_(0, 165).m_171488_(0.0F, -10.0F, -19.5F, 11.0F, 10.0F, 20.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-11.0F, 8.2933F, -5.1088F));

		PartDefinition bone = mouth2.m_171599_("bone", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -0.2067F, -11.6088F));

		// Turned pi/2 about x so the head petals stand around the face rather than lying flat.
		// petal_group4 adds -0.7854 about z, offsetting it from this group by 45 degrees.
		PartDefinition petal_group3 = head.m_171599_("petal_group3", CubeListBuilder.m_171558_(), PartPose.m_171423_(-0.5F, -2.0F, -3.0F, 1.5708F, 0.0F, 0.0F));

		// Tilts -0.5672, steeper than the base petals' 0.1309, and its box starts at -31.5.
		PartDefinition petal9 = petal_group3.m_171599_("petal9", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-10.5F, 0.0F, -31.5F, 21.0F, 0.0F, 33.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, -5.0F, -13.5F, -0.5672F, 0.0F, 0.0F));

		PartDefinition petal10 = petal_group3.m_171599_("petal10", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-10.5F, 0.0F, -33.5F, 21.0F, 0.0F, 33.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, -5.0F, 13.5F, 2.9234F, 0.0F, 3.1416F));

		PartDefinition petal11 = petal_group3.m_171599_("petal11", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-10.5F, 0.0F, -33.5F, 21.0F, 0.0F, 33.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(14.0F, -5.0F, -0.5F, 0.0F, -1.5708F, -0.2182F));

		PartDefinition petal12 = petal_group3.m_171599_("petal12", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171480_().m_171488_(-10.5F, 0.0F, -33.5F, 21.0F, 0.0F, 33.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-12.9F, -5.0F, -0.5F, 0.0F, 1.5708F, 0.2182F));

		PartDefinition petal_group4 = head.m_171599_("petal_group4", CubeListBuilder.m_171558_(), PartPose.m_171423_(-0.5F, -2.0F, 0.0F, 1.5708F, 0.0F, -0.7854F));

		PartDefinition petal13 = petal_group4.m_171599_("petal13", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-10.5F, 0.0F, -32.5F, 21.0F, 0.0F, 33.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, -5.0F, -13.5F, 0.2182F, 0.0F, 0.0F));

		PartDefinition petal14 = petal_group4.m_171599_("petal14", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-10.5F, 0.0F, -32.5F, 21.0F, 0.0F, 33.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, -5.0F, 14.5F, -2.9234F, 0.0F, 3.1416F));

		PartDefinition petal15 = petal_group4.m_171599_("petal15", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-10.5F, 0.0F, -32.5F, 21.0F, 0.0F, 33.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(15.5F, -5.0F, -0.5F, 0.0F, -1.5708F, 0.2182F));

		PartDefinition petal16 = petal_group4.m_171599_("petal16", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171480_().m_171488_(-10.5F, 0.0F, -32.5F, 21.0F, 0.0F, 33.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-14.5F, -5.0F, -0.5F, 0.0F, 1.5708F, -0.2182F));

		// Empty locator 20 units out along -z from head's pivot, turned -pi/2 about x and pi about
		// z.
		PartDefinition player = head.m_171599_("player", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -2.0F, -20.0F, -1.5708F, 0.0F, -3.1416F));

		// All UV origins used above, up to (0, 165) and (140, 57), fall inside this 256 by 256
		// texture.
		return LayerDefinition.m_171565_(meshdefinition, 256, 256);
	}


	/**
	 * Returns the part named root, one level below the tree given to the constructor;
	 * setAllVisible(root, true) in m_6973_ starts from this same part.
	 */
	public ModelPart root() {
		return root;
	}

	/**
	 * Exposes the head part, which carries the mouth, the head petals and the player locator.
	 */
	public ModelPart getHead(){return head;}

	/**
	 * Order matters here. Both weights must exist before the superclass call, the animate calls
	 * must run before the head blend reads head's animated rotation, and the skill-type-5 line
	 * must stay last so it wins.
	 */
	@Override
	public void m_6973_(@NotNull T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Smoothstep blend towards or away from the skill pose over 10 ticks
		float t = Mth.m_14036_((ageInTicks - entity.getSkillBlendStartAge()) * 0.1f, 0f, 1f);
		// The 0.1 factor spreads t over 10 ticks. For example, 5 ticks after the start t is 0.5
		// and s = 0.25 * (3 - 1) = 0.5; at 2.5 ticks t is 0.25 and s is 0.15625.
		final float s = t * t * (3 - 2 * t);
		// A target of 0.5 or more blends in, and anything below runs the same curve backward. For
		// example, 3 ticks into a blend-out, s = 0.09 * 2.4 = 0.216 and the weight is 0.784.
		float skillWeight = entity.getSkillBlendTarget() >= 0.5f ? s : 1f - s;

		// Same smoothstep blend for the head lock
		float lockT = Mth.m_14036_((ageInTicks - entity.getHeadLockStartAge()) * 0.1f, 0f, 1f);
		float lockS = lockT * lockT * (3 - 2 * lockT);
		// isHeadLocked picks the direction. Long after an unlock, lockT is 1 and lockWeight falls
		// to 0.
		float lockWeight = entity.isHeadLocked() ? lockS : 1f - lockS;

		// The stronger of both weights suppresses the free head look
		float finalWeight = Math.max(skillWeight, lockWeight);
		// Damps the look angles passed to the superclass: at a finalWeight of 0.75 it sees a
		// quarter of netHeadYaw and headPitch.
		float inv = 1f - finalWeight;

		super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw * inv, headPitch * inv);

		// Each entity state is paired with one animation definition, and all twenty-one pairs are
		// passed every frame whichever skill is running.
		animate(entity.IDLE.getState(), PurgatoriteFlowerAnimation.IDLE, ageInTicks);
		animate(entity.BITE_LEFT.getState(), PurgatoriteFlowerSkillsAnimation.BITE_LEFT, ageInTicks);
		animate(entity.BITE_RIGHT.getState(), PurgatoriteFlowerSkillsAnimation.BITE_RIGHT, ageInTicks);
		animate(entity.SHOOT_FIREBALL.getState(), PurgatoriteFlowerSkillsAnimation.SHOOT_FIREBALL, ageInTicks);
		animate(entity.BITE_CATCH.getState(), PurgatoriteFlowerSkillsAnimation.BITE_CATCH, ageInTicks);
		animate(entity.CATCH_SUCCESS.getState(), PurgatoriteFlowerSkillsAnimation.BITE_SUCCESS, ageInTicks);
		animate(entity.ERUPTION.getState(), PurgatoriteFlowerSkillsAnimation.ERUPTION, ageInTicks);
		animate(entity.P2PETAL.getState(), PurgatoriteFlowerAnimation.PHASE2_PETAL, ageInTicks);
		animate(entity.LASER.getState(), PurgatoriteFlowerSkillsAnimation.LASER, ageInTicks);
		animate(entity.ROAR.getState(), PurgatoriteFlowerSkillsAnimation.ROAR, ageInTicks);
		animate(entity.P2LASER.getState(), PurgatoriteFlowerSkillsAnimation.P2_LASER, ageInTicks);
		animate(entity.P2LEG.getState(), PurgatoriteFlowerAnimation.PHASE2_LEG_ANIM, ageInTicks);
		animate(entity.SPAWN.getState(), PurgatoriteFlowerAnimation.SPAWN, ageInTicks);
		animate(entity.PHASE2.getState(), PurgatoriteFlowerAnimation.PHASE2, ageInTicks);
		animate(entity.SHOOT_PETAL.getState(), PurgatoriteFlowerSkillsAnimation.SHOOT_PETAL, ageInTicks);
		animate(entity.HEAD_HAMMER.getState(), PurgatoriteFlowerSkillsAnimation.HEAD_HAMMER, ageInTicks);
		animate(entity.PETAL_TRANS.getState(), PurgatoriteFlowerAnimation.PETAL_TRANS, ageInTicks);
		animate(entity.STEP.getState(), PurgatoriteFlowerSkillsAnimation.STEP, ageInTicks);
		animate(entity.SPRINT.getState(), PurgatoriteFlowerSkillsAnimation.SPRINT, ageInTicks);
		animate(entity.JUMP.getState(), PurgatoriteFlowerSkillsAnimation.JUMP, ageInTicks);
		animate(entity.HEAVY_STEP.getState(), PurgatoriteFlowerSkillsAnimation.HEAVY_STEP, ageInTicks);

		// Part visibility per phase
		setAllVisible(root, true);
		// The reset above is needed because visibility flags stay set on this model from the
		// previous call. Phases below 2 hide the legs, phase 3 hides the legs and lower, and phase
		// 2 or any other value shows everything.
		if (entity.getPhase() < 2) {
			setAllVisible(this.legs, false);
		} else if (entity.getPhase() == 3) {
			setAllVisible(this.legs, false);
			setAllVisible(this.lower, false);
		}

		// Blend the head between free look and the animated pose
		this.head.f_104203_ = Mth.m_14179_(finalWeight, headPitch * 0.017453292F, this.head.f_104203_);
		this.head.f_104204_ = Mth.m_14179_(finalWeight, netHeadYaw * 0.017453292F, this.head.f_104204_);

		// ---------- Before phase 2: counter-rotate the lower body against the body yaw ----------
		if (entity.getPhase() < 2) {
			// Built from ageInTicks and the entity's f_20884_ and f_20883_, then negated. Because
			// this runs after the animate calls, it replaces any y rotation they set on lower in
			// phases below 2.
			float lerp = -Mth.m_14189_(Mth.m_14187_(ageInTicks), entity.f_20884_, entity.f_20883_);
			this.lower.f_104204_ = lerp * 0.017453292F;
		}

		// ---------- Skill 5: head yaw is fixed ----------
		if (entity.isUsingSkill() && entity.getSkillType() == 5) {
			// Overrides both the blended and the animated yaw while skill type 5 is in use; pitch
			// stays blended.
			this.head.f_104204_ = 0f; // always face front
		}
	}

	/**
	 * Gives the same flag to part itself and to each part returned by part.m_171331_().
	 */
	private void setAllVisible(ModelPart part, boolean visible) {
		part.f_104207_ = visible;
		part.m_171331_().forEach(child -> child.f_104207_ = visible);
	}

	@Override
	public void setupWalkAnimation(T entity, float limbSwing, float limbSwingAmount) {
		// Phase 2 uses WALK and phase 3 uses P3MOVE, both with the arguments 1F and 2F. Any other
		// phase gets no walk animation.
		if (entity.getPhase() == 2) animateWalk(PurgatoriteFlowerAnimation.WALK, limbSwing, limbSwingAmount, 1F, 2F);
		else if (entity.getPhase() == 3) animateWalk(PurgatoriteFlowerAnimation.P3MOVE, limbSwing, limbSwingAmount, 1F, 2F);
	}

	/**
	 * Applies each part's transform to stack from root down to player, in parent-to-child order,
	 * because each transform is relative to its parent. Leaving out or reordering a link would put
	 * the result somewhere other than the head locator. The legs, lower and mouth parts are not in
	 * this chain.
	 */
	public void translateToHand(PoseStack stack) {
		root.m_104299_(stack);
		entity.m_104299_(stack);
		body.m_104299_(stack);
		neck.m_104299_(stack);
		neck_part2.m_104299_(stack);
		head.m_104299_(stack);
		player.m_104299_(stack);

	}
}
