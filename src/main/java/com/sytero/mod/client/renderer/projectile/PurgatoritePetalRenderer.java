/*
 * Draws the petal model in one pass, turned to match the entity's travel angles. The pose is
 * lifted to half the entity's height and turned by yaw and then pitch, each taken for this frame
 * from the previous and current values with partialTicks. It is then scaled by 1.5 and shifted
 * down 1.25 in the scaled space.
 */
package com.sytero.mod.client.renderer.projectile;

import com.sytero.mod.client.model.projectile.PurgatoritePetalModel;
import com.sytero.mod.entity.projectile.PurgatoritePetalEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class PurgatoritePetalRenderer<T extends PurgatoritePetalEntity> extends EntityRenderer<T> {

    /**
     * Created once from LAYER_LOCATION in the constructor and shared by every petal drawn.
     */
    private final PurgatoritePetalModel<T> model;

    public PurgatoritePetalRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.model = new PurgatoritePetalModel<>(ctx.m_174023_(PurgatoritePetalModel.LAYER_LOCATION));
    }

    @Override
    @NotNull
    public ResourceLocation m_5478_(@NotNull T entity) {
        return ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/entity/projectile/purgatorite_petal.png");
    }

    @Override
    public void m_7392_(@NotNull T entity, float entityYaw, float partialTicks, PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();

        // Half the entity's height, so the turns below pivot around the middle of its box instead
        // of its feet.
        poseStack.m_85837_(0.0, entity.m_20206_() / 2.0, 0.0);
        // The constant -90 on yaw and +90 on pitch are added to the entity's angles; yaw is
        // applied first, so pitch turns about the already-turned axes.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_()) - 90.0F));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_()) + 90.0F));
        
        poseStack.m_85841_(1.5f, 1.5f, 1.5f); 
        // Scaling comes before this shift, so the -1.25 moves 1.875 world units along the turned
        // axis.
        poseStack.m_85837_(0.0, -1.25, 0.0); 

        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110458_(this.m_5478_(entity)));
        this.model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

        // The level is closed before the superclass call, so that call works on the untouched
        // stack.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
