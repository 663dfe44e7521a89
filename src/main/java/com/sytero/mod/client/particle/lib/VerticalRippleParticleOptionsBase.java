/*
 * Adds scale and lifetime to the rotation options and appends them after the inherited values when
 * writing to a buffer or to text.
 */
package com.sytero.mod.client.particle.lib;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;

import org.jetbrains.annotations.NotNull;

public abstract class VerticalRippleParticleOptionsBase extends RotParticleOptionsBase {
    protected final float scale;
    protected final int lifetime;

    public VerticalRippleParticleOptionsBase(float pXRot, float pYRot, float pZRot, float pScale, int pLifetime) {
        super(pXRot, pYRot, pZRot);
        this.scale = pScale;
        this.lifetime = pLifetime;
    }

    public void m_7711_(@NotNull FriendlyByteBuf pBuffer) {
        // The superclass data goes first, then the scale as a float and the lifetime as an int;
        // readers must consume them in that same order.
        super.m_7711_(pBuffer);
        pBuffer.writeFloat(this.scale);
        pBuffer.writeInt(this.lifetime);
    }

    @NotNull
    public String m_5942_() {
        // Locale.ROOT keeps a '.' decimal separator. Floats are rounded to two places, so a scale
        // of 1.234 is written as 1.23.
        return String.format(Locale.ROOT, "%s %.2f %.2f %.2f %.2f %d",
                BuiltInRegistries.f_257034_.m_7981_(this.m_6012_()), this.xRot, this.yRot, this.zRot, this.scale, this.lifetime);
    }

    public float getScale() {
        return this.scale;
    }

    public int getLifetime() {
        return this.lifetime;
    }
}
