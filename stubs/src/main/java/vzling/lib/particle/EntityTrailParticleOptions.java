// Replacement of vzling.lib's EntityTrailParticleOptions, written from the mod's calls.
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

// A ribbon of colour r, g, b and width that follows entity entityId until it is gone or lifetime runs out.
public class EntityTrailParticleOptions implements ParticleOptions {
    public static final Codec<EntityTrailParticleOptions> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.INT.fieldOf("r").forGetter(EntityTrailParticleOptions::getR),
            Codec.INT.fieldOf("g").forGetter(EntityTrailParticleOptions::getG),
            Codec.INT.fieldOf("b").forGetter(EntityTrailParticleOptions::getB),
            Codec.INT.fieldOf("lifetime").forGetter(EntityTrailParticleOptions::getLifetime),
            Codec.FLOAT.fieldOf("width").forGetter(EntityTrailParticleOptions::getWidth),
            Codec.INT.fieldOf("entityId").forGetter(EntityTrailParticleOptions::getEntityId)
    ).apply(inst, EntityTrailParticleOptions::new));

    public static final Deserializer<EntityTrailParticleOptions> DESERIALIZER = new Deserializer<>() {
        @Override
        public EntityTrailParticleOptions m_5739_(ParticleType<EntityTrailParticleOptions> type, StringReader reader) throws CommandSyntaxException {
            int[] v = new int[4];
            for (int i = 0; i < 4; i++) {
                reader.expect(' ');
                v[i] = reader.readInt();
            }
            reader.expect(' ');
            float width = reader.readFloat();
            reader.expect(' ');
            return new EntityTrailParticleOptions(v[0], v[1], v[2], v[3], width, reader.readInt());
        }

        @Override
        public EntityTrailParticleOptions m_6507_(ParticleType<EntityTrailParticleOptions> type, FriendlyByteBuf buf) {
            return new EntityTrailParticleOptions(buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readFloat(), buf.readInt());
        }
    };

    private final int r, g, b, lifetime;
    private final float width;
    private final int entityId;

    public EntityTrailParticleOptions(int r, int g, int b, int lifetime, float width, int entityId) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.lifetime = lifetime;
        this.width = width;
        this.entityId = entityId;
    }

    @Override
    public void m_7711_(FriendlyByteBuf buf) {
        buf.writeInt(r);
        buf.writeInt(g);
        buf.writeInt(b);
        buf.writeInt(lifetime);
        buf.writeFloat(width);
        buf.writeInt(entityId);
    }

    @Override
    public String m_5942_() {
        return String.format(Locale.ROOT, "%s %d %d %d %d %.2f %d", VLRegistries.ENTITY_TRAIL.getId(), r, g, b, lifetime, width, entityId);
    }

    @Override
    public ParticleType<EntityTrailParticleOptions> m_6012_() { return VLRegistries.ENTITY_TRAIL.get(); }

    public int getR() { return r; }

    public int getG() { return g; }

    public int getB() { return b; }

    public int getLifetime() { return lifetime; }

    public float getWidth() { return width; }

    public int getEntityId() { return entityId; }
}
