/*
 * Builds a humanoid skeleton mesh whose limbs all hang under one empty root part, then poses it
 * for walking, held items and armour. The constructor looks each part up by the name
 * createBodyLayer gives it, so a part renamed in one place must be renamed in the other. Walking
 * sets only the pitch of legs and arms. Hand and armour placement both apply the root's pose
 * before the limb's, following the part tree, so any root motion carries held items and armour
 * with it.
 */
package com.sytero.mod.client.model;

import com.sytero.mod.client.renderer.SkeletonArmorLayer;
import com.sytero.mod.entity.SoulSkeletonEntity;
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

import vzling.lib.client.model.entity.AnimatableEntityModel;

/**
 * Plain skeleton body: the parts sit at the humanoid pivots and use the 64x32 skeleton layout, so
 * the vanilla skeleton texture (legacy mode) and the humanoid armour models line up with it.
 */
@OnlyIn(Dist.CLIENT)
public class SoulSkeletonModel<T extends SoulSkeletonEntity> extends AnimatableEntityModel<T> implements ArmedModel {
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("anka_mobs", "soul_skeleton"), "main");
    /**
     * The two armour layers share the main layer's model name and are told apart only by their
     * layer names.
     */
    public static final ModelLayerLocation LAYER_LOCATION_I =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("anka_mobs", "soul_skeleton"), "inner_armor");
    public static final ModelLayerLocation LAYER_LOCATION_O =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("anka_mobs", "soul_skeleton"), "outer_armor");

    /**
     * right_item and slash_end are children of right_arm, so they follow every arm rotation
     * without being posed in this class.
     */
    private final ModelPart root, head, body, right_arm, right_item, slash_end, left_arm, right_leg, left_leg;

    public SoulSkeletonModel(ModelPart root) {
        this.root = root.m_171324_("root");
        this.head = this.root.m_171324_("head");
        this.body = this.root.m_171324_("body");
        this.right_arm = this.root.m_171324_("right_arm");
        // These two are looked up under right_arm and right_item, not under root, matching where
        // createBodyLayer attaches them.
        this.right_item = this.right_arm.m_171324_("right_item");
        this.slash_end = this.right_item.m_171324_("slash_end");
        this.left_arm = this.root.m_171324_("left_arm");
        this.right_leg = this.root.m_171324_("right_leg");
        this.left_leg = this.root.m_171324_("left_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // Every other part hangs from this cubeless, unshifted root, so one transform on root
        // moves them all.
        PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // The head box runs from y -8 to 0, so it sits above its pivot. Its 8-unit cube at texture
        // (0, 0) takes a 32 by 16 patch of the sheet.
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0)
                .m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16)
                .m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // The arm box starts 2 units above its pivot at (-5, 2, 0), so in model space it spans y 0
        // to 12, level with the body.
        PartDefinition right_arm = root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16)
                .m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 12.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
        // right_item marks the grip at the end of the arm; slash_end is the blade tip the slash
        // trail runs to.
        PartDefinition right_item = right_arm.m_171599_("right_item", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.0F, 10.0F, 0.0F));
        right_item.m_171599_("slash_end", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, -14.0F));

        // The left arm reuses the right arm's texture patch mirrored. Mirroring is switched off
        // only after the box is added, so it still applies to this box.
        root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171480_()
                .m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 12.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(5.0F, 2.0F, 0.0F));
        root.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 16)
                .m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 12.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171480_()
                .m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 12.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        // 64x32 is the sheet size the texture offsets above assume. The arm patch at (40, 16), for
        // example, is 8 by 14 and ends at (48, 30).
        return LayerDefinition.m_171565_(meshdefinition, 64, 32);
    }

    /**
     * Returns the child named root, not the part the constructor received.
     */
    public ModelPart root() {
        return root;
    }

    public ModelPart getHead() {
        return head;
    }

    @Override
    public void setupWalkAnimation(T entity, float limbSwing, float limbSwingAmount) {
        // Legs and arms swing in opposite pairs, as a walking humanoid does.
        float swing = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        // Each call overwrites the pitch instead of adding to it. With limbSwing 0 and
        // limbSwingAmount 1, swing is cos(0) × 1.4 = 1.4 radians, giving right leg 1.4, left leg
        // -1.4, right arm -0.7 and left arm 0.7.
        this.right_leg.f_104203_ = swing;
        this.left_leg.f_104203_ = -swing;
        this.right_arm.f_104203_ = -swing * 0.5F;
        this.left_arm.f_104203_ = swing * 0.5F;
    }

    @Override
    public void m_6002_(@NotNull HumanoidArm arm, @NotNull PoseStack stack) {
        // Root goes first because the arms are its children. Any arm value other than LEFT picks
        // the right arm.
        this.root.m_104299_(stack);
        (arm == HumanoidArm.LEFT ? this.left_arm : this.right_arm).m_104299_(stack);
    }

    /**
     * Moves the stack into the given part's current pose, less that part's humanoid pivot, which
     * the armour model applies again itself. The inner flag needs no change here: leggings and the
     * outer pieces hang from the same parts.
     */
    public void translateArmor(SkeletonArmorLayer.ArmorModelPart part, PoseStack stack, boolean inner) {
        this.root.m_104299_(stack);
        ModelPart target = switch (part) {
            case HEAD -> this.head;
            case BODY -> this.body;
            case RIGHT_ARM -> this.right_arm;
            case LEFT_ARM -> this.left_arm;
            case RIGHT_LEG -> this.right_leg;
            case LEFT_LEG -> this.left_leg;
        };
        target.m_104299_(stack);
        // Humanoid pivots: arms at (±5, 2, 0), legs at (±1.9, 12, 0), head and body at the origin.
        float px = switch (part) {
            case RIGHT_ARM -> -5.0F;
            case LEFT_ARM -> 5.0F;
            case RIGHT_LEG -> -1.9F;
            case LEFT_LEG -> 1.9F;
            default -> 0.0F;
        };
        float py = switch (part) {
            case RIGHT_ARM, LEFT_ARM -> 2.0F;
            case RIGHT_LEG, LEFT_LEG -> 12.0F;
            default -> 0.0F;
        };
        // The pivot is given in model units, 16 to a block, and is subtracted. For RIGHT_ARM the
        // shift is (5/16, -2/16, 0), which is (0.3125, -0.125, 0).
        stack.m_252880_(-px / 16.0F, -py / 16.0F, 0.0F);
    }
}
