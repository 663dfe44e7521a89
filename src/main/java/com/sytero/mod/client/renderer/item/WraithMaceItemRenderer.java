/*
 * Draws the mace item with its own baked model, choosing between two textures by
 * SyteRoConfig.LEGACY_MODEL on every call. getInstance builds one renderer on first use and
 * returns it afterwards; m_108829_ flips and shifts the pose, draws, then pops so the caller's
 * stack is restored.
 */
package com.sytero.mod.client.renderer.item;

import com.sytero.mod.client.model.item.WraithMaceItemModel;
import com.sytero.mod.config.SyteRoConfig;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

    /**
     * Mace item renderer; the texture follows the "Legacy Model" config option.
     */
    @OnlyIn(Dist.CLIENT)
    public class WraithMaceItemRenderer extends BlockEntityWithoutLevelRenderer {

        /**
         * Public constants; TEXTURE applies while the legacy option is off, LEGACY_TEXTURE while
         * it is on.
         */
        public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
                "anka_mobs", "textures/entity/boss/ancient_wraith/ancient_wraith.png");
        public static final ResourceLocation LEGACY_TEXTURE = ResourceLocation.fromNamespaceAndPath(
                "anka_mobs", "textures/entity/boss/ancient_wraith/ancient_wraith_legacy.png");

        /**
         * Null until getInstance first runs.
         */
        private static WraithMaceItemRenderer instance;

        private final WraithMaceItemModel<Entity> model;

        /**
         * Private so getInstance is the only way to get an instance; the model is baked once here
         * from WraithMaceItemModel.LAYER_LOCATION.
         */
        private WraithMaceItemRenderer() {
            super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
            this.model = new WraithMaceItemModel<>(
                    Minecraft.m_91087_().m_167973_().m_171103_(WraithMaceItemModel.LAYER_LOCATION));
        }

        public static WraithMaceItemRenderer getInstance() {
            if (instance == null) instance = new WraithMaceItemRenderer();
            return instance;
        }

        @Override
        public void m_108829_(ItemStack stack, ItemDisplayContext displayContext, PoseStack pose,
                             MultiBufferSource buffer, int packedLight, int packedOverlay) {

            // Flip 180° around X and Y.
            pose.m_85836_();
            pose.m_252781_(Axis.f_252529_.m_252977_(180.0F));
            pose.m_252781_(Axis.f_252436_.m_252977_(180.0F));

            // Translate: bring model to center in hand
            pose.m_85837_(-0.5, -1.35, 0.5);

            // The config is read on each draw, so toggling the option changes the texture on the
            // next frame without rebuilding the renderer or its model.
            VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110452_(
                    SyteRoConfig.LEGACY_MODEL.get() ? LEGACY_TEXTURE : TEXTURE));

            // Opaque white tint, so the chosen texture shows unchanged.
            model.m_7695_(pose, vertexConsumer, packedLight, packedOverlay,
                    1.0F, 1.0F, 1.0F, 1.0F);
            // Pops the pose pushed before the flip, undoing the rotations and the translation.
            pose.m_85849_();
        }
    }
