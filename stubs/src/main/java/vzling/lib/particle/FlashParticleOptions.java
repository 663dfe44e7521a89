// Replacement of vzling.lib's FlashParticleOptions, written from the mod's calls.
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

// A short bright billboard flash of colour r, g, b (0-255) and size in blocks.
public class FlashParticleOptions implements ParticleOptions {
    public static final Codec<FlashParticleOptions> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.INT.fieldOf("r").forGetter(FlashParticleOptions::getR),
            Codec.INT.fieldOf("g").forGetter(FlashParticleOptions::getG),
            Codec.INT.fieldOf("b").forGetter(FlashParticleOptions::getB),
            Codec.FLOAT.fieldOf("size").forGetter(FlashParticleOptions::getSize)
    ).apply(inst, FlashParticleOptions::new));

    public static final Deserializer<FlashParticleOptions> DESERIALIZER = new Deserializer<>() {
        @Override
        public FlashParticleOptions m_5739_(ParticleType<FlashParticleOptions> type, StringReader reader) throws CommandSyntaxException {
            int[] c = new int[3];
            for (int i = 0; i < 3; i++) {
                reader.expect(' ');
                c[i] = reader.readInt();
            }
            reader.expect(' ');
            return new FlashParticleOptions(c[0], c[1], c[2], reader.readFloat());
        }

        @Override
        public FlashParticleOptions m_6507_(ParticleType<FlashParticleOptions> type, FriendlyByteBuf buf) {
            return new FlashParticleOptions(buf.readInt(), buf.readInt(), buf.readInt(), buf.readFloat());
        }
    };

    private final int r, g, b;
    private final float size;

    public FlashParticleOptions(int r, int g, int b, float size) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.size = size;
    }

    @Override
    public void m_7711_(FriendlyByteBuf buf) {
        buf.writeInt(r);
        buf.writeInt(g);
        buf.writeInt(b);
        buf.writeFloat(size);
    }

    @Override
    public String m_5942_() {
        return String.format(Locale.ROOT, "%s %d %d %d %.2f", VLRegistries.FLASH.getId(), r, g, b, size);
    }

    @Override
    public ParticleType<FlashParticleOptions> m_6012_() { return VLRegistries.FLASH.get(); }

    public int getR() { return r; }

    public int getG() { return g; }

    public int getB() { return b; }

    public float getSize() { return size; }
}
