/*
 * Draws the lava bomb model twice at the entity's pose origin. The first pass uses the main
 * texture, and the second uses the same geometry with the glow texture through
 * ModRenderTypes.entityCutoutGlow. The animation is set once per frame, before both passes, so the
 * two layers line up.
 */
package com.sytero.mod.client.renderer.projectile;

import com.sytero.mod.client.model.projectile.LavaBombModel;
import com.sytero.mod.client.renderer.ModRenderTypes;
import com.sytero.mod.entity.projectile.LavaBombEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class LavaBombRenderer<T extends LavaBombEntity> extends EntityRenderer<T> {

    /**
     * Built once in the constructor from LAYER_LOCATION and reused for every entity and frame.
     */
    private final LavaBombModel<T> model;
    
    /**
     * Both textures live under the anka_mobs namespace, and TEXTURE_MAIN is also what m_5478_
     * returns.
     */
    private static final ResourceLocation TEXTURE_MAIN = ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/entity/projectile/lava_bomb.png");
    private static final ResourceLocation TEXTURE_GLOW = ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/entity/projectile/lava_bomb_glow.png");

    public LavaBombRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.model = new LavaBombModel<>(ctx.m_174023_(LavaBombModel.LAYER_LOCATION));
    }

    @Override
    @NotNull
    public ResourceLocation m_5478_(@NotNull T entity) {
        return TEXTURE_MAIN;
    }

    @Override
    public void m_7392_(@NotNull T entity, float entityYaw, float partialTicks, PoseStack stack, @NotNull MultiBufferSource bufferSource, int light) {
        stack.m_85836_();
        
        stack.m_85837_(0, 0, 0); 

        // Panggil setupAnim agar animasi berjalan di dalam model
        model.m_6973_(entity, 0, 0, entity.f_19797_ + partialTicks, 0, 0);
        
        // 1. Render Base Model
        VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110452_(TEXTURE_MAIN));
        // White tint at full opacity with the caller's light, so the texture's own colours show
        // unchanged.
        model.m_7695_(stack, vertexConsumer, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

        // 2. Render Glow Overlay
        VertexConsumer glowConsumer = bufferSource.m_6299_(ModRenderTypes.entityCutoutGlow(TEXTURE_GLOW));
        // Same light and white tint as the base pass, so the glow look comes only from the render
        // type and the glow texture.
        model.m_7695_(stack, glowConsumer, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        
        // The level is closed before the superclass call, so that call sees the stack as it was
        // passed in.
        stack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, stack, bufferSource, light);
    }
}
