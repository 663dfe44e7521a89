/*
 * Draws PlatinumMeteorHammerEntity instances with a PlatinumMeteorHammerModel that the constructor
 * builds once from PlatinumMeteorHammerModel.LAYER_LOCATION, and every entity this renderer draws
 * shares it. The drawing method applies a translation, two rotations and a second translation to
 * pPoseStack. It then fetches a vertex consumer for the texture returned by m_5478_, hands both to
 * the model and calls the superclass. The texture and the value from m_6086_ are constants that
 * never depend on the entity.
 */
package com.sytero.mod.client.renderer.item.meteor_hammer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class PlatinumMeteorHammerRenderer<T extends PlatinumMeteorHammerEntity> extends EntityRenderer<T>{
    private final PlatinumMeteorHammerModel<T> model;
    public PlatinumMeteorHammerRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
        model = new PlatinumMeteorHammerModel<>(pContext.m_174023_(PlatinumMeteorHammerModel.LAYER_LOCATION));
    }

    @NotNull
    @Override
    public ResourceLocation m_5478_(@NotNull T pEntity) {
        return ResourceLocation.fromNamespaceAndPath("anka_mobs","textures/entity/platinum_meteor_hammer.png");
    }

    @Override
    protected int m_6086_(@NotNull T pEntity, @NotNull BlockPos pPos) {
        // Returns 15 whatever entity and position are passed.
        return 15;
    }

    @Override
    public void m_7392_(@NotNull T pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, @NotNull MultiBufferSource pBuffer, int pPackedLight) {
        pPoseStack.m_85836_();
        // The first offset is half the entity's m_20206_ value, applied before the rotations so
        // they pivot around that point rather than the entity origin.
        pPoseStack.m_85837_(0.0D,pEntity.m_20206_()/2.0D,0.0D);
        pPoseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(pPartialTicks, pEntity.f_19859_, pEntity.m_146908_()) - 90.0F));
        pPoseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(pPartialTicks, pEntity.f_19860_, pEntity.m_146909_()) + 90.0F));
        // Applied after both rotations, so the -1.25 shift runs along the rotated Y axis, not the
        // world's.
        pPoseStack.m_85837_(0.0D,-1.25D,0.0D);
        VertexConsumer vertexconsumer = pBuffer.m_6299_(RenderType.m_110458_(this.m_5478_(pEntity)));
        this.model.m_7695_(pPoseStack,vertexconsumer,pPackedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        pPoseStack.m_85849_();
        super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pPoseStack, pBuffer, pPackedLight);
    }
}
