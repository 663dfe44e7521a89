/*
 * Renders the Ancient Wraith boss: a legacy or current model picked from LEGACY_MODEL and scaled
 * by 1.5, with held-item, heart, smash warning and birthday hat layers. m_7392_ writes a
 * retirement fade into the model's alpha field around the super call. Once f_20919_ passes 20, it
 * also draws a growing fan of light beams from a point 1.5 above the origin. Each beam is a
 * three-sided spike that the vertex helpers build from a white apex out to bluish rim corners with
 * 0 as the last colour value.
 */
package com.sytero.mod.client.renderer.wraith;

import com.sytero.mod.client.model.wraith.AncientWraithLegacyModel;
import com.sytero.mod.client.model.wraith.AncientWraithModel;
import com.sytero.mod.client.renderer.layer.BirthdayHatLayer;
import com.sytero.mod.config.SyteRoConfig;
import com.sytero.mod.entity.boss.AncientWraithEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

@OnlyIn(Dist.CLIENT)
public class AncientWraithRenderer<T extends AncientWraithEntity> extends MobRenderer<T, AncientWraithModel<T>> {
    
    /**
     * About 0.866; together with -0.5 and 1 it places the three rim corners 120 degrees apart on a
     * circle of radius width.
     */
    private static final float HALF_SQRT_3 = (float)(Math.sqrt(3.0) / 2.0);

