package com.sytero.mod.client.renderer;

import com.sytero.mod.client.model.SoulSkeletonModel;
import com.sytero.mod.client.renderer.layer.BirthdayHatLayer;
import com.sytero.mod.config.SyteRoConfig;
import com.sytero.mod.entity.SoulSkeletonEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class SoulSkeletonRenderer<T extends SoulSkeletonEntity> extends MobRenderer<T, SoulSkeletonModel<T>> {

    public SoulSkeletonRenderer(EntityRendererProvider.Context context) {
        super(context, new SoulSkeletonModel<>(context.m_174023_(SoulSkeletonModel.LAYER_LOCATION)), 0.5f);
        // Layers go in this order: held item, then the nine armor layers, then the hat.
        this.m_115326_(new ItemInHandLayer(this, context.m_234598_()));
        SkeletonArmorLayer.addCustomArmorLayers(this, context, SoulSkeletonModel.LAYER_LOCATION_I, SoulSkeletonModel.LAYER_LOCATION_O);
        this.m_115326_(new BirthdayHatLayer<>(this, 0.5f));
    }

    /**
     * Renders the Soul Skeleton entity.
     *
     * If the entity has a spawn process and has not finished spawning, its spawn animation
     * is started unless it is already playing; rendering then proceeds as usual.
     *
     * @param entity The Soul Skeleton entity being rendered
     * @param entityYaw The yaw rotation of the entity
     * @param partialTicks The interpolation progress between client ticks
     * @param poseStack The pose stack handling transformations for rendering
     * @param buffer The buffer source for rendering elements
     * @param packedLight The combined light level affecting brightness of rendered object
     */
    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight) {
    	// Checked on every render call until isSpawned is true. Entities without a spawn process
    	// skip this entirely.
    	if(entity.hasSpawnProcess() && !entity.isSpawned()) entity.playAnimationIfStopped(entity.SPAWN);
    	super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull T entity) {
        // The config value is read on every call, so a change to LEGACY_MODEL takes effect on the
        // next call with no renderer rebuild.
        return SyteRoConfig.LEGACY_MODEL.get()
        ? ResourceLocation.withDefaultNamespace("textures/entity/skeleton/skeleton.png")
        : ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/entity/soul_skeleton.png");
    }

}
