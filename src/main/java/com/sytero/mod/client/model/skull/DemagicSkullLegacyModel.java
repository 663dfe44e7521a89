/*
 * Client-only model for a DemagicSkullEntity, built from a part tree whose root, head and two
 * cubeless tear marker parts are looked up in the constructor. createBodyLayer declares that tree,
 * and the constructor must find the same part names it declares. Each animation setup call turns
 * the tear markers into world positions and writes them to the entity's tear1Pos and tear2Pos
 * fields. It does this by adding offsets from ESModelUtil to the entity's position at the frame's
 * partial tick. No animation is applied here beyond the superclass call.
 */
package com.sytero.mod.client.model.skull;

import com.sytero.mod.client.util.ESModelUtil;
import com.sytero.mod.entity.boss.DemagicSkullEntity;

import java.util.List;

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
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

import vzling.lib.client.model.entity.AnimatableEntityModel;

@OnlyIn(Dist.CLIENT)
public class DemagicSkullLegacyModel<T extends DemagicSkullEntity> extends AnimatableEntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("anka_mobs", "demagic_skull_legacy"), "main");
    private final ModelPart root;
    private final ModelPart head;
    /**
     * Marker parts with no cubes; only their poses in createBodyLayer matter, since those poses
     * decide where the tear positions land.
     */
    private final ModelPart tear1;
    private final ModelPart tear2;

    /**
     * Expects the baked tree from createBodyLayer: root, then head under root, then tear1 and
     * tear2 under head. head1 and its children are not held as fields.
     */
    public DemagicSkullLegacyModel(ModelPart root) {
        this.root = root.m_171324_("root");
        this.head = this.root.m_171324_("head");
        this.tear1 = head.m_171324_("tear1");
        this.tear2 = head.m_171324_("tear2");
    }

    public ModelPart root() {
        return root;
    }

    public ModelPart getHead() {
        return head;
    }

    @Override
    public void m_6973_(@NotNull T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // partialTick is derived from ageInTicks, so the position and yaw below describe the frame
        // being drawn rather than the last whole tick.
        float partialTick = Mth.m_14187_(ageInTicks);
        Vec3 entityPos = entity.m_20318_(partialTick);
        // Body yaw for this frame comes from the entity's previous and current rotation fields and
        // partialTick. It is passed to ESModelUtil so the offsets turn with the body.
        float yaw = Mth.m_14179_(partialTick, entity.f_20884_, entity.f_20883_);
        // Each list is the part chain from root down to one tear marker, in parent-to-child order,
        // matching createBodyLayer. Moving a tear in the hierarchy means editing these lists too.
        Vec3 offset = ESModelUtil.getModelPartOffsetPosition(entity, yaw, List.of(root(), head, tear1));
        Vec3 offset2 = ESModelUtil.getModelPartOffsetPosition(entity, yaw, List.of(root(), head, tear2));
        // The offsets are added to the entity position unchanged, with no extra scaling in this
        // model.
        entity.tear1Pos = entityPos.m_82549_(offset);
        entity.tear2Pos = entityPos.m_82549_(offset2);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // root is posed 6 down and head 18 below root, so head's origin ends up 24 from the mesh
        // origin.
        PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 6.0F, 0.0F));

        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 18.0F, 0.0F));

        // head1 holds the skull shell. Its pose of (-0.0714, -24.7857, 3.2857) is exactly
        // cancelled by the (0.0714, 24.7857, -3.2857) poses of lower_jaw, face and cover. As a
        // result, their cube coordinates are effectively written in head's frame.
        PartDefinition head1 = head.m_171599_("head1", CubeListBuilder.m_171558_().m_171514_(0, 76).m_171488_(-11.9286F, -16.2143F, 5.7143F, 24.0F, 25.0F, 9.0F, new CubeDeformation(0.0F))
                .m_171514_(66, 76).m_171488_(-17.9286F, -16.2143F, -12.2857F, 6.0F, 20.0F, 22.0F, new CubeDeformation(0.0F))
                .m_171514_(74, 8).m_171488_(12.0714F, -16.2143F, -12.2857F, 6.0F, 20.0F, 22.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 110).m_171488_(-9.9286F, 7.7857F, -0.2857F, 21.0F, 10.0F, 9.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 0).m_171488_(-12.9286F, -22.2143F, -13.2857F, 26.0F, 8.0F, 22.0F, new CubeDeformation(0.1F))
                .m_171514_(104, 55).m_171488_(-14.9286F, 3.7857F, -15.2857F, 5.0F, 14.0F, 21.0F, new CubeDeformation(0.05F))
                .m_171514_(101, 97).m_171488_(9.0714F, 3.7857F, -15.2857F, 5.0F, 14.0F, 21.0F, new CubeDeformation(0.05F)), PartPose.m_171419_(-0.0714F, -24.7857F, 3.2857F));

        head1.m_171599_("lower_jaw", CubeListBuilder.m_171558_().m_171514_(47, 52).m_171488_(-10.5F, -7.0F, -14.0F, 20.0F, 5.0F, 19.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0714F, 24.7857F, -3.2857F));

        PartDefinition face = head1.m_171599_("face", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0714F, 24.7857F, -3.2857F));

        // face and all its children have zero poses, so their cubes also sit in head's frame.
        face.m_171599_("forehead", CubeListBuilder.m_171558_().m_171514_(108, 0).m_171488_(-13.0F, -42.0F, -16.0F, 25.0F, 6.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        face.m_171599_("eye_part", CubeListBuilder.m_171558_().m_171514_(74, 0).m_171488_(-11.0F, -36.0F, -16.0F, 3.0F, 4.0F, 5.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 0).m_171488_(-3.0F, -36.0F, -16.0F, 6.0F, 10.0F, 5.0F, new CubeDeformation(0.0F))
                .m_171514_(57, 30).m_171488_(7.0F, -36.0F, -16.0F, 3.0F, 4.0F, 5.0F, new CubeDeformation(0.0F))
                .m_171514_(108, 14).m_171488_(-13.0F, -26.0F, -16.0F, 25.0F, 6.0F, 8.0F, new CubeDeformation(0.0F))
                .m_171514_(130, 28).m_171488_(-17.0F, -36.0F, -16.0F, 6.0F, 11.0F, 7.0F, new CubeDeformation(0.0F))
                .m_171514_(60, 118).m_171488_(10.0F, -36.0F, -16.0F, 6.0F, 11.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        PartDefinition mouth = face.m_171599_("mouth", CubeListBuilder.m_171558_().m_171514_(0, 129).m_171488_(-11.0F, -10.0F, -16.0F, 21.0F, 6.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        mouth.m_171599_("mouth2", CubeListBuilder.m_171558_().m_171514_(132, 90).m_171488_(-13.0F, -20.0F, -16.0F, 4.0F, 6.0F, 8.0F, new CubeDeformation(0.0F))
                .m_171514_(78, 129).m_171488_(8.0F, -20.0F, -16.0F, 4.0F, 6.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // cover gets a deformation of -0.2, which shrinks its 24 by 32 by 9 box slightly on each
        // side instead of growing it.
        head1.m_171599_("cover", CubeListBuilder.m_171558_().m_171514_(0, 30).m_171488_(-12.0F, -41.0F, -11.0F, 24.0F, 32.0F, 9.0F, new CubeDeformation(-0.2F)), PartPose.m_171419_(0.0714F, 24.7857F, -3.2857F));

        // tear1 and tear2 mirror each other at x = 7 and x = -7, at the same height of -28 and
        // depth of -12 relative to head.
        head.m_171599_("tear1", CubeListBuilder.m_171558_(), PartPose.m_171419_(7.0F, -28.0F, -12.0F));

        head.m_171599_("tear2", CubeListBuilder.m_171558_(), PartPose.m_171419_(-7.0F, -28.0F, -12.0F));

        // Every texture offset above assumes a 256 by 256 texture, so this size must match the
        // texture image.
        return LayerDefinition.m_171565_(meshdefinition, 256, 256);
    }
}
