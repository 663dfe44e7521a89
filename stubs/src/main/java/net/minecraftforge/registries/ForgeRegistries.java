// Stand-in for Forge's ForgeRegistries: plain behaviour so the mod's calls run; not Forge.
package net.minecraftforge.registries;

import java.util.Iterator;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** Views of the live registries in BuiltInRegistries. */
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = of(Registries.f_256747_);
    public static final IForgeRegistry<Item> ITEMS = of(Registries.f_256913_);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = of(Registries.f_256939_);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = of(Registries.f_256840_);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = of(Registries.f_256922_);
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = of(Registries.f_256890_);
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = of(Registries.f_256929_);
    public static final IForgeRegistry<Attribute> ATTRIBUTES = of(Keys.ATTRIBUTES);

    /**
     * Holds only the attribute key, while Forge's Keys class has one for each registry.
     */
    public static class Keys {
        public static final ResourceKey<Registry<Attribute>> ATTRIBUTES = ResourceKey.m_135788_(ResourceLocation.withDefaultNamespace("attribute"));
    }

    private static <V> IForgeRegistry<V> of(ResourceKey<Registry<V>> key) {
        Registry<V> registry = BuiltInRegistries.of(key);
        // Besides its key, the view only forwards three lookups and iteration to the registry;
        // Forge's IForgeRegistry also has getValues, getKeys and getEntries, which this view
        // lacks.
        return new IForgeRegistry<>() {
            public ResourceKey<Registry<V>> getRegistryKey() {
                return key;
            }

            public ResourceLocation getKey(V value) {
                return registry.m_7981_(value);
            }

            public V getValue(ResourceLocation id) {
                return registry.m_7745_(id);
            }

            public boolean containsKey(ResourceLocation id) {
                return registry.m_7804_(id);
            }

            public Iterator<V> iterator() {
                return registry.iterator();
            }
        };
    }
}
