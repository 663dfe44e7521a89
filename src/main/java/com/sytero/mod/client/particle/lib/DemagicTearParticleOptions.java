/*
 * Converts a demagic tear's colour between the three forms a particle option takes: the record
 * codec with fields r, g and b, the command text read by DESERIALIZER and written by the text
 * method, and the network buffer written as three ints and read back by DESERIALIZER. All three
 * forms must keep the same channel order, and an instance never changes once built.
 */
package com.sytero.mod.client.particle.lib;

import com.sytero.mod.init.ModParticle;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Locale;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;

import org.jetbrains.annotations.NotNull;

/**
 * Parameters for a demagic tear: only its tint. The codec, the text form and the byte buffer all
 * hold r, g, b in that order.
 */
public class DemagicTearParticleOptions implements ParticleOptions {

    /**
     * The group order fixes the constructor arguments, so reordering a field here would swap
     * channels; any int is accepted, with no range check.
     */
    public static final Codec<DemagicTearParticleOptions> CODEC = RecordCodecBuilder.create(inst -> inst.group(
        Codec.INT.fieldOf("r").forGetter(DemagicTearParticleOptions::getR),
        Codec.INT.fieldOf("g").forGetter(DemagicTearParticleOptions::getG),
        Codec.INT.fieldOf("b").forGetter(DemagicTearParticleOptions::getB)
    ).apply(inst, DemagicTearParticleOptions::new));

    @SuppressWarnings("deprecation")
    public static final Deserializer<DemagicTearParticleOptions> DESERIALIZER = new Deserializer<>() {
        // Each value follows exactly one space.
        @NotNull
        @Override
        public DemagicTearParticleOptions m_5739_(@NotNull ParticleType<DemagicTearParticleOptions> type, StringReader reader) throws CommandSyntaxException {
            // For the text after the particle id, such as " 255 128 0", this reads r=255, g=128,
            // b=0; a missing space or a non-integer makes StringReader throw
            // CommandSyntaxException.
            reader.expect(' ');
            int r = reader.readInt();
            reader.expect(' ');
            int g = reader.readInt();
            reader.expect(' ');
            int b = reader.readInt();
            return new DemagicTearParticleOptions(r, g, b);
        }

        // Mirrors m_7711_.
        @NotNull
        @Override
        public DemagicTearParticleOptions m_6507_(@NotNull ParticleType<DemagicTearParticleOptions> type, FriendlyByteBuf buf) {
            // Java evaluates arguments left to right, so the three reads come back as r, g and b
            // in the order the writer below put them.
            return new DemagicTearParticleOptions(buf.readInt(), buf.readInt(), buf.readInt());
        }
    };

    private final int r, g, b;

    public DemagicTearParticleOptions(int r, int g, int b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    @Override
    public void m_7711_(@NotNull FriendlyByteBuf buf) {
        buf.writeInt(r);
        buf.writeInt(g);
        buf.writeInt(b);
    }

    @NotNull
    @Override
    public String m_5942_() {
        // Locale.ROOT keeps the digits plain whatever the default locale is; the text is the
        // type's registry key followed by the three values, the layout the deserializer reads
        // after the key.
        return String.format(Locale.ROOT, "%s %d %d %d",
            BuiltInRegistries.f_257034_.m_7981_(m_6012_()), r, g, b);
    }

    @NotNull
    @Override
    public ParticleType<DemagicTearParticleOptions> m_6012_() {
        return ModParticle.DEMAGIC_TEAR.get();
    }

    public int getR() { return r; }
    public int getG() { return g; }
    public int getB() { return b; }
}
