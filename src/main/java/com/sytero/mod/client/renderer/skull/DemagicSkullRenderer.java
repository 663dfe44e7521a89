/*
 * Renders the Demagic Skull boss on the client, choosing between a legacy and a current model from
 * SyteRoConfig.LEGACY_MODEL. The constructor fixes the model, a SkullGlowLayer and a
 * BirthdayHatLayer from that flag, while the texture lookup, the 1.5 scale in m_7546_ and the
 * -0.75 vertical shift in m_7392_ read the flag again on every call. The texture also depends on
 * entity.getPhase(), with phase 2 using the enchanted set, and m_7225_ builds its RenderType from
 * that same texture.
 */
package com.sytero.mod.client.renderer.skull;

import com.sytero.mod.client.model.skull.DemagicSkullLegacyModel;
import com.sytero.mod.client.model.skull.DemagicSkullModel;
import com.sytero.mod.client.renderer.layer.BirthdayHatLayer;
import com.sytero.mod.config.SyteRoConfig;
import com.sytero.mod.entity.boss.DemagicSkullEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@OnlyIn(Dist.CLIENT)
public class DemagicSkullRenderer<T extends DemagicSkullEntity> extends MobRenderer<T, EntityModel<T>> {

    public DemagicSkullRenderer(EntityRendererProvider.Context context) {
        // The model is chosen once here, and the glow texture and hat argument below are picked
        // from the same flag, so all three match as long as the flag keeps its value.
        super(context, SyteRoConfig.LEGACY_MODEL.get()
                ? new DemagicSkullLegacyModel<>(context.m_174023_(DemagicSkullLegacyModel.LAYER_LOCATION))
                : new DemagicSkullModel<>(context.m_174023_(DemagicSkullModel.LAYER_LOCATION)), 0.75f);
        this.m_115326_(new SkullGlowLayer<>(this, SyteRoConfig.LEGACY_MODEL.get()
                ? ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/entity/boss/demagic_skull/demagic_skull_legacy_glow.png")
                : ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/entity/boss/demagic_skull/demagic_skull_glow.png")));
        this.m_115326_(new BirthdayHatLayer<>(this, SyteRoConfig.LEGACY_MODEL.get() ? 2.95F : 1.07F));
    }

    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull T entity) {
        // The flag is read on each call rather than cached. Any phase other than 2, including 0 or
        // 1, gets the plain texture.
        boolean isLegacy = SyteRoConfig.LEGACY_MODEL.get();
        
        // Phase 2 uses the enchanted texture set
        if (entity.getPhase() == 2) {
            return isLegacy
                    ? ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/entity/boss/demagic_skull/demagic_skull_legacy_enchanted.png")
                    : ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/entity/boss/demagic_skull/demagic_skull_enchanted.png");
        } else {
            return isLegacy
                    ? ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/entity/boss/demagic_skull/demagic_skull_legacy.png")
                    : ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/entity/boss/demagic_skull/demagic_skull.png");
        }
    }

    @Override
    public void m_7546_(T entity, PoseStack poseStack, float partialTick) {
        // Only the current model is scaled by 1.5 on all three axes; the legacy model is drawn at
        // its own size.
        if (!SyteRoConfig.LEGACY_MODEL.get()) {
            poseStack.m_85841_(1.5F, 1.5F, 1.5F);
        }
    }

    @Override
    protected @Nullable RenderType m_7225_(@NotNull T livingEntity, boolean bodyVisible, boolean translucent, boolean glowing) {
        // The three boolean flags are ignored: every call gets m_110473_ of the texture from
        // m_5478_, so the phase 2 swap applies here too.
        ResourceLocation resourcelocation = this.m_5478_(livingEntity);
        return RenderType.m_110473_(resourcelocation);
    }

    @Override
    public void m_7392_(@NotNull T entity, float entityYaw, float partialTicks, @NotNull PoseStack stack, @NotNull MultiBufferSource bufferSource, int light) {
        
        if (SyteRoConfig.LEGACY_MODEL.get()) {
            super.m_7392_(entity, entityYaw, partialTicks, stack, bufferSource, light);
        } else {
            // The new model is scaled up, so shift it down to stay on the ground
            stack.m_85836_();
            // The -0.75 shift comes after m_85836_ and is closed by m_85849_ once the super call
            // returns, so neither the legacy branch nor later users of the stack see it.
            stack.m_85837_(0.0D, -0.75D, 0.0D);
            super.m_7392_(entity, entityYaw, partialTicks, stack, bufferSource, light);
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
}
