/*
 * Client-only model for a DemagicSkullEntity with a head cube, upper teeth, a tilted mouth
 * carrying lower teeth, and two cubeless tear markers. createBodyLayer declares the part tree that
 * the constructor looks up by name. Each animation setup call plays the entity's idle state and
 * hides both teeth parts. It then writes tear1Pos and tear2Pos on the entity from the tear
 * markers' offsets, scaled and shifted before being added to the entity position. Walking is
 * animated separately from limb swing through setupWalkAnimation.
 */
package com.sytero.mod.client.model.skull;

import com.sytero.mod.client.animation.skull.DemagicSkullAnimation;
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
public class DemagicSkullModel<T extends DemagicSkullEntity> extends AnimatableEntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("anka_mobs", "demagic_skull"), "main");
    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart tear1;
    private final ModelPart tear2;
    private final ModelPart teeth1;
    private final ModelPart mouth;
    private final ModelPart teeth2;

    public DemagicSkullModel(ModelPart root) {
        // Lookups follow createBodyLayer's tree: teeth2 hangs under mouth, not under head, so it
        // must be fetched from mouth.
        this.root = root.m_171324_("root");
        this.head = this.root.m_171324_("head");
        this.tear1 = head.m_171324_("tear1");
        this.tear2 = head.m_171324_("tear2");
        this.teeth1 = head.m_171324_("teeth1");
        this.mouth = head.m_171324_("mouth");
        this.teeth2 = mouth.m_171324_("teeth2");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 6.0F, 0.0F));

        // The last two head cubes share one box and differ only in texture offset and a 0.5
        // deformation, so the second draws as an outer shell around the first.
        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(96, 24).m_171488_(3.0F, -8.0F, -11.0F, 6.0F, 4.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(96, 31).m_171488_(-9.0F, -8.0F, -11.0F, 6.0F, 4.0F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 0).m_171488_(-12.0F, -17.0F, -11.0F, 24.0F, 21.0F, 24.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 45).m_171488_(-12.0F, -17.0F, -11.0F, 24.0F, 21.0F, 24.0F, new CubeDeformation(0.5F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        head.m_171599_("tear1", CubeListBuilder.m_171558_(), PartPose.m_171419_(7.0F, -4.0F, -12.0F));

        head.m_171599_("tear2", CubeListBuilder.m_171558_(), PartPose.m_171419_(-7.0F, -4.0F, -12.0F));

        head.m_171599_("teeth1", CubeListBuilder.m_171558_().m_171514_(96, 0).m_171488_(-10.5F, -1.5F, -4.5F, 21.0F, 3.0F, 9.0F, new CubeDeformation(0.1F)), PartPose.m_171419_(0.0F, 4.5F, -4.5F));

        // mouth is tilted 0.1309 radians, about 7.5 degrees, about the x axis. teeth2, as its
        // child, inherits that tilt.
        PartDefinition mouth = head.m_171599_("mouth", CubeListBuilder.m_171558_()
                .m_171514_(64, 90).m_171488_(-11.0F, 0.0F, -3.0F, 22.0F, 10.0F, 6.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 90).m_171488_(-11.0F, 6.0F, -13.0F, 22.0F, 4.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.5F, 2.5F, 0.1309F, 0.0F, 0.0F));

        mouth.m_171599_("teeth2", CubeListBuilder.m_171558_().m_171514_(96, 12).m_171488_(-10.5F, -1.5F, -4.5F, 21.0F, 3.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 4.5F, -7.5F));

        return LayerDefinition.m_171565_(meshdefinition, 256, 256);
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
        // animate runs first, so the parts already hold this frame's idle pose when they are
        // passed to ESModelUtil below.
        this.animate(entity.IDLE.getState(), DemagicSkullAnimation.IDLE, ageInTicks);
        // Both teeth parts are hidden on every call, whatever was set before.
        setAllVisible(teeth1, false);
        setAllVisible(teeth2, false);
        float partialTick = Mth.m_14187_(ageInTicks);
        Vec3 entityPos = entity.m_20318_(partialTick);
        float yaw = Mth.m_14179_(partialTick, entity.f_20884_, entity.f_20883_);
        // Each list is the chain from root to one tear marker in parent-to-child order, mirroring
        // createBodyLayer.
        Vec3 offset = ESModelUtil.getModelPartOffsetPosition(entity, yaw, List.of(root(), head, tear1));
        Vec3 offset2 = ESModelUtil.getModelPartOffsetPosition(entity, yaw, List.of(root(), head, tear2));
        // Both offsets get the same 1.5 and -0.75 adjustment, so tear1 and tear2 stay consistent
        // with each other. The result differs from the raw marker offsets the legacy model uses.
        offset = offset.m_82490_(1.5).m_82520_(0.0, -0.75, 0.0);
        offset2 = offset2.m_82490_(1.5).m_82520_(0.0, -0.75, 0.0);
        entity.tear1Pos = entityPos.m_82549_(offset);
        entity.tear2Pos = entityPos.m_82549_(offset2);
    }

    /**
     * Applies the flag to the given part and to each part in its part listing, so a whole subtree
     * is shown or hidden at once.
     */
    private void setAllVisible(ModelPart modelRenderer, boolean visible) {
        modelRenderer.f_104207_ = visible;
        modelRenderer.m_171331_().forEach(modelPart -> modelPart.f_104207_ = visible);
    }

    @Override
    public void setupWalkAnimation(T entity, float limbSwing, float limbSwingAmount) {
        this.animateWalk(DemagicSkullAnimation.MOVE, limbSwing, limbSwingAmount, 1.0F, 2.0F);
    }
}