    public AncientWraithRenderer(EntityRendererProvider.Context context) {
        // The model is fixed at construction, while m_5478_ rereads LEGACY_MODEL on each call.
        super(context, SyteRoConfig.LEGACY_MODEL.get()
                ? new AncientWraithLegacyModel<>(context.m_174023_(AncientWraithLegacyModel.LAYER_LOCATION))
                : new AncientWraithModel<>(context.m_174023_(AncientWraithModel.LAYER_LOCATION)), 1.125f);
        this.m_115326_(new AlphaItemInHandLayer<>(this, context.m_234598_()));
        this.m_115326_(new WraithHeartLayer<>(this, context.m_174025_()));
        this.m_115326_(new SmashWarningLayer<>(this));
        this.m_115326_(new BirthdayHatLayer<>(this, 0.5f));
    }

    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull T entity) {
        return SyteRoConfig.LEGACY_MODEL.get()
                ? ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/entity/boss/ancient_wraith/ancient_wraith_legacy.png")
                : ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/entity/boss/ancient_wraith/ancient_wraith.png");
    }

    @Override
    public void m_7546_(T entity, PoseStack poseStack, float partialTick) {
        poseStack.m_85841_(1.5F, 1.5F, 1.5F);
    }

    @Override
    protected @Nullable RenderType m_7225_(@NotNull T livingEntity, boolean bodyVisible, boolean translucent, boolean glowing) {
        ResourceLocation resourcelocation = this.m_5478_(livingEntity);
        return RenderType.m_110473_(resourcelocation);
    }

    @Override
    public void m_7392_(@NotNull T entity, float entityYaw, float partialTicks, @NotNull PoseStack stack, @NotNull MultiBufferSource bufferSource, int light) {
        
        // Fade the body out while retiring
        float retireAlpha = 1.0F;
        if (entity.updateRetire && entity.retireTick >= 40) {
            // This is the same fade curve as AlphaItemInHandLayer, 1 at retireTick 40 and 0 by 65,
            // so body and held items vanish together.
            retireAlpha = Math.max(0.0f, 1.0f - (entity.retireTick - 40.0f + partialTicks) / 25.0f);
        }
        
        if (retireAlpha <= 0.0f) return;

        // The alpha is set only for the super call and put back to 1 afterwards, because the one
        // model instance serves every wraith this renderer draws.
        this.m_7200_().alpha = retireAlpha;
        super.m_7392_(entity, entityYaw, partialTicks, stack, bufferSource, light);
        this.m_7200_().alpha = 1.0f;

        // Death animation: light beams radiating from the body
        if (entity.f_20919_ > 20) {
            // Progress runs from 0 at f_20919_ 20 to 1 at 90; at 55 it is 0.5.
            float deathProgress = (entity.f_20919_ - 20.0f + partialTicks) / 70.0f;
            deathProgress = Math.min(deathProgress, 1.0f);
            
            float fadeOut = 1.0f;
            if (entity.f_20919_ >= 80) {
                // Beam alpha stays at 255 until f_20919_ reaches 80, then falls to 0 over 15
                // ticks; at 87.5 it is 0.5, giving 127 below.
                fadeOut = Math.max(0.0f, 1.0f - (entity.f_20919_ - 80.0f + partialTicks) / 15.0f);
            }
            
            // The fixed seed gives the same sequence every frame, so beam k always gets the same
            // directions, length and width, and adding beams never moves earlier ones.
            RandomSource randomsource = RandomSource.m_216335_(432L);
            VertexConsumer vertexconsumer = bufferSource.m_6299_(RenderType.m_110502_());
            stack.m_85836_();
            stack.m_252880_(0.0F, 1.5F, 0.0F);
            // Growth is quadratic: at 0.5 progress this is 7.5, so the loop draws 8 beams (0 to
            // 7); at full progress it draws 30.
            float beamCount = deathProgress * deathProgress * 30.0f;

            for (int beam = 0; beam < beamCount; beam++) {
                // Rotations are not reset between beams, so each beam builds on the previous
                // beam's orientation; each beam consumes eight random values in a fixed order.
                stack.m_252781_(Axis.f_252529_.m_252977_(randomsource.m_188501_() * 360.0F));
                stack.m_252781_(Axis.f_252436_.m_252977_(randomsource.m_188501_() * 360.0F));
                stack.m_252781_(Axis.f_252403_.m_252977_(randomsource.m_188501_() * 360.0F));
                stack.m_252781_(Axis.f_252529_.m_252977_(randomsource.m_188501_() * 360.0F));
                stack.m_252781_(Axis.f_252436_.m_252977_(randomsource.m_188501_() * 360.0F));
                // The extra deathProgress * 90 turns the whole fan by up to 90 degrees as the
                // animation advances.
                stack.m_252781_(Axis.f_252403_.m_252977_(randomsource.m_188501_() * 360.0F + deathProgress * 90.0f));

                // Length spans 5 to 25 and width 1 to 3.
                float length = randomsource.m_188501_() * 20.0F + 5.0F;
                float width = randomsource.m_188501_() * 2.0F + 1.0F;
                Matrix4f matrix4f = stack.m_85850_().m_252922_();
                int alpha = (int)(255.0f * fadeOut);
                // Three triangles share the apex and use rim corners 2-3, 3-4 and 4-2, closing the
                // three sides of the spike.
                vertex01(vertexconsumer, matrix4f, alpha);
                vertex2(vertexconsumer, matrix4f, length, width);
                vertex3(vertexconsumer, matrix4f, length, width);
                vertex01(vertexconsumer, matrix4f, alpha);
                vertex3(vertexconsumer, matrix4f, length, width);
                vertex4(vertexconsumer, matrix4f, length, width);
                vertex01(vertexconsumer, matrix4f, alpha);
                vertex4(vertexconsumer, matrix4f, length, width);
                vertex2(vertexconsumer, matrix4f, length, width);
            }
            
            stack.m_85849_();
        }
    }

    @Override
    protected float m_6931_(T entity, float partialTick) {
        // Constant 0 for every entity and partial tick.
        return 0.0F;
    }

    @Override
    protected float m_6441_(T entity) {
        return 0.0F;
    }

    private static void vertex01(VertexConsumer vertexConsumer, Matrix4f matrix4f, int alpha) {
        // The apex sits at the origin in white with the fade alpha.
        vertexConsumer.m_252986_(matrix4f, 0.0F, 0.0F, 0.0F).m_6122_(255, 255, 255, alpha).m_5752_();
    }

    private static void vertex2(VertexConsumer vertexConsumer, Matrix4f matrix4f, float length, float width) {
        // The rim corners sit at height length with 100, 150, 255 and 0 as the last value, against
        // the apex's 255, 255, 255 and its alpha.
        vertexConsumer.m_252986_(matrix4f, -HALF_SQRT_3 * width, length, (-0.5F * width)).m_6122_(100, 150, 255, 0).m_5752_();
    }

    private static void vertex3(VertexConsumer vertexConsumer, Matrix4f matrix4f, float length, float width) {
        vertexConsumer.m_252986_(matrix4f, HALF_SQRT_3 * width, length, (-0.5F * width)).m_6122_(100, 150, 255, 0).m_5752_();
    }

    private static void vertex4(VertexConsumer vertexConsumer, Matrix4f matrix4f, float length, float width) {
        vertexConsumer.m_252986_(matrix4f, 0.0F, length, width).m_6122_(100, 150, 255, 0).m_5752_();
    }
}
