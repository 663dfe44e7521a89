/*
 * Draws the entity's item (entity.m_7846_()) with the item renderer in the GROUND context, turned
 * by the dispatcher's rotation, and uses no model or texture file of its own. m_5478_ simply
 * returns the atlas location TextureAtlas.f_118259_.
 */
package com.sytero.mod.client.renderer.projectile;

import com.sytero.mod.entity.projectile.PurgatoryEyeEntity;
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

/**
 * Renderer khusus — TIDAK ada model / texture file.
 */
public class PurgatoryEyeRenderer extends EntityRenderer<PurgatoryEyeEntity> {

    /**
     * Taken from the renderer context once and used for every frame.
     */
    private final ItemRenderer itemRenderer;

    public PurgatoryEyeRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.itemRenderer = ctx.m_174025_();
    }

    @Override
    public void m_7392_(@NotNull PurgatoryEyeEntity entity, float yaw, float partialTickTime,
                        @NotNull PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight) {

        // Skips drawing while f_19797_ is 0 or 1, but only if the distance measure to the
        // dispatcher's camera entity is under 12.25; farther entities draw from their first tick.
        if (entity.f_19797_ < 2 && this.f_114476_.f_114358_.m_90592_().m_20280_(entity) < 12.25) return;

        poseStack.m_85836_();
        // The dispatcher's rotation plus a 180-degree turn orient the item toward the view.
        poseStack.m_252781_(this.f_114476_.m_253208_());
        poseStack.m_252781_(Axis.f_252529_.m_252977_(180.0F));
        // The entity's level and m_19879_ value are passed through along with the caller's light
        // and the default overlay.
        this.itemRenderer.m_269128_(entity.m_7846_(), ItemDisplayContext.GROUND,
                packedLight, OverlayTexture.f_118083_, poseStack, buffer, entity.m_9236_(), entity.m_19879_());
        poseStack.m_85849_();

        super.m_7392_(entity, yaw, partialTickTime, poseStack, buffer, packedLight);
    }

    @Override
    @NotNull
    public ResourceLocation m_5478_(@NotNull PurgatoryEyeEntity entity) {
        return TextureAtlas.f_118259_;
    }
}
