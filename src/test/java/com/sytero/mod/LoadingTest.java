/*
 * Loads the mod through the test host and checks what loading leaves behind: each deferred
 * register has the expected entry count and resolves to the same objects in the game registries,
 * four entity types have default attributes, a common config with the mod's spec is registered,
 * and the two network messages sit at indices 0 and 1.
 */
package com.sytero.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
import host.ExampleHost;
import java.util.Collection;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class LoadingTest {
    /**
     * Checks the count first, then that each entry's object is the very instance the registry
     * holds under its id; the id string labels any failure.
     */
    private static <T> void assertRegistered(int count, DeferredRegister<T> register, IForgeRegistry<T> registry) {
        Collection<RegistryObject<T>> entries = register.getEntries();
        assertEquals(count, entries.size());
        for (RegistryObject<T> entry : entries) {
            assertSame(entry.get(), registry.getValue(entry.getId()), entry.getId().toString());
        }
    }

    @Test
    void loadingRegistersEverythingTheConfigAndTheMessages() {
        ExampleHost.Loaded loaded = ExampleHost.load();

        // The counts are exact, so adding or removing a registration, for example a 34th item,
        // fails here until the number is changed.
        assertRegistered(33, ModItem.ITEMS, ForgeRegistries.ITEMS);
        assertRegistered(13, ModEntity.ENTITY_TYPES, ForgeRegistries.ENTITY_TYPES);
        assertRegistered(4, ModSoundEvent.SOUND_EVENTS, ForgeRegistries.SOUND_EVENTS);
        assertRegistered(3, ModBlock.BLOCKS, ForgeRegistries.BLOCKS);
        assertRegistered(2, ModBlock.BLOCK_ENTITIES, ForgeRegistries.BLOCK_ENTITY_TYPES);
        assertRegistered(4, ModParticle.PARTICLE_TYPES, ForgeRegistries.PARTICLE_TYPES);
        assertRegistered(3, ModEffect.MOB_EFFECTS, ForgeRegistries.MOB_EFFECTS);
        assertEquals(1, ModTab.TABS.getEntries().size());
        // The creative tab is looked up by its id in the built-in creative tab registry rather
        // than through ForgeRegistries.
        assertSame(ModTab.MOD_TAB.get(), BuiltInRegistries.of(Registries.f_279569_).m_7745_(ModTab.MOD_TAB.getId()));
        // A type missing from the default attribute suppliers fails with its name as the message.
        for (var type : List.of(ModEntity.ANCIENT_WRAITH, ModEntity.PURGATORITE_FLOWER, ModEntity.SOUL_SKELETON, ModEntity.DEMAGIC_SKULL)) {
            assertTrue(DefaultAttributes.SUPPLIERS.containsKey(type.get()), type.get().toString());
        }

        assertTrue(loaded.context().getConfigs().stream()
                .anyMatch(c -> c.getType() == ModConfig.Type.COMMON && c.getSpec() == SyteRoConfig.SPEC));
        // The camera message is expected at index 0 and the flail swing at index 1.
        assertEquals(0, SyteRoMod.NETWORK_WRAPPER.indexOf(MessageEntityCamera.class));
        assertEquals(1, SyteRoMod.NETWORK_WRAPPER.indexOf(MessageFlailSwing.class));
    }
}
