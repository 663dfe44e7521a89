/*
 * Holds the values for a particle of the type given by ModParticle.SLASH_TRAIL: r, g and b ints, a
 * lifetime, the numeric id of an owning LivingEntity, a width and two group strings. CODEC, the
 * text reader, the buffer reader and m_7711_ share one field order that matches the constructor,
 * so any field change must touch all four. spawn builds an instance from a LivingEntity and sends
 * it out only when the SLASH_TRAIL config flag is on and the entity's level is a ServerLevel.
 */
package com.sytero.mod.client.particle.lib;

import com.sytero.mod.config.SyteRoConfig;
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
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public class SlashTrailParticleOptions implements ParticleOptions {

    /**
     * The key entityId is camel case while the group keys use underscores, and stored data must
     * use these exact keys.
     */
    public static final Codec<SlashTrailParticleOptions> CODEC = RecordCodecBuilder.create(inst -> inst.group(
        Codec.INT.fieldOf("r").forGetter(SlashTrailParticleOptions::getR),
        Codec.INT.fieldOf("g").forGetter(SlashTrailParticleOptions::getG),
        Codec.INT.fieldOf("b").forGetter(SlashTrailParticleOptions::getB),
        Codec.INT.fieldOf("lifetime").forGetter(SlashTrailParticleOptions::getLifetime),
        Codec.INT.fieldOf("entityId").forGetter(SlashTrailParticleOptions::getEntityId),
        Codec.FLOAT.fieldOf("width").forGetter(SlashTrailParticleOptions::getWidth),
        Codec.STRING.fieldOf("group_a").forGetter(SlashTrailParticleOptions::getGroupA),
        Codec.STRING.fieldOf("group_b").forGetter(SlashTrailParticleOptions::getGroupB)
    ).apply(inst, SlashTrailParticleOptions::new));

    @SuppressWarnings("deprecation")
    public static final Deserializer<SlashTrailParticleOptions> DESERIALIZER = new Deserializer<>() {
        @NotNull
        @Override
        public SlashTrailParticleOptions m_5739_(@NotNull ParticleType<SlashTrailParticleOptions> type, StringReader reader) throws CommandSyntaxException {
            reader.expect(' ');
            int r = reader.readInt();
            reader.expect(' ');
            int g = reader.readInt();
            reader.expect(' ');
            int b = reader.readInt();
            reader.expect(' ');
            int lifetime = reader.readInt();
            reader.expect(' ');
            int entityId = reader.readInt();
            reader.expect(' ');
            float width = reader.readFloat();
            reader.expect(' ');
            // readString takes either a quoted string or an unquoted run of letters, digits and _
            // - . + characters, stopping at the space before groupB. m_5942_ prints the groups
            // without quotes, so only group names of that plain form come back intact from text.
            String groupA = reader.readString();
            reader.expect(' ');
            String groupB = reader.readString();
            return new SlashTrailParticleOptions(r, g, b, lifetime, entityId, width, groupA, groupB);
        }

        @NotNull
        @Override
        public SlashTrailParticleOptions m_6507_(@NotNull ParticleType<SlashTrailParticleOptions> type, FriendlyByteBuf buf) {
            // Arguments are evaluated left to right, matching m_7711_: five ints (20 bytes), one
            // float (4 bytes), then the two strings through m_130277_.
            return new SlashTrailParticleOptions(
                buf.readInt(), buf.readInt(), buf.readInt(),
                buf.readInt(), buf.readInt(), buf.readFloat(),
                buf.m_130277_(), buf.m_130277_()
            );
        }
    };

    private final int r, g, b;
    private final int lifetime;
    /**
     * Stores only the owner's number, taken from m_19879_ at spawn time, not the entity itself.
     */
    private final int entityId;
    private final float width;
    private final String groupA;
    private final String groupB;

    public SlashTrailParticleOptions(int r, int g, int b, int lifetime, int entityId,
                                      float width, String groupA, String groupB) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.lifetime = lifetime;
        this.entityId = entityId;
        this.width = width;
        this.groupA = groupA;
        this.groupB = groupB;
    }

    public static void spawn(LivingEntity owner, int r, int g, int b,
                              int lifetime, float width,
                              String groupA, String groupB) {
        // Returns without spawning when the config value is false. On a level that is not a
        // ServerLevel nothing is sent, so calling this from client-side code has no effect.
        if (!SyteRoConfig.SLASH_TRAIL.get()) return;
        if (owner.m_9236_() instanceof ServerLevel serverLevel) {
            // The particle is placed at the owner's three coordinates, with all five trailing
            // arguments zero.
            serverLevel.m_8767_(
                new SlashTrailParticleOptions(r, g, b, lifetime, owner.m_19879_(), width, groupA, groupB),
                owner.m_20185_(), owner.m_20186_(), owner.m_20189_(),
                0, 0, 0, 0, 0
            );
        }
    }

    @Override
    public void m_7711_(@NotNull FriendlyByteBuf buf) {
        buf.writeInt(r);
        buf.writeInt(g);
        buf.writeInt(b);
        buf.writeInt(lifetime);
        buf.writeInt(entityId);
        buf.writeFloat(width);
        // The strings follow the 24 fixed bytes, so a reader must take every numeric field before
        // reading them.
        buf.m_130070_(groupA);
        buf.m_130070_(groupB);
    }

    @NotNull
    @Override
    public String m_5942_() {
        // Locale.ROOT keeps the width's decimal point a dot for readFloat, and %.2f rounds it, so
        // a width of 0.125 prints as 0.13.
        return String.format(Locale.ROOT, "%s %d %d %d %d %d %.2f %s %s",
            BuiltInRegistries.f_257034_.m_7981_(m_6012_()),
            r, g, b, lifetime, entityId, width, groupA, groupB);
    }

    @NotNull
    @Override
    public ParticleType<SlashTrailParticleOptions> m_6012_() {
        return ModParticle.SLASH_TRAIL.get();
    }

    public int getR() { return r; }
    public int getG() { return g; }
    public int getB() { return b; }
    public int getLifetime() { return lifetime; }
    public int getEntityId() { return entityId; }
    public float getWidth() { return width; }
    public String getGroupA() { return groupA; }
    public String getGroupB() { return groupB; }
}
