/*
 * Builds and drives a client-side part tree for the ancient wraith boss. createBodyLayer describes
 * named parts nested under a single "root" part. The constructor looks up the same names to keep
 * references to the parts it later moves. Each animation setup call plays the entity's body, phase
 * and skill states, and a config flag picks between two clip sets for three phase-two states. The
 * pose-stack helpers walk the tree from root down to a hand or the heart, so other rendering can
 * be placed at those points.
 */
package com.sytero.mod.client.model.wraith;

import com.sytero.mod.client.animation.wraith.AncientWraithAnimation;
import com.sytero.mod.client.animation.wraith.AncientWraithLegacyAnimation;
import com.sytero.mod.client.animation.wraith.AncientWraithSkillsAnimation;
import com.sytero.mod.config.SyteRoConfig;
import com.sytero.mod.entity.boss.AncientWraithEntity;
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
import net.minecraft.world.entity.HumanoidArm;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

import vzling.lib.client.model.entity.AnimatableEntityModel;

/**
 * Marked for the client distribution only; the type parameter lets the setup code read the state
 * fields of AncientWraithEntity or a subclass.
 */
@OnlyIn(Dist.CLIENT)
public class AncientWraithModel<T extends AncientWraithEntity> extends AnimatableEntityModel<T> implements ArmedModel {
    /**
     * Key for the layer built by createBodyLayer, in namespace "anka_mobs" with path
     * "ancient_wraith" and layer name "main".
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_wraith"), "main");

    /**
     * Holds the parts that are animated or used as anchors; rotated sub-boxes such as body_r1,
     * cube_r1 or arm_r1 get no field and only follow their parents, and slash_start and slash_end
     * hang under right_item, so they move with the right hand.
     */
    private final ModelPart root, entity, body, heart, head, bone, bone2, arms, right_arm, right_arm2,
            right_hand, right_item, slash_start, slash_end, left_arm, left_arm2, left_hand, left_item;



    /**
     * Each lookup uses a name and a parent taken from createBodyLayer, so renaming or moving a
     * part there must be matched here; the parameter is the mesh root, while the field root holds
     * its child named "root", and every other part is reached through that child.
     */
    public AncientWraithModel(ModelPart root) {
        this.root = root.m_171324_("root");
        this.entity = this.root.m_171324_("entity");
        this.body = this.entity.m_171324_("body");
        this.heart = this.body.m_171324_("heart");
        this.head = this.body.m_171324_("head");
        this.bone = this.head.m_171324_("bone");
        this.bone2 = this.head.m_171324_("bone2");
        // arms is looked up under entity, not body, matching the tree, so body rotations do not
        // carry into the arms.
        this.arms = this.entity.m_171324_("arms");
        this.right_arm = this.arms.m_171324_("right_arm");
        this.right_arm2 = this.right_arm.m_171324_("right_arm2");
        this.right_hand = this.right_arm2.m_171324_("right_hand");
        this.right_item = this.right_hand.m_171324_("right_item");
        this.slash_start = this.right_item.m_171324_("slash_start");
        this.slash_end = this.right_item.m_171324_("slash_end");
        this.left_arm = this.arms.m_171324_("left_arm");
        this.left_arm2 = this.left_arm.m_171324_("left_arm2");
        this.left_hand = this.left_arm2.m_171324_("left_hand");
        this.left_item = this.left_hand.m_171324_("left_item");
    }

