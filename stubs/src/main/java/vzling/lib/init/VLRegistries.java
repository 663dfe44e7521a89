// Replacement of vzling.lib's registration (its effect, particle types and debris entity), written from the mod's calls.
package vzling.lib.init;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import com.mojang.serialization.Codec;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryObject;
import vzling.lib.entity.misc.BlockDebrisEntity;
import vzling.lib.network.VLNetwork;
import vzling.lib.particle.EntityTrailParticleOptions;
import vzling.lib.particle.FlashParticleOptions;
import vzling.lib.particle.HorizontalRippleParticleOptions;
import vzling.lib.particle.VerticalRippleParticleOptions;

// The lib's registers hang on its own small bus; the host's mod-bus register and setup events are relayed to it.
@Mod.EventBusSubscriber(modid = "anka_mobs", bus = Mod.EventBusSubscriber.Bus.MOD)
public class VLRegistries {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "vzling");
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "vzling");

    public static final RegistryObject<ParticleType<HorizontalRippleParticleOptions>> HORIZONTAL_RIPPLE =
            PARTICLE_TYPES.register("horizontal_ripple", () -> type(HorizontalRippleParticleOptions.DESERIALIZER, HorizontalRippleParticleOptions.CODEC));
    public static final RegistryObject<ParticleType<VerticalRippleParticleOptions>> VERTICAL_RIPPLE =
            PARTICLE_TYPES.register("vertical_ripple", () -> type(VerticalRippleParticleOptions.DESERIALIZER, VerticalRippleParticleOptions.CODEC));
    public static final RegistryObject<ParticleType<EntityTrailParticleOptions>> ENTITY_TRAIL =
            PARTICLE_TYPES.register("entity_trail", () -> type(EntityTrailParticleOptions.DESERIALIZER, EntityTrailParticleOptions.CODEC));
    public static final RegistryObject<ParticleType<FlashParticleOptions>> FLASH =
            PARTICLE_TYPES.register("flash", () -> type(FlashParticleOptions.DESERIALIZER, FlashParticleOptions.CODEC));

    public static final RegistryObject<EntityType<BlockDebrisEntity>> BLOCK_DEBRIS = ENTITY_TYPES.register("block_debris",
            () -> EntityType.Builder.m_20704_(BlockDebrisEntity::new, MobCategory.MISC).m_20699_(0.98f, 0.98f)
                    .m_20712_("vzling:block_debris"));

    private static final LibBus BUS = new LibBus();

    static {
        VLMobEffect.MOB_EFFECTS.register(BUS);
        PARTICLE_TYPES.register(BUS);
        ENTITY_TYPES.register(BUS);
    }

    private static <T extends ParticleOptions> ParticleType<T> type(ParticleOptions.Deserializer<T> deserializer, Codec<T> codec) {
        return new ParticleType<>(false, deserializer) {
            @Override
            public Codec<T> m_7652_() {
                return codec;
            }
        };
    }

    @SubscribeEvent
    public static void onRegister(RegisterEvent event) {
        BUS.post(event);
    }

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        VLNetwork.CHANNEL.getClass(); // loads the channel and its messages
    }

    private static final class LibBus implements IEventBus {
        private record Listener(Class<?> type, Consumer<Event> consumer) {
        }

        private final List<Listener> listeners = new ArrayList<>();

        @Override
        @SuppressWarnings("unchecked")
        public <T extends Event> void addListener(Consumer<T> listener) {
            // Every posted event reaches this listener, whatever its type, unlike Forge's
            // EventBus, which works out the event type from the consumer and calls it only for
            // events of that type.
            listeners.add(new Listener(Event.class, e -> {
                try {
                    ((Consumer<Event>) listener).accept(e);
                } catch (ClassCastException ignored) {
                    // a listener of another event type
                }
            }));
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
            listeners.add(new Listener(type, e -> ((Consumer<Event>) listener).accept(e)));
        }

        @Override
        public void register(Object target) {
            // Throws for any target, unlike Forge's EventBus, which registers the object's or
            // class's @SubscribeEvent methods as listeners.
            throw new UnsupportedOperationException("the lib's bus only takes listeners");
        }

        @Override
        public boolean post(Event event) {
            for (Listener listener : listeners) {
                if (listener.type().isInstance(event)) listener.consumer().accept(event);
            }
            // Always returns false, unlike Forge's EventBus, which returns true when a cancelable
            // event was cancelled.
            return false;
        }
    }
}
