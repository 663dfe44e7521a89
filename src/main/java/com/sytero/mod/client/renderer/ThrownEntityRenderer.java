package com.sytero.mod.client.renderer;

import com.sytero.mod.entity.projectile.ThrownEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class ThrownEntityRenderer extends EntityRenderer<ThrownEntity> {

    public ThrownEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Renders nothing for the Thrown Item entity; this renderer only exists so the
     * entity has a registered renderer.
     *
     * @param entity          The Thrown Item entity to render
     * @param entityYaw       Entity's yaw rotation
     * @param partialTicks    Interpolation factor between game ticks
     * @param poseStack       Matrix stack for transformations
     * @param bufferSource    Buffer for render types
     * @param packedLight     Packed lighting information
     */
    @Override
    public void m_7392_(ThrownEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, @NotNull MultiBufferSource bufferSource, int packedLight) {}

    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull ThrownEntity entity) {
        // The render method draws nothing, so this texture is never sampled. A fixed path is
        // returned because the result is annotated @NotNull.
        return ResourceLocation.fromNamespaceAndPath("minecraft", "textures/misc/white.png");
    }
}
