// Stand-in for Forge's RegisterParticleProvidersEvent: plain behaviour so the mod's calls run; not the game.
package net.minecraftforge.client.event;

import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.eventbus.api.Event;

// Client MOD-bus event; the particle engine makes sprite-set providers from its loaded sprite sets.
public class RegisterParticleProvidersEvent extends Event {
    private final Map<ParticleType<?>, ParticleProvider<?>> special;
    private final Map<ParticleType<?>, Function<SpriteSet, ? extends ParticleProvider<?>>> spriteSets;

    public RegisterParticleProvidersEvent(Map<ParticleType<?>, ParticleProvider<?>> special,
            Map<ParticleType<?>, Function<SpriteSet, ? extends ParticleProvider<?>>> spriteSets) {
        this.special = special;
        this.spriteSets = spriteSets;
    }

    public <T extends ParticleOptions> void registerSpecial(ParticleType<T> type, ParticleProvider<T> provider) {
        special.put(type, provider);
        spriteSets.remove(type);
    }

    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type,
            Function<SpriteSet, ParticleProvider<T>> registration) {
        spriteSets.put(type, registration);
        special.remove(type);
    }
}
