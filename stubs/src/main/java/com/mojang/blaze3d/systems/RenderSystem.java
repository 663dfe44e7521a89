// Stand-in for Minecraft's RenderSystem: plain behaviour so the mod's calls run; not the game.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

// No OpenGL: only the state a caller may read back is kept.
public class RenderSystem {
    private static final float[] shaderColor = {1F, 1F, 1F, 1F};
    public static boolean blend, cull = true, depthTest = true, depthMask = true;

    public static void enableBlend() { blend = true; }

    public static void disableBlend() { blend = false; }

    public static void blendFunc(GlStateManager.SourceFactor src, GlStateManager.DestFactor dst) { }

    public static void blendFuncSeparate(GlStateManager.SourceFactor src, GlStateManager.DestFactor dst,
            GlStateManager.SourceFactor srcAlpha, GlStateManager.DestFactor dstAlpha) { }

    public static void defaultBlendFunc() { }

    public static void depthMask(boolean flag) { depthMask = flag; }

    public static void enableCull() { cull = true; }

    public static void disableCull() { cull = false; }

    public static void enableDepthTest() { depthTest = true; }

    public static void disableDepthTest() { depthTest = false; }

    public static void colorMask(boolean r, boolean g, boolean b, boolean a) { }

    public static void disableScissor() { }

    public static void resetTextureMatrix() { }

    /**
     * The supplier is never called here; the game's RenderSystem takes the shader from it and
     * makes it the active one.
     */
    public static void setShader(Supplier<ShaderInstance> shader) { }

    public static void setShaderTexture(int unit, ResourceLocation texture) { }

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }

}
