/*
 * Draws the wraith heart item at the heart position of the wraith model each time the entity
 * renders. The pose is moved to the heart via the model's translateToHeart and turned 180 degrees.
 * While entity.f_20919_ is positive it is also jittered randomly. The item is then drawn in the
 * FIXED display context, and the pose change is undone so later layers are unaffected.
 */
package com.sytero.mod.client.renderer.wraith;

import com.sytero.mod.client.model.wraith.AncientWraithModel;
import com.sytero.mod.entity.boss.AncientWraithEntity;
import com.sytero.mod.init.ModItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class WraithHeartLayer<T extends AncientWraithEntity> extends RenderLayer<T, AncientWraithModel<T>> {

    private final ItemRenderer itemRenderer;

    public WraithHeartLayer(AncientWraithRenderer<T> renderer, ItemRenderer itemRenderer) {
        super(renderer);
        this.itemRenderer = itemRenderer;
    }

    @Override
    public void m_6494_(@NotNull PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight,
                         @NotNull T entity, float limbSwing, float limbSwingAmount,
                         float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {

        poseStack.m_85836_();

        // This must come before the rotation and the shake, so both apply in the heart's local
        // space.
        this.m_117386_().translateToHeart(poseStack);

        poseStack.m_252781_(Axis.f_252529_.m_252977_(180.0F));

        // Jitter grows with f_20919_ and is capped at 0.1 from 20 upward: a value of 10 gives
        // intensity 0.05, and each axis moves by (random - 0.5) * 0.05, drawn fresh from the
        // entity's random source every frame.
        if (entity.f_20919_ > 0) {
            float shakeIntensity = Math.min(entity.f_20919_ / 20.0f, 1.0f) * 0.1f;
            poseStack.m_252880_(
                (entity.m_217043_().m_188501_() - 0.5f) * shakeIntensity,
                (entity.m_217043_().m_188501_() - 0.5f) * shakeIntensity,
                (entity.m_217043_().m_188501_() - 0.5f) * shakeIntensity
            );
        }

        // A new stack is built every frame. The light argument is the fixed 15728880 rather than
        // packedLight, and the values of entity.m_9236_() and m_19879_() are passed as the last
        // two arguments.
        this.itemRenderer.m_269128_(
            new ItemStack(ModItem.WRAITH_HEART.get()),
            ItemDisplayContext.FIXED,
            15728880,
            OverlayTexture.f_118083_,
            poseStack,
            buffer,
            entity.m_9236_(),
            entity.m_19879_()
        );

        poseStack.m_85849_();
    }
}
