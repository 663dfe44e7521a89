/*
 * Builds and animates a client-side model for the flower entity as a tree of named parts.
 * createBodyLayer describes the tree: root → entity, which holds six leg/legd pairs under legs,
 * and body, which holds lower with two petal rings and a neck chain ending in a head with mouth
 * parts and two more petal rings. The constructor fetches the same parts by name from the baked
 * root, so both methods must agree on every name and parent. Each frame, m_6973_ resets
 * visibility, hides parts by the entity's phase and points the head. setupWalkAnimation plays the
 * walk only in phase 2, and m_6002_ positions held items by chaining the root and entity
 * transforms.
 */
package com.sytero.mod.client.model;

import com.sytero.mod.client.animation.PurgatoriteFlowerAnimation;
import com.sytero.mod.entity.PurgatoriteFlowerEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.ArmedModel;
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
import net.minecraft.world.entity.HumanoidArm;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

import vzling.lib.client.model.AnimatableEntityModel;

/**
 * T is bounded to PurgatoriteFlowerEntity so the setup methods can call getPhase and read the
 * entity's body yaw fields. Implementing ArmedModel is why m_6002_ is present.
 */
@OnlyIn(Dist.CLIENT)
public class PurgatoriteFlowerModel<T extends PurgatoriteFlowerEntity> extends AnimatableEntityModel<T> implements ArmedModel {

    /**
     * Key for this model's layer, built from namespace "anka_mobs", path "purgatorite_flower" and
     * layer name "main". The definition from createBodyLayer and the part tree handed to the
     * constructor are paired through this one key.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower"), "main");

    /**
     * Holds the child named "root", not the part passed to the constructor. root() returns it, and
     * it is the top of the visibility reset in m_6973_.
     */
    private final ModelPart root;

    /**
     * Sits under root at offset -12 on the first axis. That cancels most of root's 13, for a net
     * offset of 1, and m_6002_ applies it second.
     */
    private final ModelPart entity;

    /**
     * Parent of all six legs. m_6973_ hides it with every descendant in phases below 2 and in
     * phase 3.
     */
    private final ModelPart legs;
    /**
     * Each legdN is a child of legN, so it follows that leg's pose and is hidden with it.
     */
    private final ModelPart leg1;
    private final ModelPart legd1;
    private final ModelPart leg2;
    private final ModelPart legd2;
    private final ModelPart leg3;
    private final ModelPart legd3;
    private final ModelPart leg4;
    private final ModelPart legd4;
    private final ModelPart leg5;
    private final ModelPart legd5;
    private final ModelPart leg6;
    private final ModelPart legd6;

    /**
     * Grouping part for lower and the neck chain. No phase branch hides body itself, so the neck
     * and head stay visible in every phase.
     */
    private final ModelPart body;
    /**
     * Holds the base cubes and both lower petal rings. Its yaw is rewritten every frame, and in
     * phase 3 it is hidden together with all eight petals under it.
     */
    private final ModelPart lower;
    /**
     * The two lower rings differ mainly in that petal_group2 carries a rotation value of 0.7854
     * that petal_group lacks. Each ring has four petals.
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

    /**
     * neck → neck_part2 → head is a chain, so the head's per-frame rotation stacks on top of both
     * neck poses.
     */
    private final ModelPart neck;
    private final ModelPart neck_part2;

    /**
     * Its two rotation fields are overwritten each frame from headPitch and netHeadYaw. getHead
     * exposes it.
     */
    private final ModelPart head;
    /**
     * mouth2 groups the four mouth parts and bone. Hiding or moving it carries all five.
     */
    private final ModelPart mouth2;
    private final ModelPart mouthPart1;
    private final ModelPart mouthPart2;
    private final ModelPart mouthPart3;
    private final ModelPart mouthPart4;
    private final ModelPart bone;
    /**
     * Two more petal rings of four petals each, parented to the head so they turn with it.
     */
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
     * Walks the baked tree top-down, and each part is looked up on the part fetched just before
     * it. The strings must match createBodyLayer exactly in both name and parent, or the lookup
     * will not find the part. Parts such as cube_r1 through cube_r12, body_cube_r1 and
     * neck_connection_cube_r1 are never fetched; they render only because their parents do.
     */
    public PurgatoriteFlowerModel(ModelPart root) {
        // The argument is the top of the baked layer. The model keeps its child "root", one level
        // down.
        this.root = root.m_171324_("root");
        this.entity = this.root.m_171324_("entity");
        this.legs = entity.m_171324_("legs");
        this.leg1 = legs.m_171324_("leg1");
        this.legd1 = leg1.m_171324_("legd1");
        this.leg2 = legs.m_171324_("leg2");
        this.legd2 = leg2.m_171324_("legd2");
        this.leg3 = legs.m_171324_("leg3");
        this.legd3 = leg3.m_171324_("legd3");
        this.leg4 = legs.m_171324_("leg4");
        this.legd4 = leg4.m_171324_("legd4");
        this.leg5 = legs.m_171324_("leg5");
        this.legd5 = leg5.m_171324_("legd5");
        this.leg6 = legs.m_171324_("leg6");
        this.legd6 = leg6.m_171324_("legd6");
        // body is fetched from entity, as a sibling of legs, so hiding legs never touches body.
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
        // head lies three levels below body, under neck and neck_part2.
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
    }