    /**
     * Each pose is relative to its parent, so a part's rest position is its own offset plus those
     * of all its ancestors; for example head is at (0, -8, -0.5) in body, body and entity add
     * nothing, and root adds (0, -5, -1.5), giving (0, -13, -2) before any animation.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // root, entity and arms get no further calls on their builders, so they carry no boxes and
        // serve as pivots that move the whole model, or both arms, as one.
        PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, -5.0F, -1.5F));

        PartDefinition entity = root.m_171599_("entity", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        PartDefinition body = entity.m_171599_("body", CubeListBuilder.m_171558_()
                        .m_171514_(0, 32)
                        .m_171488_(-8.0F, 6.0F, -2.0F, 16.0F, 7.0F, 10.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // The large box sits in its own child so its rotation does not tilt heart and head, which
        // hang from body directly.
        body.m_171599_("body_r1", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171488_(-11.0F, -8.0F, -7.5F, 22.0F, 16.0F, 16.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 1.0F, 0.2618F, 0.0F, 0.0F));

        // cube_r1 and cube_r2 are a left-right pair with the same box, x offsets of -6.5 and 6.5,
        // and z rotations of 0.2182 and -0.2182; only the second wraps its box in m_171480_ and
        // m_171555_(false), as left_arm and hand_r2 do for their right-side twins.
        body.m_171599_("cube_r1", CubeListBuilder.m_171558_()
                        .m_171514_(64, 93)
                        .m_171488_(-2.5F, 0.0F, -5.5F, 5.0F, 9.0F, 11.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-6.5F, 6.0F, 3.0F, 0.0F, 0.0F, 0.2182F));

        body.m_171599_("cube_r2", CubeListBuilder.m_171558_()
                        .m_171514_(0, 93).m_171480_()
                        .m_171488_(-2.5F, 0.0F, -5.5F, 5.0F, 9.0F, 11.0F, new CubeDeformation(0.0F)).m_171555_(false),
                PartPose.m_171423_(6.5F, 6.0F, 3.0F, 0.0F, 0.0F, -0.2182F));

        // heart has no boxes and only marks a point at (0, 11, 3) in body; translateToHeart ends
        // there.
        body.m_171599_("heart", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 11.0F, 3.0F));

        // The second head box repeats the first box's position and size but uses a deformation of
        // 0.5, so it forms a slightly larger shell with its own texture offset at (32, 97).
        PartDefinition head = body.m_171599_("head", CubeListBuilder.m_171558_()
                        .m_171514_(96, 93)
                        .m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
                        .m_171514_(32, 97)
                        .m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.5F)),
                PartPose.m_171419_(0.0F, -8.0F, -0.5F));

        // bone and bone2 mirror each other: x offsets of -3.5 and 3.5, y rotations of 0.829 and
        // -0.829, and thin upper boxes spanning x -1.1 to 0.9 and -0.9 to 1.1.
        head.m_171599_("bone", CubeListBuilder.m_171558_()
                        .m_171514_(98, 75)
                        .m_171488_(-1.5F, -1.5F, -11.0F, 3.0F, 3.0F, 11.0F, new CubeDeformation(0.0F))
                        .m_171514_(66, 32)
                        .m_171488_(-1.1F, -9.5F, -11.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-3.5F, -5.5F, -2.0F, -0.6981F, 0.829F, 0.0F));

        head.m_171599_("bone2", CubeListBuilder.m_171558_()
                        .m_171514_(106, 0)
                        .m_171488_(-1.5F, -1.5F, -11.0F, 3.0F, 3.0F, 11.0F, new CubeDeformation(0.0F))
                        .m_171514_(90, 59)
                        .m_171488_(-0.9F, -9.5F, -11.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(3.5F, -5.5F, -2.0F, -0.6981F, -0.829F, 0.0F));

        PartDefinition arms = entity.m_171599_("arms", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // Each arm is a chain of arm, arm2, hand and item; the shoulders sit at x -18.5 and 17.5
        // with y rotations of opposite sign.
        PartDefinition right_arm = arms.m_171599_("right_arm", CubeListBuilder.m_171558_()
                        .m_171514_(0, 74)
                        .m_171488_(-3.5F, -5.0F, -4.5F, 8.0F, 10.0F, 9.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-18.5F, -4.0F, 1.0F, 0.1787F, 0.2148F, 0.1257F));

        right_arm.m_171599_("arm_r1", CubeListBuilder.m_171558_()
                        .m_171514_(52, 32)
                        .m_171488_(-12.9015F, -7.2467F, 0.0F, 7.0F, 14.0F, 0.0F, new CubeDeformation(0.0F))
                        .m_171514_(0, 49)
                        .m_171488_(-5.9015F, -7.2467F, -5.5F, 8.0F, 14.0F, 11.0F, new CubeDeformation(0.25F)),
                PartPose.m_171423_(1.191F, -4.134F, 0.0F, 0.0F, 0.0F, 0.48F));

        // right_arm2 sits at y 7 in right_arm and right_hand at y 13 in right_arm2, so before
        // rotations the hand is 20 units below the shoulder pivot.
        PartDefinition right_arm2 = right_arm.m_171599_("right_arm2", CubeListBuilder.m_171558_()
                        .m_171514_(98, 59)
                        .m_171488_(-3.0F, 0.0F, -3.0F, 6.0F, 9.0F, 7.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.5F, 7.0F, -0.5F, -0.3054F, 0.0F, 0.0F));

        right_arm2.m_171599_("arm_r2", CubeListBuilder.m_171558_()
                        .m_171514_(110, 14)
                        .m_171488_(-13.6955F, -9.5307F, -0.1F, 6.0F, 14.0F, 0.0F, new CubeDeformation(0.0F))
                        .m_171514_(34, 74)
                        .m_171488_(-7.6955F, -9.5307F, -4.5F, 6.0F, 14.0F, 9.0F, new CubeDeformation(0.25F)),
                PartPose.m_171423_(1.0F, 5.0F, 0.5F, 0.0F, 0.0F, -0.2618F));

        PartDefinition right_hand = right_arm2.m_171599_("right_hand", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(2.0F, 13.0F, -0.5F));

        right_hand.m_171599_("hand_r1", CubeListBuilder.m_171558_()
                        .m_171514_(76, 23)
                        .m_171488_(-4.0F, -5.0F, -5.0F, 8.0F, 9.0F, 9.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.1467F, -0.2448F, -0.5655F));

        PartDefinition right_item = right_hand.m_171599_("right_item", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // slash_start and slash_end have no boxes and mark points at z -24 and -58 from
        // right_item, so they lie 34 units apart along the item's z axis.
        right_item.m_171599_("slash_start", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 0.0F, -24.0F));

        right_item.m_171599_("slash_end", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 0.0F, -58.0F));

        PartDefinition left_arm = arms.m_171599_("left_arm", CubeListBuilder.m_171558_()
                        .m_171514_(64, 74).m_171480_()
                        .m_171488_(-3.5F, -5.0F, -4.5F, 8.0F, 10.0F, 9.0F, new CubeDeformation(0.0F)).m_171555_(false),
                PartPose.m_171423_(17.5F, -4.0F, 1.0F, 0.1787F, -0.2148F, -0.1694F));

        // arm_r3 lists the same two box sizes as arm_r1 in reverse order, at an x offset of 0.191
        // instead of 1.191 and with its own x and z rotations.
        left_arm.m_171599_("arm_r3", CubeListBuilder.m_171558_()
                        .m_171514_(38, 49)
                        .m_171488_(-5.9015F, -7.2467F, -5.5F, 8.0F, 14.0F, 11.0F, new CubeDeformation(0.25F))
                        .m_171514_(76, 59)
                        .m_171488_(-12.9015F, -7.2467F, 0.0F, 7.0F, 14.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.191F, -4.134F, 0.0F, 3.1416F, 0.0F, 2.5744F));

        PartDefinition left_arm2 = left_arm.m_171599_("left_arm2", CubeListBuilder.m_171558_()
                        .m_171514_(96, 109)
                        .m_171488_(-3.0F, 0.0F, -3.0F, 6.0F, 9.0F, 7.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.5F, 7.0F, -0.5F, -0.3054F, 0.0F, 0.0F));

        left_arm2.m_171599_("arm_r4", CubeListBuilder.m_171558_()
                        .m_171514_(76, 0)
                        .m_171488_(-7.6955F, -9.5307F, -4.5F, 6.0F, 14.0F, 9.0F, new CubeDeformation(0.25F))
                        .m_171514_(110, 28)
                        .m_171488_(-13.6955F, -9.5307F, -0.1F, 6.0F, 14.0F, 0.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-1.0F, 5.0F, 0.5F, -3.1416F, 0.0F, -2.9234F));

        PartDefinition left_hand = left_arm2.m_171599_("left_hand", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(-2.0F, 13.0F, -0.5F));

        left_hand.m_171599_("hand_r2", CubeListBuilder.m_171558_()
                        .m_171514_(76, 41).m_171480_()
                        .m_171488_(-4.0F, -5.0F, -5.0F, 8.0F, 9.0F, 9.0F, new CubeDeformation(0.0F)).m_171555_(false),
                PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.1467F, 0.2448F, 0.5655F));

        // left_item has no slash points below it, unlike right_item.
        left_hand.m_171599_("left_item", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        return LayerDefinition.m_171565_(meshdefinition, 256, 256);
    }

    /**
     * Runs the parent's setup first, then makes one animate call per entity state, each using
     * ageInTicks as its clock; every state is read through getState() on a field of the entity, so
     * the entity type must expose all of these fields.
     */
    @Override
    public void m_6973_(@NotNull T entity,
                        float limbSwing, float limbSwingAmount,
                        float ageInTicks,
                        float netHeadYaw, float headPitch) {
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        animate(entity.IDLE.getState(), AncientWraithAnimation.IDLE, ageInTicks);
        animate(entity.PHASE.getState(), AncientWraithAnimation.PHASE2, ageInTicks);
        animate(entity.DEAD.getState(), AncientWraithAnimation.DEAD, ageInTicks);
        animate(entity.HEART_IDLE.getState(), AncientWraithAnimation.HEART_IDLE, ageInTicks);
        animate(entity.HOLD_MACE.getState(), AncientWraithAnimation.HOLD_MACE, ageInTicks);
        animate(entity.BLOCK.getState(), AncientWraithAnimation.BLOCK, ageInTicks);
        animate(entity.BACK.getState(), AncientWraithAnimation.BACK, ageInTicks);
        animate(entity.TAKE.getState(), AncientWraithAnimation.TAKE, ageInTicks);
        // The flag is read on every call, so changing it switches which clips drive P2HOLD_MACE,
        // P2TAKE and P2BACK from the next call on; these three are the only states with two clip
        // versions.
        if (SyteRoConfig.LEGACY_MODEL.get()) {
            animate(entity.P2HOLD_MACE.getState(), AncientWraithLegacyAnimation.HOLD_MACE_PHASE2, ageInTicks);
            animate(entity.P2TAKE.getState(), AncientWraithLegacyAnimation.P2TAKE, ageInTicks);
            animate(entity.P2BACK.getState(), AncientWraithLegacyAnimation.P2BACK, ageInTicks);
        } else {
            animate(entity.P2HOLD_MACE.getState(), AncientWraithAnimation.HOLD_MACE_PHASE2, ageInTicks);
            animate(entity.P2TAKE.getState(), AncientWraithAnimation.P2TAKE, ageInTicks);
            animate(entity.P2BACK.getState(), AncientWraithAnimation.P2BACK, ageInTicks);
        }

        // Attack and skill clips all come from AncientWraithSkillsAnimation, whichever value the
        // legacy flag has.
        animate(entity.SMASH.getState(), AncientWraithSkillsAnimation.SMASH, ageInTicks);
        animate(entity.SUMMON.getState(), AncientWraithSkillsAnimation.SUMMON, ageInTicks);
        animate(entity.DOUBLE_ATTACK.getState(), AncientWraithSkillsAnimation.DOUBLE_ATTACK, ageInTicks);
        animate(entity.SWING.getState(), AncientWraithSkillsAnimation.SWING, ageInTicks);
        animate(entity.SPIN.getState(), AncientWraithSkillsAnimation.SPIN, ageInTicks);
        animate(entity.GROUNDSHAKE.getState(), AncientWraithSkillsAnimation.GROUNDSHAKE, ageInTicks);
        animate(entity.ROAR.getState(), AncientWraithSkillsAnimation.ROAR, ageInTicks);
        animate(entity.JUMP_GROUNDSHAKE.getState(), AncientWraithSkillsAnimation.JUMP_GROUNDSHAKE, ageInTicks);
        animate(entity.JUMP_SMASH.getState(), AncientWraithSkillsAnimation.JUMP_SMASH, ageInTicks);
    }

