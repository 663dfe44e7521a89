/*
 * Carries the settings for the vertical ripple particle and converts them between three forms:
 * named CODEC fields, a space-separated text form read by DESERIALIZER, and a byte buffer. All
 * three use the same order — xRot, yRot, zRot, scale, lifetime. That order must stay aligned with
 * the constructor and with what VerticalRippleParticleOptionsBase writes. m_6012_ ties these
 * options to the VERTICAL_RIPPLE type from ModParticle.
 */
package com.sytero.mod.client.particle.lib;

import com.sytero.mod.init.ModParticle;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

import org.jetbrains.annotations.NotNull;

public class VerticalRippleParticleOptions extends VerticalRippleParticleOptionsBase {
	/**
	 * apply hands the five decoded values to the constructor by position, so the group order must
	 * match its parameter order.
	 */
	public static final Codec<VerticalRippleParticleOptions> CODEC = RecordCodecBuilder.create((plop) -> plop.group(
			Codec.FLOAT.fieldOf("xRot").forGetter(RotParticleOptionsBase::getXRot),
			Codec.FLOAT.fieldOf("yRot").forGetter(RotParticleOptionsBase::getYRot),
			Codec.FLOAT.fieldOf("zRot").forGetter(RotParticleOptionsBase::getZRot),
			Codec.FLOAT.fieldOf("scale").forGetter(VerticalRippleParticleOptionsBase::getScale),
			Codec.INT.fieldOf("lifetime").forGetter(VerticalRippleParticleOptionsBase::getLifetime)
	).apply(plop, VerticalRippleParticleOptions::new));

	public VerticalRippleParticleOptions(float pXRot, float pYRot, float pZRot, float pScale, int pLifetime) {
		super(pXRot, pYRot, pZRot, pScale, pLifetime);
	}

	@NotNull
	public ParticleType<VerticalRippleParticleOptions> m_6012_() {
		return ModParticle.VERTICAL_RIPPLE.get();
	}

	public static final ParticleOptions.Deserializer<VerticalRippleParticleOptions> DESERIALIZER = new ParticleOptions.Deserializer<>() {
		@NotNull
		public VerticalRippleParticleOptions m_5739_(@NotNull ParticleType<VerticalRippleParticleOptions> pParticleType, StringReader pReader) throws CommandSyntaxException {
			// Each value must be preceded by a single space. For example, " 0 90 0 4.0 20" yields
			// yRot 90, scale 4 and lifetime 20. A missing space or a malformed number makes
			// StringReader throw CommandSyntaxException.
			pReader.expect(' ');
			float xRot = pReader.readFloat();
			pReader.expect(' ');
			float yRot = pReader.readFloat();
			pReader.expect(' ');
			float zRot = pReader.readFloat();
			pReader.expect(' ');
			float scale = pReader.readFloat();
			pReader.expect(' ');
			int lifetime = pReader.readInt();
			return new VerticalRippleParticleOptions(xRot, yRot, zRot, scale, lifetime);
		}

		@NotNull
		public VerticalRippleParticleOptions m_6507_(@NotNull ParticleType<VerticalRippleParticleOptions> pParticleType, FriendlyByteBuf pBuffer) {
			// Reads four floats and then an int. The final float and int pair with the scale and
			// lifetime that VerticalRippleParticleOptionsBase.m_7711_ appends after its superclass
			// writes.
			return new VerticalRippleParticleOptions(pBuffer.readFloat(), pBuffer.readFloat(), pBuffer.readFloat(), pBuffer.readFloat(), pBuffer.readInt());
		}
	};
}
