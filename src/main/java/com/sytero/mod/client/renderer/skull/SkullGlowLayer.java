/*
 * Draws the Demagic Skull's glow texture, the texture field inherited from GlowLayer, through
 * VzlingRenderType.eyes with an alpha that pulses over time and drops to zero as f_20919_ grows.
 */
package com.sytero.mod.client.renderer.skull;

import com.sytero.mod.entity.boss.DemagicSkullEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

import vzling.lib.client.renderer.VzlingRenderType;
import vzling.lib.client.renderer.layer.GlowLayer;

public class SkullGlowLayer<T extends DemagicSkullEntity> extends GlowLayer<T, EntityModel<T>> {
    
    public SkullGlowLayer(RenderLayerParent<T, EntityModel<T>> renderLayerParent, ResourceLocation glowTexture) {
        super(renderLayerParent, glowTexture);
    }

    @Override
    public void m_6494_(@NotNull PoseStack stack, @NotNull MultiBufferSource bufferSource, int light, @NotNull T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // Pulsing glow that fades out while the entity dies
        float time = entity.f_19797_ + partialTicks;
        // |sin| repeats every pi/0.025, about 125.7 ticks, so alpha swings between 0.5 at time 0
        // and 1.0 near time 62.8.
        float alpha = 0.5f + (float)Math.abs(Math.sin(time * 0.025)) * 0.5f;
        
        if (entity.f_20919_ > 0) {
            // An f_20919_ of 14 gives 0.4 progress and scales alpha by 0.6; at 35 or more the
            // factor is 0.
            float deathProgress = Math.min((float)entity.f_20919_ / 35.0f, 1.0f);
            alpha *= (1.0f - deathProgress);
        }
        // The clamp keeps the result within 0 to 1 before it is passed to m_7695_.
        alpha = Mth.m_14036_(alpha, 0.0F, 1.0F);
        
        VertexConsumer vertexconsumer = bufferSource.m_6299_(VzlingRenderType.eyes(this.texture));
        this.m_117386_().m_7695_(stack, vertexconsumer, light, OverlayTexture.f_118083_, 1f, 1f, 1f, alpha);
    }
}