    /**
     * Static, and runs before any model instance exists. Its part tree is what the constructor's
     * part argument must contain. Each m_171599_ call names a child, gives its cube list and its
     * pose, and returns the child, so later calls can attach grandchildren.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // root draws nothing. Its offset (13, 24, 0) combined with entity's (-12, 0, 0) gives the
        // net (1, 24, 0) that every visible part inherits.
        PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(13.0F, 24.0F, 0.0F));

        PartDefinition entity = root.m_171599_("entity", CubeListBuilder.m_171558_(), PartPose.m_171419_(-12.0F, 0.0F, 0.0F));

        PartDefinition legs = entity.m_171599_("legs", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // All six legs use the same box and the same m_171514_(0, 105) pair; only their poses
        // differ. Legs 1–3 sit at -14 on the first axis and legs 4–6 at 13, with third-axis values
        // 0, -12 and 12 in each triple.
        PartDefinition leg1 = legs.m_171599_("leg1", CubeListBuilder.m_171558_().m_171514_(0, 105).m_171488_(-24.0F, -4.0F, -4.0F, 25.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-14.0F, -4.0F, 0.0F, 0.0F, 0.0F, 0.5672F));

        // The legd pose (-23, 4, -3, 0, 0, -0.2182) is identical under all six legs. The lower
        // segments therefore differ only through their parent leg's pose.
        PartDefinition legd1 = leg1.m_171599_("legd1", CubeListBuilder.m_171558_().m_171514_(112, 0).m_171488_(-10.0F, -1.0F, -4.0F, 10.0F, 20.0F, 14.0F, new CubeDeformation(0.0F))
                .m_171514_(104, 129).m_171488_(-9.0F, -9.0F, -2.0F, 10.0F, 10.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-23.0F, 4.0F, -3.0F, 0.0F, 0.0F, -0.2182F));

        // Each legd gets two extra cubes with unique names: cube_r1/cube_r2 for legd1, up to
        // cube_r11/cube_r12 for legd6. Reusing a name under the same parent would replace that
        // child.
        legd1.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(140, 57).m_171488_(-3.0F, -7.0F, -3.0F, 6.0F, 12.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-9.0F, -9.0F, 3.0F, -0.0272F, -0.7119F, -0.5299F));

        legd1.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(134, 99).m_171488_(-3.0F, -7.0F, -3.0F, 6.0F, 14.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-10.0F, 17.0F, 3.0F, 0.006F, -0.7431F, 0.3011F));

        // leg2 and leg3 differ only in position (-12 vs 12) and in the sign of their first two
        // rotation values (-0.493, -0.639 vs 0.493, 0.639), so they are mirror images of each
        // other.
        PartDefinition leg2 = legs.m_171599_("leg2", CubeListBuilder.m_171558_().m_171514_(0, 105).m_171488_(-24.0F, -4.0F, -4.0F, 25.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-14.0F, -4.0F, -12.0F, -0.493F, -0.639F, 0.7333F));

        PartDefinition legd2 = leg2.m_171599_("legd2", CubeListBuilder.m_171558_().m_171514_(112, 0).m_171488_(-10.0F, -1.0F, -4.0F, 10.0F, 20.0F, 14.0F, new CubeDeformation(0.0F))
                .m_171514_(104, 129).m_171488_(-9.0F, -9.0F, -2.0F, 10.0F, 10.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-23.0F, 4.0F, -3.0F, 0.0F, 0.0F, -0.2182F));

        legd2.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(140, 57).m_171488_(-3.0F, -7.0F, -3.0F, 6.0F, 12.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-9.0F, -9.0F, 3.0F, -0.0272F, -0.7119F, -0.5299F));

        legd2.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(134, 99).m_171488_(-3.0F, -7.0F, -3.0F, 6.0F, 14.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-10.0F, 17.0F, 3.0F, 0.006F, -0.7431F, 0.3011F));

        PartDefinition leg3 = legs.m_171599_("leg3", CubeListBuilder.m_171558_().m_171514_(0, 105).m_171488_(-24.0F, -4.0F, -4.0F, 25.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-14.0F, -4.0F, 12.0F, 0.493F, 0.639F, 0.7333F));

        PartDefinition legd3 = leg3.m_171599_("legd3", CubeListBuilder.m_171558_().m_171514_(112, 0).m_171488_(-10.0F, -1.0F, -4.0F, 10.0F, 20.0F, 14.0F, new CubeDeformation(0.0F))
                .m_171514_(104, 129).m_171488_(-9.0F, -9.0F, -2.0F, 10.0F, 10.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-23.0F, 4.0F, -3.0F, 0.0F, 0.0F, -0.2182F));

        legd3.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(140, 57).m_171488_(-3.0F, -7.0F, -3.0F, 6.0F, 12.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-9.0F, -9.0F, 3.0F, -0.0272F, -0.7119F, -0.5299F));

        legd3.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(134, 99).m_171488_(-3.0F, -7.0F, -3.0F, 6.0F, 14.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-10.0F, 17.0F, 3.0F, 0.006F, -0.7431F, 0.3011F));

        // leg4 starts the second triple at 13 with its own rotation values (3.1416, 0, 2.5744).
        // leg5 and leg6 again differ only in the sign of their first two values (-2.6486, -0.639
        // vs 2.6486, 0.639).
        PartDefinition leg4 = legs.m_171599_("leg4", CubeListBuilder.m_171558_().m_171514_(0, 105).m_171488_(-24.0F, -4.0F, -4.0F, 25.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(13.0F, -4.0F, 0.0F, 3.1416F, 0.0F, 2.5744F));

        PartDefinition legd4 = leg4.m_171599_("legd4", CubeListBuilder.m_171558_().m_171514_(112, 0).m_171488_(-10.0F, -1.0F, -4.0F, 10.0F, 20.0F, 14.0F, new CubeDeformation(0.0F))
                .m_171514_(104, 129).m_171488_(-9.0F, -9.0F, -2.0F, 10.0F, 10.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-23.0F, 4.0F, -3.0F, 0.0F, 0.0F, -0.2182F));

        legd4.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(140, 57).m_171488_(-3.0F, -7.0F, -3.0F, 6.0F, 12.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-9.0F, -9.0F, 3.0F, -0.0272F, -0.7119F, -0.5299F));

        legd4.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(134, 99).m_171488_(-3.0F, -7.0F, -3.0F, 6.0F, 14.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-10.0F, 17.0F, 3.0F, 0.006F, -0.7431F, 0.3011F));

        PartDefinition leg5 = legs.m_171599_("leg5", CubeListBuilder.m_171558_().m_171514_(0, 105).m_171488_(-24.0F, -4.0F, -4.0F, 25.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(13.0F, -4.0F, -12.0F, -2.6486F, -0.639F, 2.4083F));

        PartDefinition legd5 = leg5.m_171599_("legd5", CubeListBuilder.m_171558_().m_171514_(112, 0).m_171488_(-10.0F, -1.0F, -4.0F, 10.0F, 20.0F, 14.0F, new CubeDeformation(0.0F))
                .m_171514_(104, 129).m_171488_(-9.0F, -9.0F, -2.0F, 10.0F, 10.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-23.0F, 4.0F, -3.0F, 0.0F, 0.0F, -0.2182F));

        legd5.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(140, 57).m_171488_(-3.0F, -7.0F, -3.0F, 6.0F, 12.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-9.0F, -9.0F, 3.0F, -0.0272F, -0.7119F, -0.5299F));

        legd5.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(134, 99).m_171488_(-3.0F, -7.0F, -3.0F, 6.0F, 14.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-10.0F, 17.0F, 3.0F, 0.006F, -0.7431F, 0.3011F));

        PartDefinition leg6 = legs.m_171599_("leg6", CubeListBuilder.m_171558_().m_171514_(0, 105).m_171488_(-24.0F, -4.0F, -4.0F, 25.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(13.0F, -4.0F, 12.0F, 2.6486F, 0.639F, 2.4083F));

        PartDefinition legd6 = leg6.m_171599_("legd6", CubeListBuilder.m_171558_().m_171514_(112, 0).m_171488_(-10.0F, -1.0F, -4.0F, 10.0F, 20.0F, 14.0F, new CubeDeformation(0.0F))
                .m_171514_(104, 129).m_171488_(-9.0F, -9.0F, -2.0F, 10.0F, 10.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-23.0F, 4.0F, -3.0F, 0.0F, 0.0F, -0.2182F));

        legd6.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(140, 57).m_171488_(-3.0F, -7.0F, -3.0F, 6.0F, 12.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-9.0F, -9.0F, 3.0F, -0.0272F, -0.7119F, -0.5299F));

        legd6.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(134, 99).m_171488_(-3.0F, -7.0F, -3.0F, 6.0F, 14.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-10.0F, 17.0F, 3.0F, 0.006F, -0.7431F, 0.3011F));

        // body has no cubes and a zero pose. It exists only to parent lower and neck.
        PartDefinition body = entity.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // The only part using the m_171514_(0, 0) pair.
        PartDefinition lower = body.m_171599_("lower", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-14.0F, -7.0F, -14.0F, 28.0F, 8.0F, 28.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // body_cube_r1 is a child of lower, so it follows lower's per-frame yaw and is hidden with
        // lower in phase 3.
        lower.m_171599_("body_cube_r1", CubeListBuilder.m_171558_().m_171514_(108, 36).m_171488_(-7.0F, -3.5F, -7.0F, 14.0F, 7.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -10.5F, 0.0F, 0.0F, 0.7854F, 0.0F));

        // All sixteen petals in this method use the m_171514_(0, 36) pair and the same 21 × 0 × 33
        // size arguments; only offsets and poses vary. This group adds 0.7854 on the second
        // rotation slot and sits at -1 instead of 0 vertically compared with petal_group.
        PartDefinition petal_group2 = lower.m_171599_("petal_group2", CubeListBuilder.m_171558_(), PartPose.m_171423_(-0.5F, -1.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

        petal_group2.m_171599_("petal5", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-10.5F, 0.0F, -32.5F, 21.0F, 0.0F, 33.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, -5.0F, -13.5F, -0.1309F, 0.0F, 0.0F));

        petal_group2.m_171599_("petal6", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-10.5F, 0.0F, -33.5F, 21.0F, 0.0F, 33.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, -5.0F, 13.5F, 3.0107F, 0.0F, 3.1416F));

        petal_group2.m_171599_("petal7", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-10.5F, 0.0F, -32.5F, 21.0F, 0.0F, 33.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(15.5F, -5.0F, -0.5F, 0.0F, -1.5708F, -0.1309F));

        // In each lower ring the petal at -14.5 wraps its box between m_171480_() and
        // m_171555_(false), and the petal at 15.5 does not. mouthPart2, mouthPart3, petal12 and
        // petal16 use the same wrapping.
        petal_group2.m_171599_("petal8", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171480_().m_171488_(-10.5F, 0.0F, -32.5F, 21.0F, 0.0F, 33.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-14.5F, -5.0F, -0.5F, 0.0F, 1.5708F, 0.1309F));

        PartDefinition petal_group = lower.m_171599_("petal_group", CubeListBuilder.m_171558_(), PartPose.m_171419_(-0.5F, 0.0F, 0.0F));

        // Each petal here takes the opposite tilt sign of its twin in petal_group2. For example,
        // petal uses 0.1309 where petal5 uses -0.1309, and petal2 uses -3.0107 where petal6 uses
        // 3.0107.
        petal_group.m_171599_("petal", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-10.5F, 0.0F, -32.5F, 21.0F, 0.0F, 33.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, -5.0F, -13.5F, 0.1309F, 0.0F, 0.0F));

        petal_group.m_171599_("petal2", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-10.5F, 0.0F, -33.5F, 21.0F, 0.0F, 33.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, -5.0F, 13.5F, -3.0107F, 0.0F, 3.1416F));

        petal_group.m_171599_("petal3", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-10.5F, 0.0F, -32.5F, 21.0F, 0.0F, 33.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(15.5F, -5.0F, -0.5F, 0.0F, -1.5708F, 0.1309F));

        petal_group.m_171599_("petal4", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171480_().m_171488_(-10.5F, 0.0F, -32.5F, 21.0F, 0.0F, 33.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-14.5F, -5.0F, -0.5F, 0.0F, 1.5708F, -0.1309F));

        // The neck's -0.48 first rotation is partly offset by neck_part2's 0.6545.
        // neck_connection_cube_r1 sits at -33, the value at which the neck's box begins, and
        // neck_part2 sits one unit further, at -34.
        PartDefinition neck = body.m_171599_("neck", CubeListBuilder.m_171558_().m_171514_(0, 121).m_171488_(-4.0F, -33.0F, -4.0F, 8.0F, 36.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -8.0F, 0.0F, -0.48F, 0.0F, 0.0F));

        neck.m_171599_("neck_connection_cube_r1", CubeListBuilder.m_171558_().m_171514_(64, 129).m_171488_(-5.0F, -5.0F, -5.0F, 10.0F, 10.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -33.0F, 0.0F, -0.6109F, 0.0F, 0.0F));

        PartDefinition neck_part2 = neck.m_171599_("neck_part2", CubeListBuilder.m_171558_().m_171514_(32, 121).m_171488_(-3.0F, -22.7934F, -3.3912F, 8.0F, 24.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, -34.0F, 0.0F, 0.6545F, 0.0F, 0.0F));

        // The head's offset of 1 on the first axis cancels neck_part2's -1, so the head lines up
        // with the neck's centre line. Its second and third values track the fractional numbers in
        // neck_part2's box (-22.7934 and -3.3912).
        PartDefinition head = neck_part2.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 69).m_171488_(-13.975F, -16.0F, -11.0F, 28.0F, 28.0F, 8.0F, new CubeDeformation(0.0F))
                .m_171514_(72, 69).m_171488_(-10.0F, -9.0F, -8.0F, 20.0F, 16.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(1.0F, -19.7933F, -2.3912F));

        // mouth2 draws nothing itself. Its -6 offset on the third axis moves all five mouth
        // children together.
        PartDefinition mouth2 = head.m_171599_("mouth2", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -0.5F, -6.0F));

        // mouthPart1 and mouthPart2 share the m_171514_(72, 99) pair and sit at ±11 at -11.7067.
        // mouthPart3 and mouthPart4 share (0, 165) and sit at 8.2933, so the two pairs are exactly
        // 20 apart (8.2933 + 11.7067).
        mouth2.m_171599_("mouthPart1", CubeListBuilder.m_171558_().m_171514_(72, 99).m_171488_(0.0F, 0.0F, -19.5F, 11.0F, 10.0F, 20.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-11.0F, -11.7067F, -5.1088F));

        mouth2.m_171599_("mouthPart2", CubeListBuilder.m_171558_().m_171514_(72, 99).m_171480_().m_171488_(-11.0F, 0.0F, -19.5F, 11.0F, 10.0F, 20.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(11.0F, -11.7067F, -5.1088F));

        mouth2.m_171599_("mouthPart3", CubeListBuilder.m_171558_().m_171514_(0, 165).m_171480_().m_171488_(-11.0F, -10.0F, -19.5F, 11.0F, 10.0F, 20.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(11.0F, 8.2933F, -5.1088F));

        mouth2.m_171599_("mouthPart4", CubeListBuilder.m_171558_().m_171514_(0, 165).m_171488_(0.0F, -10.0F, -19.5F, 11.0F, 10.0F, 20.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-11.0F, 8.2933F, -5.1088F));

        // bone has no cubes and no children, so it only carries a pose and draws nothing.
        mouth2.m_171599_("bone", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -0.2067F, -11.6088F));

        // Both head rings use 1.5708 on the first rotation slot. petal_group4 also adds -0.7854 on
        // the third slot and sits at 0 instead of -3 on the third axis.
        PartDefinition petal_group3 = head.m_171599_("petal_group3", CubeListBuilder.m_171558_(), PartPose.m_171423_(-0.5F, -2.0F, -3.0F, 1.5708F, 0.0F, 0.0F));

        petal_group3.m_171599_("petal9", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-10.5F, 0.0F, -31.5F, 21.0F, 0.0F, 33.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, -5.0F, -13.5F, -0.5672F, 0.0F, 0.0F));

        petal_group3.m_171599_("petal10", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-10.5F, 0.0F, -33.5F, 21.0F, 0.0F, 33.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, -5.0F, 13.5F, 2.9234F, 0.0F, 3.1416F));

        petal_group3.m_171599_("petal11", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-10.5F, 0.0F, -33.5F, 21.0F, 0.0F, 33.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(14.0F, -5.0F, -0.5F, 0.0F, -1.5708F, -0.2182F));

        petal_group3.m_171599_("petal12", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171480_().m_171488_(-10.5F, 0.0F, -33.5F, 21.0F, 0.0F, 33.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-12.9F, -5.0F, -0.5F, 0.0F, 1.5708F, 0.2182F));

        PartDefinition petal_group4 = head.m_171599_("petal_group4", CubeListBuilder.m_171558_(), PartPose.m_171423_(-0.5F, -2.0F, 0.0F, 1.5708F, 0.0F, -0.7854F));

        petal_group4.m_171599_("petal13", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-10.5F, 0.0F, -32.5F, 21.0F, 0.0F, 33.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, -5.0F, -13.5F, 0.2182F, 0.0F, 0.0F));

        petal_group4.m_171599_("petal14", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-10.5F, 0.0F, -32.5F, 21.0F, 0.0F, 33.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.5F, -5.0F, 14.5F, -2.9234F, 0.0F, 3.1416F));

        petal_group4.m_171599_("petal15", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-10.5F, 0.0F, -32.5F, 21.0F, 0.0F, 33.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(15.5F, -5.0F, -0.5F, 0.0F, -1.5708F, 0.2182F));

        petal_group4.m_171599_("petal16", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171480_().m_171488_(-10.5F, 0.0F, -32.5F, 21.0F, 0.0F, 33.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-14.5F, -5.0F, -0.5F, 0.0F, 1.5708F, -0.2182F));

        // The two 256 arguments must be at least as large as every m_171514_ pair used above, the
        // largest being (140, 57) and (0, 165), plus their box sizes.
        return LayerDefinition.m_171565_(meshdefinition, 256, 256);
    }

    /**
     * Returns the "root" child kept by the constructor, not the part passed to it.
     */
    public ModelPart root() { return this.root; }
    /**
     * Returns the same head part whose rotation m_6973_ rewrites each frame.
     */
    public ModelPart getHead() { return this.head; }

