/*
 * Registers the client-side hooks for the "anka_mobs" mod on the mod event bus, and runs only on
 * the client. First it adds a "using" item property for the platinum meteor hammer. It then
 * registers model layer definitions and maps each mod entity type to its renderer. Last, it
 * registers the providers for the mod's particle types. Forge fires each handler as its own event,
 * and the renderer and model classes look up these layers by their LAYER_LOCATION keys.
 */
package com.sytero.mod.client.event;

import com.sytero.mod.client.model.SoulSkeletonModel;
import com.sytero.mod.client.model.blackhole.OrbModel;
import com.sytero.mod.client.model.flower.PurgatoriteFlowerLegacyModel;
import com.sytero.mod.client.model.flower.PurgatoriteFlowerLegacyPhase3Model;
import com.sytero.mod.client.model.flower.PurgatoriteFlowerModel;
import com.sytero.mod.client.model.flower.PurgatoriteFlowerPhase3Model;
import com.sytero.mod.client.model.item.WraithGreatswordItemModel;
import com.sytero.mod.client.model.item.WraithHelmetLegacyModel;
import com.sytero.mod.client.model.item.WraithHelmetModel;
import com.sytero.mod.client.model.item.WraithMaceItemModel;
import com.sytero.mod.client.model.projectile.LavaBombModel;
import com.sytero.mod.client.model.projectile.PurgatoritePetalModel;
import com.sytero.mod.client.model.skull.DemagicSkullLegacyModel;
import com.sytero.mod.client.model.skull.DemagicSkullModel;
import com.sytero.mod.client.model.wraith.AncientWraithLegacyModel;
import com.sytero.mod.client.model.wraith.AncientWraithModel;
import com.sytero.mod.client.particle.lib.ArcTrailParticle;
import com.sytero.mod.client.particle.lib.DemagicTearParticle;
import com.sytero.mod.client.particle.lib.RippleParticle;
import com.sytero.mod.client.renderer.SoulSkeletonRenderer;
import com.sytero.mod.client.renderer.ThrownEntityRenderer;
import com.sytero.mod.client.renderer.blackhole.BlackHoleRenderer;
import com.sytero.mod.client.renderer.flower.PurgatoriteFlowerRenderer;
import com.sytero.mod.client.renderer.item.meteor_hammer.PlatinumMeteorHammerModel;
import com.sytero.mod.client.renderer.item.meteor_hammer.PlatinumMeteorHammerRenderer;
import com.sytero.mod.client.renderer.projectile.AncientEyeRenderer;
import com.sytero.mod.client.renderer.projectile.FlowerFlameBeamRenderer;
import com.sytero.mod.client.renderer.projectile.LavaBombRenderer;
import com.sytero.mod.client.renderer.projectile.PurgatoritePetalRenderer;
import com.sytero.mod.client.renderer.projectile.PurgatoryEyeRenderer;
import com.sytero.mod.client.renderer.skull.DemagicSkullRenderer;
import com.sytero.mod.client.renderer.wraith.AncientWraithRenderer;
import com.sytero.mod.client.trail.emitter.SlashTrailEmitter;
import com.sytero.mod.init.ModEntity;
import com.sytero.mod.init.ModItem;
import com.sytero.mod.init.ModParticle;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.LayerDefinitions;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "anka_mobs", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetupEvent {
    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        // The property registration is queued with enqueueWork rather than run directly inside the
        // setup event handler.
        event.enqueueWork(() -> {
            // The "using" property in the default namespace evaluates to either 1.0 or 0.0, so
            // item model overrides can switch on it.
            ItemProperties.register(ModItem.PLATINUM_METEOR_HAMMER.get(), ResourceLocation.withDefaultNamespace("using"), (itemStack, clientWorld, livingEntity, seed) -> {
                // The first branch needs a Player holder for whom both player calls pass against
                // this stack's item; only then does it return 1.0.
                if (livingEntity instanceof Player player && player.m_6117_() && player.m_21211_().m_150930_(itemStack.m_41720_())) {
                    return 1.0F;
                } else if (itemStack.m_41782_() && itemStack.m_41783_().m_128441_("HammerId")) {
                    // With no client world there is nothing to look the id up in, so the result is
                    // 0.0.
                    if (clientWorld != null) {
                        Entity entity = clientWorld.m_6815_(itemStack.m_41783_().m_128451_("HammerId"));
                        return entity != null ? 1.0F : 0.0F;
                    } else {
                        return 0.0F;
                    }
                }
                // Non-player holders, or stacks without a "HammerId" tag, fall through to 0.0.
                return 0.0F;
            });
        });
    }
    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Each call pairs a model's layer location with a supplier that builds its mesh when the
        // layers are baked.
        event.registerLayerDefinition(AncientWraithModel.LAYER_LOCATION, AncientWraithModel::createBodyLayer);
        event.registerLayerDefinition(DemagicSkullModel.LAYER_LOCATION, DemagicSkullModel::createBodyLayer);
        event.registerLayerDefinition(PurgatoriteFlowerModel.LAYER_LOCATION, PurgatoriteFlowerModel::createBodyLayer);

        // 레거시 모델 등록
        event.registerLayerDefinition(AncientWraithLegacyModel.LAYER_LOCATION, AncientWraithLegacyModel::createBodyLayer);
        event.registerLayerDefinition(DemagicSkullLegacyModel.LAYER_LOCATION, DemagicSkullLegacyModel::createBodyLayer);
        event.registerLayerDefinition(PurgatoriteFlowerLegacyModel.LAYER_LOCATION, PurgatoriteFlowerLegacyModel::createBodyLayer);
        
        // Phase 3 모델 등록
        event.registerLayerDefinition(PurgatoriteFlowerPhase3Model.LAYER_LOCATION, PurgatoriteFlowerPhase3Model::createBodyLayer);
        event.registerLayerDefinition(PurgatoriteFlowerLegacyPhase3Model.LAYER_LOCATION, PurgatoriteFlowerLegacyPhase3Model::createBodyLayer);

        event.registerLayerDefinition(WraithMaceItemModel.LAYER_LOCATION, WraithMaceItemModel::createBodyLayer);
        event.registerLayerDefinition(WraithGreatswordItemModel.LAYER_LOCATION, WraithGreatswordItemModel::createBodyLayer);

        event.registerLayerDefinition(SoulSkeletonModel.LAYER_LOCATION, SoulSkeletonModel::createBodyLayer);
        // The helmet layers are built inline from a mesh inflated by a 1.0 cube deformation on a
        // 256x256 texture, instead of from a createBodyLayer method.
        event.registerLayerDefinition(WraithHelmetModel.LAYER_LOCATION, () -> LayerDefinition.m_171565_(WraithHelmetModel.m_269566_(new CubeDeformation(1.0F)), 256, 256));
        event.registerLayerDefinition(WraithHelmetLegacyModel.LAYER_LOCATION, () -> LayerDefinition.m_171565_(WraithHelmetLegacyModel.m_269566_(new CubeDeformation(1.0F)), 256, 256));
        // The SoulSkeleton's outer and inner armour layers use the two helper methods at the end
        // of this class.
        event.registerLayerDefinition(SoulSkeletonModel.LAYER_LOCATION_O, ClientSetupEvent::createOuterArmourLayer);
        event.registerLayerDefinition(SoulSkeletonModel.LAYER_LOCATION_I, ClientSetupEvent::createInnerArmourLayer);

        event.registerLayerDefinition(LavaBombModel.LAYER_LOCATION, LavaBombModel::createBodyLayer);
        event.registerLayerDefinition(PurgatoritePetalModel.LAYER_LOCATION, PurgatoritePetalModel::createBodyLayer);
        event.registerLayerDefinition(PlatinumMeteorHammerModel.LAYER_LOCATION, PlatinumMeteorHammerModel::createBodyLayer);
        event.registerLayerDefinition(OrbModel.LAYER_LOCATION, OrbModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntity.ANCIENT_WRAITH.get(), AncientWraithRenderer::new);
        event.registerEntityRenderer(ModEntity.DEMAGIC_SKULL.get(), DemagicSkullRenderer::new);
        event.registerEntityRenderer(ModEntity.PURGATORITE_FLOWER.get(), PurgatoriteFlowerRenderer::new);
        event.registerEntityRenderer(ModEntity.SOUL_SKELETON.get(), SoulSkeletonRenderer::new);
        event.registerEntityRenderer(ModEntity.ANCIENT_EYE.get(), AncientEyeRenderer::new);
        event.registerEntityRenderer(ModEntity.PURGATORY_EYE.get(), PurgatoryEyeRenderer::new);
        event.registerEntityRenderer(ModEntity.THROWN_ENTITY.get(), ThrownEntityRenderer::new);
        event.registerEntityRenderer(ModEntity.LAVA_BOMB.get(), LavaBombRenderer::new);
        event.registerEntityRenderer(ModEntity.PLATINUM_METEOR_HAMMER.get(), PlatinumMeteorHammerRenderer::new);
        event.registerEntityRenderer(ModEntity.FLOWER_FLAME_BEAM.get(), FlowerFlameBeamRenderer::new);
        // The shooting laser uses NoopRenderer, so the entity exists on the client but this
        // renderer draws nothing.
        event.registerEntityRenderer(ModEntity.SHOOTING_LASER.get(), NoopRenderer::new);
        event.registerEntityRenderer(ModEntity.BLACK_HOLE.get(), BlackHoleRenderer::new);
        event.registerEntityRenderer(ModEntity.PURGATORITE_PETAL.get(), PurgatoritePetalRenderer::new);
    }

    @SubscribeEvent
    public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
        // registerSpriteSet hands the provider constructor a sprite set, while registerSpecial
        // takes a provider instance built here without one.
        event.registerSpriteSet(ModParticle.DEMAGIC_TEAR.get(), DemagicTearParticle.Provider::new);
        event.registerSpecial(ModParticle.SLASH_TRAIL.get(), new SlashTrailEmitter.Provider());
        event.registerSpecial(ModParticle.ARC_TRAIL.get(), new ArcTrailParticle.Provider());
        event.registerSpriteSet(ModParticle.RIPPLE.get(), RippleParticle.Provider::new);
    }

    /**
     * The inner and outer layers differ only in which LayerDefinitions constant is passed. Both
     * use a 0 offset and a 64x32 texture.
     */
    public static LayerDefinition createInnerArmourLayer(){
        return LayerDefinition.m_171565_(HumanoidModel.m_170681_(LayerDefinitions.f_171107_, 0F), 64, 32);
    }

    public static LayerDefinition createOuterArmourLayer(){
        return LayerDefinition.m_171565_(HumanoidModel.m_170681_(LayerDefinitions.f_171106_, 0F), 64, 32);
    }
}
