// Stand-in for Minecraft's ParticleTypes: plain behaviour so the mod's calls run; not the game.
package net.minecraft.core.particles;

import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** The game's particle types the mod names, registered under minecraft ids. */
public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = register("flame", new SimpleParticleType(false));
    public static final SimpleParticleType f_123745_ = register("soul_fire_flame", new SimpleParticleType(false));
    public static final SimpleParticleType f_123746_ = register("smoke", new SimpleParticleType(false));
    public static final SimpleParticleType f_123756_ = register("damage_indicator", new SimpleParticleType(false));
    public static final SimpleParticleType f_123762_ = register("explosion", new SimpleParticleType(false));
    public static final SimpleParticleType f_123797_ = register("large_smoke", new SimpleParticleType(false));
    public static final SimpleParticleType f_123812_ = register("soul", new SimpleParticleType(false));
    public static final SimpleParticleType f_123813_ = register("portal", new SimpleParticleType(false));
    /**
     * The block and item types here have no deserializer and a null codec, unlike Minecraft, where
     * both come from the option class.
     */
    public static final ParticleType<BlockParticleOption> f_123794_ = register("block", new ParticleType<>(false, null) {
        public Codec<BlockParticleOption> m_7652_() {
            return null;
        }
    });
    public static final ParticleType<ItemParticleOption> f_123752_ = register("item", new ParticleType<>(false, null) {
        public Codec<ItemParticleOption> m_7652_() {
            return null;
        }
    });

    private static <T extends ParticleType<?>> T register(String name, T type) {
        BuiltInRegistries.f_257034_.register(ResourceLocation.withDefaultNamespace(name), type);
        return type;
    }
}
