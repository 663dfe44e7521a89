package com.sytero.mod.client.renderer.flower;

import com.sytero.mod.client.model.flower.PurgatoriteFlowerLegacyModel;
import com.sytero.mod.client.model.flower.PurgatoriteFlowerLegacyPhase3Model;
import com.sytero.mod.client.model.flower.PurgatoriteFlowerModel;
import com.sytero.mod.client.model.flower.PurgatoriteFlowerPhase3Model;
import com.sytero.mod.client.renderer.layer.BirthdayHatLayer;
import com.sytero.mod.config.SyteRoConfig;
import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Renderer for the Purgatorite Flower.
 * model is live reference, set at render start.
 *
 * <p>Config "Legacy Model" toggle ({@code SyteRoConfig.LEGACY_MODEL}).</p>
 *
 * <p>When legacy mode is ON:</p>
 * <ul>
 *   <li>{@link #legacyModel} / {@link #legacyPhase3Model} are selected instead of
 *       {@link #normalModel}/{@link #phase3Model}.</li>
 *   <li>Texture paths swap from {@code purgatorite_flower.png} →
 *       {@code purgatorite_flower_legacy.png} (and the legacy phase3 variant
 *       for {@code getPhase() == 3}).</li>
 *   <li>{@link FlowerGlowLayer} binds the matching legacy-glow texture
 *       ({@code purgatorite_flower_legacy_glow.png}).</li>
 * </ul>
 *
 * <p>The constructor builds all models once, and {@link #m_7392_} picks
 * {@link #f_115290_} per-frame depending on the current config value and
 * entity phase. The glow texture is chosen once in the constructor.</p>
 */
    @OnlyIn(Dist.CLIENT)
    public class PurgatoriteFlowerRenderer<T extends PurgatoriteFlowerEntity> extends MobRenderer<T, PurgatoriteFlowerModel<T>> {

        /** Normal non-legacy model. */
        private final PurgatoriteFlowerModel<T> normalModel;
        /** Legacy model. */
        private final PurgatoriteFlowerModel<T> legacyModel;
        /** Normal phase-3 model. */
        private final PurgatoriteFlowerModel<T> phase3Model;
        /** Legacy phase-3 model. */
        private final PurgatoriteFlowerModel<T> legacyPhase3Model;

        /**
         * Client time (tick plus partial tick) at which each entity id entered the vanish window.
         * An entry is dropped when that entity is rendered outside the window again.
         */
        private final Map<Integer, Float> vanishStart = new HashMap<>();

        public PurgatoriteFlowerRenderer(EntityRendererProvider.Context context) {
            // This model only serves until the first frame, since m_7392_ overwrites f_115290_
            // every frame. 1.125 is the shadow radius.
            super(context, SyteRoConfig.LEGACY_MODEL.get()
                            ? new PurgatoriteFlowerLegacyModel<>(context.m_174023_(PurgatoriteFlowerLegacyModel.LAYER_LOCATION))
                            : new PurgatoriteFlowerModel<>(context.m_174023_(PurgatoriteFlowerModel.LAYER_LOCATION)),
                    1.125F);

            // All four models are baked up front, so the per-frame switch is only a field
            // assignment.
            this.normalModel       = new PurgatoriteFlowerModel<>(context.m_174023_(PurgatoriteFlowerModel.LAYER_LOCATION));
            this.legacyModel       = new PurgatoriteFlowerLegacyModel<>(context.m_174023_(PurgatoriteFlowerLegacyModel.LAYER_LOCATION));
            this.phase3Model       = new PurgatoriteFlowerPhase3Model<>(context.m_174023_(PurgatoriteFlowerPhase3Model.LAYER_LOCATION));
            this.legacyPhase3Model = new PurgatoriteFlowerLegacyPhase3Model<>(context.m_174023_(PurgatoriteFlowerLegacyPhase3Model.LAYER_LOCATION));

            // FlowerGlowLayer.texture must match the active geometry's UV map.
            ResourceLocation glowTex = SyteRoConfig.LEGACY_MODEL.get()
                    ? ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/entity/boss/purgatorite_flower/purgatorite_flower_legacy_glow.png")
                    : ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/entity/boss/purgatorite_flower/purgatorite_flower_glow.png");
            // Layers run in the order added: glow, then held passengers, then the hat.
            m_115326_(new FlowerGlowLayer<>(this, glowTex));
            m_115326_(new FlowerCatchEntityLayer<>(this, context.m_174022_()));
            // Birthday hat layer.
            m_115326_(new BirthdayHatLayer<>(this, 1.0F));
        }

        @Override
        @NotNull
        public ResourceLocation m_5478_(@NotNull T entity) {
            // Follows the same legacy and phase choice as m_7392_, so the texture's UVs match the
            // selected model.
            boolean legacy = SyteRoConfig.LEGACY_MODEL.get();
            if (entity.getPhase() == 3) {
                return legacy
                        ? ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/entity/boss/purgatorite_flower/purgatorite_flower_legacy_phase3.png")
                        : ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/entity/boss/purgatorite_flower/purgatorite_flower_phase3.png");
            }
            return legacy
                    ? ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/entity/boss/purgatorite_flower/purgatorite_flower_legacy.png")
                    : ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/entity/boss/purgatorite_flower/purgatorite_flower.png");
        }

        @Nullable
        @Override
        protected RenderType m_7225_(@NotNull T livingEntity, boolean bodyVisible, boolean translucent, boolean glowing) {
            // Translucent type in every case, ignoring the visibility flags, so the alpha from
            // setShaderColor in m_7392_ can blend.
            return RenderType.m_110473_(this.m_5478_(livingEntity));
        }

        @Override
        public void m_7392_(@NotNull T entity, float entityYaw, float partialTicks,
                            @NotNull PoseStack stack, @NotNull MultiBufferSource bufferSource, int light) {

            if (!entity.isSpawned() && entity.hasSpawnProcess()) {
                entity.playAnimationIfStopped(entity.SPAWN);
            }

            // Pick the correct phase × geometry model for THIS frame. Config read
            // each frame so toggling at runtime swaps models immediately, no reload.
            boolean legacy = SyteRoConfig.LEGACY_MODEL.get();
            // Must be set before super.m_7392_. The layers reach the model through their parent,
            // so they see this same choice.
            this.f_115290_ = entity.getPhase() == 3
                    ? (legacy ? legacyPhase3Model : phase3Model)
                    : (legacy ? legacyModel       : normalModel);

            // Example: progress 0.4 gives alpha 0.6 and scale 0.7. At 1 the flower is invisible
            // and a quarter of its size.
            float progress = vanishProgress(entity, partialTicks);
            float alpha = 1.0F - progress;
            float scale = 1.0F - progress * 0.75F;
            // Shader colour is global state, so the end of this method resets it to opaque white;
            // otherwise later draws would stay faded. Push and pop keep the scale local.
            if (bufferSource instanceof MultiBufferSource.BufferSource buffers) {
                buffers.m_109911_();
            }
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, alpha);
            stack.m_85836_();
            stack.m_85841_(scale, scale, scale);
            super.m_7392_(entity, entityYaw, partialTicks, stack, bufferSource, light);
            stack.m_85849_();
            if (bufferSource instanceof MultiBufferSource.BufferSource buffers) {
                buffers.m_109911_();
            }
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        }

        /**
         * Returns 0..1. The window is vanishTick 50..120 inclusive. The first frame inside it
         * records the start and returns 0. Progress reaches 1 after 70 ticks, the window's length.
         * Leaving the window clears the start, so the next vanish begins from 0.
         */
        private float vanishProgress(PurgatoriteFlowerEntity entity, float partialTicks) {
            int vanishTick = entity.getVanishTick();
            if (vanishTick < 50 || vanishTick > 120) {
                vanishStart.remove(entity.m_19879_());
                return 0.0F;
            }

            float now = entity.f_19797_ + partialTicks;
            Float start = vanishStart.get(entity.m_19879_());
            if (start == null) {
                vanishStart.put(entity.m_19879_(), now);
                return 0.0F;
            }

            return Mth.m_14036_((now - start) / 70.0F, 0.0F, 1.0F);
        }

        /**
         * No white flash overlay for this boss.
         */
        @Override
        protected float m_6931_(T entity, float partialTick) { return 0.0F; }

        /**
         * No flip rotation while dying.
         */
        @Override
        protected float m_6441_(T entity) { return 0.0F; }
    }