    /**
     * Phase decides what is drawn. Phase 0, phase 1 or any negative value hides the legs. Phase 2
     * shows everything. Phase 3 hides the legs and lower. Phase 4 or above shows everything again.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The head and lower rotation assignments below come after this call, so they take
        // precedence over whatever it sets on those fields.
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        // Visibility flags stay on the parts between calls. Without this reset, legs hidden in
        // phase 3 would stay hidden after the phase moves on to 2.
        setAllVisible(root, true);

        // getPhase() is called again in the else branch, so both reads must return the same value
        // within one call for the branches to stay exclusive.
        if (entity.getPhase() < 2) setAllVisible(legs, false);
        else if (entity.getPhase() == 3) {
            setAllVisible(legs, false);
            setAllVisible(lower, false);
        }

        // Converts degrees to radians; for example, a headPitch of 90 becomes about 1.5708. The
        // value is relative to neck_part2, not to the world.
        head.f_104203_ = headPitch * ((float)Math.PI / 180F);
        // The head's yaw stacks on neck_part2's pose, and lower's yaw is set separately below.
        head.f_104204_ = netHeadYaw * ((float)Math.PI / 180F);

        // Counter-rotate the lower part against the interpolated body yaw
        this.lower.f_104204_ = -Mth.m_14189_(Mth.m_14187_(ageInTicks), entity.f_20884_, entity.f_20883_) * ((float)Math.PI / 180F);
    }

    /**
     * Applies the flag to the given part and to every part that m_171331_() yields. Hiding legs
     * therefore also hides each legd and its cube_rN children.
     */
    private void setAllVisible(ModelPart part, boolean visible) {
        part.f_104207_ = visible;
        part.m_171331_().forEach(p -> p.f_104207_ = visible);
    }

    /**
     * Plays the walk only in phase 2. Phases 4 and above also show the legs, but they get no walk
     * animation here.
     */
    @Override
    public void setupWalkAnimation(T entity, float limbSwing, float limbSwingAmount) {
        if (entity.getPhase() == 2) animateWalk(PurgatoriteFlowerAnimation.WALK, limbSwing, limbSwingAmount, 1.5f, 2f);
    }

    /**
     * Applies root's transform, then entity's, which is the parent-then-child order of the tree;
     * swapping them would compose the offsets in the wrong order. The arm argument is ignored, so
     * both arms get the same transform. The stack is changed in place with no push or pop here.
     */
    @Override
    public void m_6002_(@NotNull HumanoidArm arm, @NotNull PoseStack stack) {
        this.root.m_104299_(stack);
        this.entity.m_104299_(stack);
    }

}
