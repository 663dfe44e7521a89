/*
 * Registers the mod's sound events through one helper that turns a key into a SoundEvent under the
 * "anka_mobs" namespace.
 */
package com.sytero.mod.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSoundEvent {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "anka_mobs");
    
    public static final RegistryObject<SoundEvent> MUSIC1 = register("anka_music_fugitive");
    public static final RegistryObject<SoundEvent> MUSIC2 = register("anka_music_burning_flower");

    public static final RegistryObject<SoundEvent> METAL_HIT = register("metal_hit");
    public static final RegistryObject<SoundEvent> SHOOT = register("shoot");

    /**
     * The lambda captures key, so "metal_hit" becomes anka_mobs:metal_hit when the supplier runs.
     * SOUND_EVENTS must be declared above the fields that call this method, or it would still be
     * null.
     */
    public static RegistryObject<SoundEvent> register(String key) {
        return SOUND_EVENTS.register(key, () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("anka_mobs", key)));
    }
}
