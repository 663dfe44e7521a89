// Stand-in for Minecraft's RenderStateShard: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

// A named piece of render state: a setup and a clear action (GL no-ops here).
public class RenderStateShard {
    protected final String f_110133_;
    private final Runnable setup, clear;

    public RenderStateShard(String name, Runnable setup, Runnable clear) {
        this.f_110133_ = name;
        this.setup = setup;
        this.clear = clear;
    }

    public void m_110185_() { setup.run(); }

    public void m_110188_() { clear.run(); }

    @Override
    public String toString() { return f_110133_; }

    private static RenderStateShard of(String name) { return new RenderStateShard(name, () -> { }, () -> { }); }

    public static final RenderStateShard f_110110_ = new RenderStateShard("no_cull", RenderSystem::disableCull, RenderSystem::enableCull);
    public static final RenderStateShard f_110114_ = of("color_depth_write");
    public static final RenderStateShard f_110115_ = new RenderStateShard("color_write", () -> RenderSystem.depthMask(false), () -> RenderSystem.depthMask(true));
    public static final RenderStateShard f_110129_ = of("item_entity_target");
    public static final TransparencyStateShard f_110139_ = new TransparencyStateShard("translucent_transparency", RenderSystem::enableBlend, RenderSystem::disableBlend);
    /**
     * The lightmap and overlay shards do nothing in this stub, while Minecraft's setup turns on
     * the light and overlay textures.
     */
    public static final RenderStateShard f_110152_ = of("lightmap");
    public static final RenderStateShard f_110154_ = of("overlay");
    public static final ShaderStateShard f_173073_ = new ShaderStateShard(GameRenderer::m_234223_);

    public static class ShaderStateShard extends RenderStateShard {
        public final Supplier<ShaderInstance> shader;

        public ShaderStateShard(Supplier<ShaderInstance> shader) {
            super("shader", () -> RenderSystem.setShader(shader), () -> { });
            this.shader = shader;
        }
    }

    public static class TransparencyStateShard extends RenderStateShard {
        public TransparencyStateShard(String name, Runnable setup, Runnable clear) {
            super(name, setup, clear);
        }
    }

    public static class TextureStateShard extends RenderStateShard {
        public final ResourceLocation texture;

        /**
         * The blur and mipmap flags are ignored here, while Minecraft's texture shard also sets
         * the texture's filtering from them.
         */
        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            super("texture", () -> RenderSystem.setShaderTexture(0, texture), () -> { });
            this.texture = texture;
        }
    }
}
