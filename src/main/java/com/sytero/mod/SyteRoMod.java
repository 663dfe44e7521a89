/*
 * Entry point of the mod with id anka_mobs: the constructor attaches the setup listener, hands the
 * registries from the init classes to the mod event bus and registers the common config. The
 * common-setup listener then registers two packet types on one shared channel. That channel is
 * built once in the static initializer, so it exists before the constructor or any send helper
 * runs. Both sides accept only the protocol string "1". The static helpers wrap the channel, one
 * sending a message to the server and one sending a message to a single player.
 */
package com.sytero.mod;

import com.sytero.mod.client.event.MessageEntityCamera;
import com.sytero.mod.config.SyteRoConfig;
import com.sytero.mod.init.ModBlock;
import com.sytero.mod.init.ModEffect;
import com.sytero.mod.init.ModEntity;
import com.sytero.mod.init.ModItem;
import com.sytero.mod.init.ModParticle;
import com.sytero.mod.init.ModSoundEvent;
import com.sytero.mod.init.ModTab;
import com.sytero.mod.network.MessageFlailSwing;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod(SyteRoMod.MOD_ID)
public class SyteRoMod {
    public static final String MOD_ID = "anka_mobs";
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel NETWORK_WRAPPER;
    /**
     * Next free packet id, bumped by each registration. Setup gives MessageEntityCamera id 0 and
     * MessageFlailSwing id 1, so changing the order of the calls changes which id each type gets.
     */
    private static int packetsRegistered = 0;

    public SyteRoMod(FMLJavaModLoadingContext context) {
        IEventBus bus = context.getModEventBus();
        bus.addListener(this::setup);

        ModItem.ITEMS.register(bus);
        ModTab.TABS.register(bus);
        ModEntity.ENTITY_TYPES.register(bus);
        ModSoundEvent.SOUND_EVENTS.register(bus);
        ModBlock.BLOCKS.register(bus);
        ModBlock.BLOCK_ENTITIES.register(bus);
        ModParticle.PARTICLE_TYPES.register(bus);
        ModEffect.MOB_EFFECTS.register(bus);

        context.registerConfig(ModConfig.Type.COMMON, SyteRoConfig.SPEC);
    }

    /**
     * Builds a location in this mod's namespace; for example, "main_channel" becomes
     * anka_mobs:main_channel.
     */
    public static ResourceLocation getModId(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }

    /**
     * Builds the same location as getModId for the same path.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }

    private void setup(FMLCommonSetupEvent event) {
        NETWORK_WRAPPER.registerMessage(packetsRegistered++,
                MessageEntityCamera.class,
                MessageEntityCamera::encode,
                MessageEntityCamera::new,
                MessageEntityCamera.Handler::onMessage);
        NETWORK_WRAPPER.registerMessage(packetsRegistered++,
                MessageFlailSwing.class,
                MessageFlailSwing::encode,
                MessageFlailSwing::new,
                MessageFlailSwing.Handler::onMessage);
    }

    public static <MSG> void sendMSGToServer(final MSG message) {
        NETWORK_WRAPPER.sendToServer(message);
    }

    /**
     * Sends a message to one player in direction PLAY_TO_CLIENT, over the connection reached
     * through player.f_8906_.f_9742_.
     */
    public static <MSG> void sendNonLocal(MSG msg, ServerPlayer player) {
        NETWORK_WRAPPER.sendTo(msg, player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
    }

    static {
        // This runs when the class loads. Calling getModId here is fine because MOD_ID is a
        // compile-time constant.
        NETWORK_WRAPPER = NetworkRegistry.ChannelBuilder.named(SyteRoMod.getModId("main_channel"))
                .clientAcceptedVersions(s -> Objects.equals(s, "1"))
                .serverAcceptedVersions(s -> Objects.equals(s, "1"))
                .networkProtocolVersion(() -> "1")
                .simpleChannel();
    }
}
