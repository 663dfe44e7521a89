// Replacement of vzling.lib's HorizontalRippleParticleOptions, written from the mod's calls.
package vzling.lib.particle;

import java.util.Locale;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;
import vzling.lib.init.VLRegistries;

// A flat ring on the ground growing to scale while fading over lifetime ticks.
public class HorizontalRippleParticleOptions implements ParticleOptions {
    public static final Codec<HorizontalRippleParticleOptions> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.FLOAT.fieldOf("scale").forGetter(HorizontalRippleParticleOptions::getScale),
            Codec.INT.fieldOf("lifetime").forGetter(HorizontalRippleParticleOptions::getLifetime)
    ).apply(inst, HorizontalRippleParticleOptions::new));

    public static final Deserializer<HorizontalRippleParticleOptions> DESERIALIZER = new Deserializer<>() {
        @Override
        public HorizontalRippleParticleOptions m_5739_(ParticleType<HorizontalRippleParticleOptions> type, StringReader reader) throws CommandSyntaxException {
            reader.expect(' ');
            float scale = reader.readFloat();
            reader.expect(' ');
            return new HorizontalRippleParticleOptions(scale, reader.readInt());
        }

        @Override
        public HorizontalRippleParticleOptions m_6507_(ParticleType<HorizontalRippleParticleOptions> type, FriendlyByteBuf buf) {
            return new HorizontalRippleParticleOptions(buf.readFloat(), buf.readInt());
        }
    };

    private final float scale;
    private final int lifetime;

    public HorizontalRippleParticleOptions(float scale, int lifetime) {
        this.scale = scale;
        this.lifetime = lifetime;
    }

    @Override
    public void m_7711_(FriendlyByteBuf buf) {
        buf.writeFloat(scale);
        buf.writeInt(lifetime);
    }

    @Override
    public String m_5942_() {
        return String.format(Locale.ROOT, "%s %.2f %d", VLRegistries.HORIZONTAL_RIPPLE.getId(), scale, lifetime);
    }

    @Override
    public ParticleType<HorizontalRippleParticleOptions> m_6012_() { return VLRegistries.HORIZONTAL_RIPPLE.get(); }

    public float getScale() { return scale; }

    public int getLifetime() { return lifetime; }
}
