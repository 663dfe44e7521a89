/*
 * Carries the settings of one arc trail between server and client, and between command text and
 * objects: colour channels, lifetime, width, end point and arc height. The codec, the string
 * reader, the buffer reader, the buffer writer and the text form all use the same nine values in
 * the same order: r, g, b, lifetime, width, end x, y, z and arc height. The start point is not
 * stored; it comes from the spawn position. spawn builds the options and emits them one way on a
 * ServerLevel and another way on any other level.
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
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class ArcTrailParticleOptions implements ParticleOptions {
    /**
     * These names are the keys of the serialized form. Their order must match the constructor's
     * parameters, which put width before the end coordinates.
     */
    public static final Codec<ArcTrailParticleOptions> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("r").forGetter(ArcTrailParticleOptions::getR),
            Codec.INT.fieldOf("g").forGetter(ArcTrailParticleOptions::getG),
            Codec.INT.fieldOf("b").forGetter(ArcTrailParticleOptions::getB),
            Codec.INT.fieldOf("lifetime").forGetter(ArcTrailParticleOptions::getLifetime),
            Codec.FLOAT.fieldOf("width").forGetter(ArcTrailParticleOptions::getWidth),
            Codec.DOUBLE.fieldOf("end_x").forGetter(ArcTrailParticleOptions::getEndX),
            Codec.DOUBLE.fieldOf("end_y").forGetter(ArcTrailParticleOptions::getEndY),
            Codec.DOUBLE.fieldOf("end_z").forGetter(ArcTrailParticleOptions::getEndZ),
            Codec.FLOAT.fieldOf("arc_height").forGetter(ArcTrailParticleOptions::getArcHeight)
    ).apply(instance, ArcTrailParticleOptions::new));

    public static final ParticleOptions.Deserializer<ArcTrailParticleOptions> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override
        @NotNull
        public ArcTrailParticleOptions m_5739_(@NotNull ParticleType<ArcTrailParticleOptions> type, StringReader reader) throws CommandSyntaxException {
            // Exactly one space comes before each value, so the text after the type is nine
            // space-separated numbers. A missing separator or a malformed number throws
            // CommandSyntaxException.
            reader.expect(' ');
            int r = reader.readInt();
            reader.expect(' ');
            int g = reader.readInt();
            reader.expect(' ');
            int b = reader.readInt();
            reader.expect(' ');
            int lifetime = reader.readInt();
            reader.expect(' ');
            float width = reader.readFloat();
            reader.expect(' ');
            double endX = reader.readDouble();
            reader.expect(' ');
            double endY = reader.readDouble();
            reader.expect(' ');
            double endZ = reader.readDouble();
            reader.expect(' ');
            float arcHeight = reader.readFloat();
            return new ArcTrailParticleOptions(r, g, b, lifetime, width, endX, endY, endZ, arcHeight);
        }

        @Override
        @NotNull
        public ArcTrailParticleOptions m_6507_(@NotNull ParticleType<ArcTrailParticleOptions> type, FriendlyByteBuf buffer) {
            // Reads in the order m_7711_ writes: four ints, a float, three doubles and a float.
            // Java evaluates arguments left to right, which keeps each read aligned with its
            // constructor parameter.
            return new ArcTrailParticleOptions(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt(),
                    buffer.readFloat(), buffer.readDouble(), buffer.readDouble(), buffer.readDouble(), buffer.readFloat());
        }
    };

    private final int r;
    private final int g;
    private final int b;
    private final int lifetime;
    private final float width;
    private final double endX;
    private final double endY;
    private final double endZ;
    private final float arcHeight;

    /**
     * Values are stored exactly as given, with no range checks.
     */
    public ArcTrailParticleOptions(int r, int g, int b, int lifetime, float width,
                                   double endX, double endY, double endZ, float arcHeight) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.lifetime = lifetime;
        this.width = width;
        this.endX = endX;
        this.endY = endY;
        this.endZ = endZ;
        this.arcHeight = arcHeight;
    }

    public static void spawn(Level level, Vec3 start, double endX, double endY, double endZ,
                             int r, int g, int b, int lifetime, float width, float arcHeight) {
        ArcTrailParticleOptions options = new ArcTrailParticleOptions(r, g, b, lifetime, width,
                endX, endY, endZ, arcHeight);
        // On a server the options go to m_8767_ with a count argument of 0 and all offsets and the
        // speed at zero. Otherwise m_7106_ adds one at the start point with zero velocity.
        if (level instanceof ServerLevel server) {
            server.m_8767_(options, start.f_82479_, start.f_82480_, start.f_82481_, 0, 0.0, 0.0, 0.0, 0.0);
        } else {
            level.m_7106_(options, start.f_82479_, start.f_82480_, start.f_82481_, 0.0, 0.0, 0.0);
        }
    }

    @Override
    public void m_7711_(@NotNull FriendlyByteBuf buffer) {
        // This write order is the wire format and must stay in step with the buffer reader in
        // DESERIALIZER.
        buffer.writeInt(this.r);
        buffer.writeInt(this.g);
        buffer.writeInt(this.b);
        buffer.writeInt(this.lifetime);
        buffer.writeFloat(this.width);
        buffer.writeDouble(this.endX);
        buffer.writeDouble(this.endY);
        buffer.writeDouble(this.endZ);
        buffer.writeFloat(this.arcHeight);
    }

    @NotNull
    @Override
    public String m_5942_() {
        // Locale.ROOT keeps the decimal separator a dot whatever the client locale is. Floats and
        // doubles are rounded to two decimals, so an end x of 10.456 is written as 10.46.
        return String.format(Locale.ROOT, "%s %d %d %d %d %.2f %.2f %.2f %.2f %.2f",
                BuiltInRegistries.f_257034_.m_7981_(this.m_6012_()), this.r, this.g, this.b, this.lifetime,
                this.width, this.endX, this.endY, this.endZ, this.arcHeight);
    }

    @NotNull
    @Override
    public ParticleType<ArcTrailParticleOptions> m_6012_() {
        // The registry key of this type is also the first token that m_5942_ writes.
        return ModParticle.ARC_TRAIL.get();
    }

    public int getR() {
        return this.r;
    }

    public int getG() {
        return this.g;
    }

    public int getB() {
        return this.b;
    }

    public int getLifetime() {
        return this.lifetime;
    }

    public float getWidth() {
        return this.width;
    }

    public double getEndX() {
        return this.endX;
    }

    public double getEndY() {
        return this.endY;
    }

    public double getEndZ() {
        return this.endZ;
    }

    public float getArcHeight() {
        return this.arcHeight;
    }
}
