/*
 * Holds twelve immutable values for a particle of the type given by ModParticle.RIPPLE: r, g and b
 * ints, three rotation floats, a scale, a lifetime and four flags. It converts them between the
 * Codec, a space-separated text form and a fixed-order binary buffer. CODEC, the text reader in
 * DESERIALIZER, the buffer reader and m_7711_ all list the values in the constructor's parameter
 * order, so adding or reordering a field means changing all of them together. The static spawn
 * overloads build an instance and pass it to the level, taking a different call on a ServerLevel
 * than on any other level.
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

public class RippleParticleOptions implements ParticleOptions {

    /**
     * RecordCodecBuilder hands the decoded values to the constructor in group order, so this list
     * must stay in the constructor's parameter order. No range is enforced: r, g, b, scale and
     * lifetime decode to whatever numbers the input holds, including negatives.
     */
    public static final Codec<RippleParticleOptions> CODEC = RecordCodecBuilder.create(inst -> inst.group(
        Codec.INT.fieldOf("r").forGetter(RippleParticleOptions::getR),
        Codec.INT.fieldOf("g").forGetter(RippleParticleOptions::getG),
        Codec.INT.fieldOf("b").forGetter(RippleParticleOptions::getB),
        Codec.FLOAT.fieldOf("x_rot").forGetter(RippleParticleOptions::getXRot),
        Codec.FLOAT.fieldOf("y_rot").forGetter(RippleParticleOptions::getYRot),
        Codec.FLOAT.fieldOf("z_rot").forGetter(RippleParticleOptions::getZRot),
        Codec.FLOAT.fieldOf("scale").forGetter(RippleParticleOptions::getScale),
        Codec.INT.fieldOf("lifetime").forGetter(RippleParticleOptions::getLifetime),
        Codec.BOOL.fieldOf("expand").forGetter(RippleParticleOptions::isExpand),
        Codec.BOOL.fieldOf("face_camera").forGetter(RippleParticleOptions::isFaceCamera),
        Codec.BOOL.fieldOf("horizontal").forGetter(RippleParticleOptions::isHorizontal),
        Codec.BOOL.fieldOf("glow").forGetter(RippleParticleOptions::isGlow)
    ).apply(inst, RippleParticleOptions::new));

    /**
     * The suppression covers the deprecation warning raised by using the Deserializer type.
     */
    @SuppressWarnings("deprecation")
    public static final Deserializer<RippleParticleOptions> DESERIALIZER = new Deserializer<>() {
        @NotNull
        @Override
        public RippleParticleOptions m_5739_(@NotNull ParticleType<RippleParticleOptions> type, StringReader reader) throws CommandSyntaxException {
            // Each value must be preceded by one space, and expect throws CommandSyntaxException
            // when it is absent, so the reader must sit just before text like " 255 0 0 0.00 90.00
            // 0.00 1.50 20 true false true false". The four flags must be the words true or false,
            // which is what %b in m_5942_ prints.
            reader.expect(' ');
            int r = reader.readInt();
            reader.expect(' ');
            int g = reader.readInt();
            reader.expect(' ');
            int b = reader.readInt();
            reader.expect(' ');
            float xRot = reader.readFloat();
            reader.expect(' ');
            float yRot = reader.readFloat();
            reader.expect(' ');
            float zRot = reader.readFloat();
            reader.expect(' ');
            float scale = reader.readFloat();
            reader.expect(' ');
            int lifetime = reader.readInt();
            reader.expect(' ');
            boolean expand = reader.readBoolean();
            reader.expect(' ');
            boolean faceCamera = reader.readBoolean();
            reader.expect(' ');
            boolean horizontal = reader.readBoolean();
            reader.expect(' ');
            boolean glow = reader.readBoolean();
            return new RippleParticleOptions(r, g, b, xRot, yRot, zRot, scale, lifetime, expand, faceCamera, horizontal, glow);
        }

        @NotNull
        @Override
        public RippleParticleOptions m_6507_(@NotNull ParticleType<RippleParticleOptions> type, FriendlyByteBuf buf) {
            // Java evaluates constructor arguments left to right, so the reads happen in the order
            // m_7711_ writes: r, g, b, four floats, lifetime, then four booleans.
            return new RippleParticleOptions(
                buf.readInt(), buf.readInt(), buf.readInt(),
                buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(),
                buf.readInt(),
                buf.readBoolean(), buf.readBoolean(), buf.readBoolean(), buf.readBoolean()
            );
        }
    };

    /**
     * All fields are final and assigned once in the constructor; nothing clamps or checks them.
     */
    private final int r, g, b;
    private final float xRot, yRot, zRot, scale;
    private final int lifetime;
    private final boolean expand, faceCamera, horizontal, glow;

    public RippleParticleOptions(int r, int g, int b, float xRot, float yRot, float zRot,
                                  float scale, int lifetime, boolean expand, boolean faceCamera,
                                  boolean horizontal, boolean glow) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.xRot = xRot;
        this.yRot = yRot;
        this.zRot = zRot;
        this.scale = scale;
        this.lifetime = lifetime;
        this.expand = expand;
        this.faceCamera = faceCamera;
        this.horizontal = horizontal;
        this.glow = glow;
    }

    public static void spawn(Level level, double x, double y, double z,
                              int r, int g, int b,
                              float xRot, float yRot, float zRot, float scale,
                              int lifetime, boolean expand, boolean faceCamera,
                              boolean horizontal, boolean glow) {
        RippleParticleOptions options = new RippleParticleOptions(r, g, b, xRot, yRot, zRot,
            scale, lifetime, expand, faceCamera, horizontal, glow);
        // On a ServerLevel the options go through m_8767_ with five zero trailing arguments. On
        // any other level m_7106_ is called with three zero trailing arguments instead, so callers
        // need not check the level type themselves.
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(options, x, y, z, 0, 0, 0, 0, 0);
        } else {
            level.m_7106_(options, x, y, z, 0, 0, 0);
        }
    }

    public static void spawn(Level level, Vec3 pos,
                              int r, int g, int b,
                              float xRot, float yRot, float zRot, float scale,
                              int lifetime, boolean expand, boolean faceCamera,
                              boolean horizontal, boolean glow) {
        RippleParticleOptions options = new RippleParticleOptions(r, g, b, xRot, yRot, zRot,
            scale, lifetime, expand, faceCamera, horizontal, glow);
        if (level instanceof ServerLevel serverLevel) {
            // Same branch as the coordinate overload, with the position taken from the three
            // fields of pos.
            serverLevel.m_8767_(options, pos.f_82479_, pos.f_82480_, pos.f_82481_, 0, 0, 0, 0, 0);
        } else {
            level.m_7106_(options, pos.f_82479_, pos.f_82480_, pos.f_82481_, 0, 0, 0);
        }
    }

    public static void spawn(Level level, Vec3 pos,
                              int r, int g, int b,
                              float xRot, float yRot, float zRot, float scale,
                              int lifetime, boolean expand, boolean faceCamera,
                              boolean horizontal) {
        // Sets glow to false; no coordinate-based overload without glow exists.
        spawn(level, pos, r, g, b, xRot, yRot, zRot, scale, lifetime, expand, faceCamera, horizontal, false);
    }

    @Override
    public void m_7711_(@NotNull FriendlyByteBuf buf) {
        // This write order is the buffer format: r, g, b and lifetime as ints take 16 bytes, the
        // four floats take another 16 and each boolean one byte, for 36 bytes in all. The buffer
        // reader in DESERIALIZER reads them back in the same order.
        buf.writeInt(r);
        buf.writeInt(g);
        buf.writeInt(b);
        buf.writeFloat(xRot);
        buf.writeFloat(yRot);
        buf.writeFloat(zRot);
        buf.writeFloat(scale);
        buf.writeInt(lifetime);
        buf.writeBoolean(expand);
        buf.writeBoolean(faceCamera);
        buf.writeBoolean(horizontal);
        buf.writeBoolean(glow);
    }

    @NotNull
    @Override
    public String m_5942_() {
        // Locale.ROOT keeps the decimal separator a dot, which readFloat in the text reader needs;
        // a comma-using locale would print text it cannot read back. %.2f rounds each float to two
        // places, so a scale of 0.125 prints as 0.13 and a text round trip is not exact.
        return String.format(Locale.ROOT, "%s %d %d %d %.2f %.2f %.2f %.2f %d %b %b %b %b",
            BuiltInRegistries.f_257034_.m_7981_(m_6012_()),
            r, g, b, xRot, yRot, zRot, scale, lifetime, expand, faceCamera, horizontal, glow);
    }

    @NotNull
    @Override
    public ParticleType<RippleParticleOptions> m_6012_() {
        // The type is looked up from ModParticle.RIPPLE on each call rather than kept in the
        // instance.
        return ModParticle.RIPPLE.get();
    }

    public int getR() { return r; }
    public int getG() { return g; }
    public int getB() { return b; }
    public float getXRot() { return xRot; }
    public float getYRot() { return yRot; }
    public float getZRot() { return zRot; }
    public float getScale() { return scale; }
    public int getLifetime() { return lifetime; }
    public boolean isExpand() { return expand; }
    public boolean isFaceCamera() { return faceCamera; }
    public boolean isHorizontal() { return horizontal; }
    public boolean isGlow() { return glow; }
}
