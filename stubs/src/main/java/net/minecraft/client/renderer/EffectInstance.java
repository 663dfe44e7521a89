// Stand-in for Minecraft's EffectInstance: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.shaders.AbstractUniform;
import java.util.HashMap;
import java.util.Map;
import java.util.function.IntSupplier;

// A post effect's uniforms and samplers, kept by name; nothing is compiled.
public class EffectInstance implements AutoCloseable {
    public final String name;
    public final Map<String, AbstractUniform> uniforms = new HashMap<>();
    public final Map<String, IntSupplier> samplers = new HashMap<>();

    public EffectInstance(String name) {
        this.name = name;
    }

    public void m_108954_(String sampler, IntSupplier texture) {
        samplers.put(sampler, texture);
    }

    public AbstractUniform m_108960_(String uniform) {
        return uniforms.computeIfAbsent(uniform, u -> new AbstractUniform());
    }

    @Override
    public void close() { }
}
