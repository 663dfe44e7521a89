/*
 * Draws each entity riding a PurgatoriteFlowerEntity at the flower model's hand, as an extra layer
 * on the flower renderer. For each passenger it calls ClientEvent.releaseRenderingEntity, draws
 * the passenger through the stored dispatcher inside a pushed pose, then calls
 * ClientEvent.blockRenderingEntity, so that pair must stay around the draw.
 */
package com.sytero.mod.client.renderer.flower;

import com.sytero.mod.client.event.ClientEvent;
import com.sytero.mod.client.model.flower.PurgatoriteFlowerModel;
import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Render passengers held by the flower.
 */
    @OnlyIn(Dist.CLIENT)
    public class FlowerCatchEntityLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {

        /**
         * Dispatcher handed in by the renderer; passengers are drawn with their own renderers
         * through it, not with this layer's model.
         */
        private final EntityRenderDispatcher entityRenderer;

        public FlowerCatchEntityLayer(RenderLayerParent<T, M> renderer, EntityRenderDispatcher entityRenderer) {
            super(renderer);
            this.entityRenderer = entityRenderer;
        }

        @Override
        public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity,
                               float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {

            if (entity instanceof PurgatoriteFlowerEntity flower) {
                if (!flower.m_20160_()) return;
                // translateToHand exists only on PurgatoriteFlowerModel, so with any other parent
                // model no passengers are drawn.
                if (!(this.m_117386_() instanceof PurgatoriteFlowerModel<?> model)) return;

                for (Entity passenger : flower.m_20197_()) {
                    // Skips the passenger that is Minecraft.m_91087_().f_91074_ when the
                    // m_92176_().m_90612_() check holds; the skip comes before the release call,
                    // so that entity's block is left as it was.
                    if (passenger == Minecraft.m_91087_().f_91074_
                            && Minecraft.m_91087_().f_91066_.m_92176_().m_90612_()) {
                        continue;
                    }

                    // The release/block pair must wrap each draw; blockRenderingEntity below
                    // restores the block once this passenger has been drawn.
                    ClientEvent.releaseRenderingEntity(passenger.m_20148_());

                    poseStack.m_85836_();

                    model.translateToHand(poseStack);
                    // After translateToHand, shifts the passenger 0.5 units along negative Y in
                    // the hand's frame; the scale of 1 keeps its normal size.
                    poseStack.m_252880_(0.0F, -0.5F, 0.0F);
                    poseStack.m_85841_(1.0F, 1.0F, 1.0F);

                    // Zero offset and zero yaw, because the pose already holds the hand transform;
                    // popping afterwards keeps that transform from reaching the next passenger.
                    this.entityRenderer.m_114384_(passenger, 0.0D, 0.0D, 0.0D,
                            0.0F, partialTicks, poseStack, buffer, packedLight);

                    poseStack.m_85849_();

                    ClientEvent.blockRenderingEntity(passenger.m_20148_());
                }
            }
        }
    }