    /**
     * Returns the child named "root", not the part passed to the constructor.
     */
    public ModelPart root() {
        return root;
    }

    public ModelPart getHead() {
        return head;
    }

    /**
     * Walking plays the MOVE clip driven by limbSwing and limbSwingAmount, with the two fixed
     * factors 1.5 and 2.0 passed through unchanged.
     */
    @Override
    public void setupWalkAnimation(T entity, float limbSwing, float limbSwingAmount) {
        this.animateWalk(AncientWraithAnimation.MOVE, limbSwing, limbSwingAmount, 1.5f, 2.0f);
    }

    /**
     * Applies root, entity and arms, then the chosen arm's chain down to its item part, and
     * finally shifts the stack by -0.5 on y; the order follows the tree from parent to child, and
     * body is skipped because arms hangs from entity.
     */
    @Override
    public void m_6002_(@NotNull HumanoidArm arm, @NotNull PoseStack stack) {
        root.m_104299_(stack);
        entity.m_104299_(stack);
        arms.m_104299_(stack);

        // Any value other than LEFT takes the right chain.
        if (arm == HumanoidArm.LEFT) {
            translateArmChain(stack, left_arm, left_arm2, left_hand, left_item);
        } else {
            translateArmChain(stack, right_arm, right_arm2, right_hand, right_item);
        }

        stack.m_85837_(0.0D, -0.5D, 0.0D);
    }

    /**
     * Walks root, entity, body and heart in tree order so the stack ends at the heart point;
     * unlike the hand path, no final offset is added.
     */
    public void translateToHeart(@NotNull PoseStack stack) {
        root.m_104299_(stack);
        this.entity.m_104299_(stack);
        this.body.m_104299_(stack);
        this.heart.m_104299_(stack);
    }

    /**
     * Parts are applied in the order given, so callers must pass them parent first.
     */
    private void translateArmChain(PoseStack stack, ModelPart... parts) {
        for (ModelPart part : parts) {
            part.m_104299_(stack);
        }
    }
}
