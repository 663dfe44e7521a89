/*
 * Draws the flower model a second time with an emissive texture whose alpha pulses with the
 * entity's tick count and fades to zero as f_20919_ climbs to 35. The texture is handed in by the
 * renderer and kept by GlowLayer, which exposes it as this.texture.
 */
package com.sytero.mod.client.renderer.flower;

import com.sytero.mod.client.model.flower.PurgatoriteFlowerModel;
import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

import vzling.lib.client.renderer.VzlingRenderType;
import vzling.lib.client.renderer.layer.GlowLayer;

/**
 * Emissive glow layer for the Purgatorite Flower.
 *
 * Behaviour:
 *   - Flicker: constant |sin| oscillation (never fully off) so the flower feels alive.
 *   - Death: alpha fades to 0 over the first 35 ticks of the death animation.
 */
    public class FlowerGlowLayer<T extends PurgatoriteFlowerEntity> extends GlowLayer<T, PurgatoriteFlowerModel<T>> {

        public FlowerGlowLayer(RenderLayerParent<T, PurgatoriteFlowerModel<T>> parent, ResourceLocation texture) {
            super(parent, texture);
        }

        @Override
        public void m_6494_(@NotNull PoseStack stack, @NotNull MultiBufferSource bufferSource,
                            int light, @NotNull T entity,
                            float limbSwing, float limbSwingAmount,
                            float partialTicks, float ageInTicks,
                            float netHeadYaw, float headPitch) {

            // ── Flicker ────────────────────────────────────────────────────────
            float time  = entity.f_19797_ + partialTicks;
            // |sin| runs from 0 to 1, so alpha stays between 0.35 and 1.0, peaking every π/0.025 ≈
            // 126 ticks; at time 0 it is 0.35, and near time 62.8 it is about 1.0.
            float alpha = 0.35F + (float) Math.abs(Math.sin(time * 0.025)) * 0.65F;

            // ── Death fade ─────────────────────────────────────────────────────
            if (entity.f_20919_ > 0) {
                // Example: f_20919_ of 14 gives 0.4, so alpha is scaled by 0.6; at 35 and above
                // the factor is 0 and the glow is gone.
                float deathProgress = Math.min(entity.f_20919_ / 35.0F, 1.0F);
                alpha *= (1.0F - deathProgress);
            }
            // The clamp keeps alpha in 0 to 1 before it is handed to the model.
            alpha = Mth.m_14036_(alpha, 0.0F, 1.0F);

            VertexConsumer consumer = bufferSource.m_6299_(
                    VzlingRenderType.eyes(this.texture));
            this.m_117386_().m_7695_(stack, consumer, light,
                    OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, alpha);
        }
    }
