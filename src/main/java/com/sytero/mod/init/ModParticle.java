/*
 * Registers four particle types under "anka_mobs", each tied to an options class from the particle
 * lib package. Every entry builds an inline ParticleType subclass from that class's DESERIALIZER
 * and overrides m_7652_ to return the same class's CODEC, so both ways of reading the options come
 * from one class. The suppliers run only at registration, and after that client code fetches the
 * types through get().
 */
package com.sytero.mod.init;

import com.sytero.mod.client.particle.lib.ArcTrailParticleOptions;
import com.sytero.mod.client.particle.lib.DemagicTearParticleOptions;
import com.sytero.mod.client.particle.lib.RippleParticleOptions;
import com.sytero.mod.client.particle.lib.SlashTrailParticleOptions;
import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticle {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "anka_mobs");

    /**
     * The first constructor argument is false for all four types. A new type should pair its own
     * DESERIALIZER with its own CODEC in the same way, so the two stay consistent.
     */
    public static final RegistryObject<ParticleType<DemagicTearParticleOptions>> DEMAGIC_TEAR = PARTICLE_TYPES.register("demagic_tear", () -> new ParticleType<>(false, DemagicTearParticleOptions.DESERIALIZER) {
        @Override
        public Codec<DemagicTearParticleOptions> m_7652_() {
            return DemagicTearParticleOptions.CODEC;
        }
    });
    public static final RegistryObject<ParticleType<SlashTrailParticleOptions>> SLASH_TRAIL = PARTICLE_TYPES.register("slash_trail", () -> new ParticleType<>(false, SlashTrailParticleOptions.DESERIALIZER) {
        @Override
        public Codec<SlashTrailParticleOptions> m_7652_() {
            return SlashTrailParticleOptions.CODEC;
        }
    });

    public static final RegistryObject<ParticleType<RippleParticleOptions>> RIPPLE = PARTICLE_TYPES.register("ripple", () -> new ParticleType<>(false, RippleParticleOptions.DESERIALIZER) {
        @Override
        public Codec<RippleParticleOptions> m_7652_() {
            return RippleParticleOptions.CODEC;
        }
    });

    public static final RegistryObject<ParticleType<ArcTrailParticleOptions>> ARC_TRAIL = PARTICLE_TYPES.register("arc_trail", () -> new ParticleType<>(false, ArcTrailParticleOptions.DESERIALIZER) {
        @Override
        public Codec<ArcTrailParticleOptions> m_7652_() {
            return ArcTrailParticleOptions.CODEC;
        }
    });
}
