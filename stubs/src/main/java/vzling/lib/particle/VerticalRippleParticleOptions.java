// Replacement of vzling.lib's VerticalRippleParticleOptions, written from the mod's calls.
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

// An upright ring turned by Z, Y, X degrees, growing to scale while fading over lifetime ticks.
public class VerticalRippleParticleOptions implements ParticleOptions {
    public static final Codec<VerticalRippleParticleOptions> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.FLOAT.fieldOf("xRot").forGetter(VerticalRippleParticleOptions::getXRot),
            Codec.FLOAT.fieldOf("yRot").forGetter(VerticalRippleParticleOptions::getYRot),
            Codec.FLOAT.fieldOf("zRot").forGetter(VerticalRippleParticleOptions::getZRot),
            Codec.FLOAT.fieldOf("scale").forGetter(VerticalRippleParticleOptions::getScale),
            Codec.INT.fieldOf("lifetime").forGetter(VerticalRippleParticleOptions::getLifetime)
    ).apply(inst, VerticalRippleParticleOptions::new));

    public static final Deserializer<VerticalRippleParticleOptions> DESERIALIZER = new Deserializer<>() {
        @Override
        public VerticalRippleParticleOptions m_5739_(ParticleType<VerticalRippleParticleOptions> type, StringReader reader) throws CommandSyntaxException {
            float[] v = new float[4];
            for (int i = 0; i < 4; i++) {
                reader.expect(' ');
                v[i] = reader.readFloat();
            }
            reader.expect(' ');
            return new VerticalRippleParticleOptions(v[0], v[1], v[2], v[3], reader.readInt());
        }

        @Override
        public VerticalRippleParticleOptions m_6507_(ParticleType<VerticalRippleParticleOptions> type, FriendlyByteBuf buf) {
            return new VerticalRippleParticleOptions(buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readInt());
        }
    };

    private final float xRot, yRot, zRot, scale;
    private final int lifetime;

    public VerticalRippleParticleOptions(float xRot, float yRot, float zRot, float scale, int lifetime) {
        this.xRot = xRot;
        this.yRot = yRot;
        this.zRot = zRot;
        this.scale = scale;
        this.lifetime = lifetime;
    }

    @Override
    public void m_7711_(FriendlyByteBuf buf) {
        buf.writeFloat(xRot);
        buf.writeFloat(yRot);
        buf.writeFloat(zRot);
        buf.writeFloat(scale);
        buf.writeInt(lifetime);
    }

    @Override
    public String m_5942_() {
        return String.format(Locale.ROOT, "%s %.2f %.2f %.2f %.2f %d", VLRegistries.VERTICAL_RIPPLE.getId(), xRot, yRot, zRot, scale, lifetime);
    }

    @Override
    public ParticleType<VerticalRippleParticleOptions> m_6012_() { return VLRegistries.VERTICAL_RIPPLE.get(); }

    public float getXRot() { return xRot; }

    public float getYRot() { return yRot; }

    public float getZRot() { return zRot; }

    public float getScale() { return scale; }

    public int getLifetime() { return lifetime; }
}
