/*
 * Draws AncientEyeEntity as an item: the context's ItemRenderer renders the entity's m_7846_ stack
 * in the GROUND display context. Before that, the pose gets a rotation from this.f_114476_ and a
 * fixed 180° turn about Axis.f_252529_, and the superclass runs afterwards. Very young entities
 * near the camera's entity are not drawn at all.
 */
package com.sytero.mod.client.renderer.projectile;

import com.sytero.mod.entity.projectile.AncientEyeEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;

import org.jetbrains.annotations.NotNull;

public class AncientEyeRenderer extends EntityRenderer<AncientEyeEntity> {
    private final ItemRenderer itemRenderer;
    public AncientEyeRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.m_174025_();
    }

    @Override
    public void m_7392_(@NotNull AncientEyeEntity pEntity, float pEntityYaw, float pPartialTicks, @NotNull PoseStack pPoseStack, @NotNull MultiBufferSource pBuffer, int pPackedLight) {
        // Skip the first ticks while the projectile is still right next to the camera.
        if (!(pEntity.f_19797_ < 2 && this.f_114476_.f_114358_.m_90592_().m_20280_(pEntity) < 12.25D)) {
            pPoseStack.m_85836_();
            pPoseStack.m_252781_(this.f_114476_.m_253208_());
            pPoseStack.m_252781_(Axis.f_252529_.m_252977_(180.0F));
            this.itemRenderer.m_269128_(pEntity.m_7846_(), ItemDisplayContext.GROUND, pPackedLight, OverlayTexture.f_118083_, pPoseStack, pBuffer, pEntity.m_9236_(), pEntity.m_19879_());
            pPoseStack.m_85849_();
            super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pPoseStack, pBuffer, pPackedLight);
        }
    }

    @NotNull
    @Override
    public ResourceLocation m_5478_(@NotNull AncientEyeEntity pEntity) {
        return TextureAtlas.f_118259_;
    }
}
