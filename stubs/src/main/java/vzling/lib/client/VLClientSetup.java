// Replacement of vzling.lib's client registration (particle providers, debris renderer), written from the mod's calls.
package vzling.lib.client;

import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import vzling.lib.client.particle.VLParticles;
import vzling.lib.init.VLRegistries;

@Mod.EventBusSubscriber(modid = "anka_mobs", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class VLClientSetup {
    @SubscribeEvent
    public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
        event.registerSpecial(VLRegistries.HORIZONTAL_RIPPLE.get(), new VLParticles.HorizontalRippleProvider());
        event.registerSpecial(VLRegistries.VERTICAL_RIPPLE.get(), new VLParticles.VerticalRippleProvider());
        event.registerSpecial(VLRegistries.FLASH.get(), new VLParticles.FlashProvider());
        event.registerSpecial(VLRegistries.ENTITY_TRAIL.get(), new VLParticles.EntityTrailProvider());
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(VLRegistries.BLOCK_DEBRIS.get(), NoopRenderer::new);
    }
}
