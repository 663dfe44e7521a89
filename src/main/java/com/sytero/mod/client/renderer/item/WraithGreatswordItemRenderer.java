/*
 * Draws the greatsword item with its own baked model and a fixed texture instead of a flat item
 * model. A single instance is built lazily through getInstance and reused for every draw;
 * m_108829_ wraps its pose changes in a push and pop so the caller's stack is left as it was.
 */
package com.sytero.mod.client.renderer.item;

import com.sytero.mod.client.model.item.WraithGreatswordItemModel;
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

@OnlyIn(Dist.CLIENT)
public class WraithGreatswordItemRenderer extends BlockEntityWithoutLevelRenderer {

    /**
     * Null until the first getInstance call, which builds it; the constructor reads the running
     * Minecraft client.
     */
    private static WraithGreatswordItemRenderer instance;

    private final WraithGreatswordItemModel<Entity> model;

    /**
     * Private so instances come only from getInstance; the model is baked here from
     * WraithGreatswordItemModel.LAYER_LOCATION.
     */
    private WraithGreatswordItemRenderer() {
        super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
        this.model = new WraithGreatswordItemModel<>(
                Minecraft.m_91087_().m_167973_().m_171103_(WraithGreatswordItemModel.LAYER_LOCATION)
        );
    }

    public static WraithGreatswordItemRenderer getInstance() {
        if (instance == null) {
            instance = new WraithGreatswordItemRenderer();
        }
        return instance;
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext displayContext, PoseStack pose, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        
        pose.m_85836_();
        pose.m_252781_(Axis.f_252529_.m_252977_(180.0F));
        pose.m_252781_(Axis.f_252436_.m_252977_(180.0F));
        // Applied after both 180° turns, so the offset is measured in the flipped frame.
        pose.m_85837_(-0.5, -1.35, 0.5);

        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110452_(
                ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/entity/boss/ancient_wraith/wraith_greatsword.png")
        ));
        
        // White, fully opaque tint, so the texture colours are drawn unchanged.
        model.m_7695_(pose, vertexConsumer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
        
        pose.m_85849_();
    }
}
