/*
 * Builds the custom render types used by this renderer package: translucent glowing cutouts,
 * additive ray geometry and a slash trail. Texture-dependent types are exposed as functions from a
 * texture location to a RenderType, each built through Util.m_143827_, with a static helper that
 * applies the function. Fixed types are constants built once while the class initialises. Two
 * transparency shards are shared between them. In each paired type (glow and glow depth, rays and
 * rays depth), the pair differs mainly in its name and in the shard passed to m_110687_.
 */
package com.sytero.mod.client.renderer;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.function.Function;

import net.minecraft.Util;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public final class ModRenderTypes {

    // Private constructor to prevent instantiation
    private ModRenderTypes() {}

    private static final RenderStateShard.ShaderStateShard RENDERTYPE_ENTITY_CUTOUT_GLOW_SHADER =
    	    new RenderStateShard.ShaderStateShard(GameRenderer::m_234223_);
    /**
     * Blends colour and alpha separately. Colour uses the usual over blend, so a source alpha of
     * 0.25 gives 0.25·src + 0.75·dst. Alpha uses ONE and ONE_MINUS_SRC_ALPHA, so drawing with
     * alpha 0.25 onto an opaque pixel gives 0.25 + 0.75·1 = 1, and the target stays opaque.
     */
    private static final RenderStateShard.TransparencyStateShard TRANSLUCENT_GLOW_TRANSPARENCY =
            new RenderStateShard.TransparencyStateShard(
                "translucent_glow_transparency",
                () -> {
                    RenderSystem.enableBlend();
                    RenderSystem.blendFuncSeparate(
                        GlStateManager.SourceFactor.SRC_ALPHA,
                        GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                        GlStateManager.SourceFactor.ONE,
                        GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA
                    );
                },
                () -> {
                    // The teardown turns blending off and restores the default blend function, so
                    // render types drawn afterwards don't inherit this shard's factors.
                    RenderSystem.disableBlend();
                    RenderSystem.defaultBlendFunc();
                }
            );
    /**
     * The lambda runs with whatever texture the caller passes. Each result gets the shared
     * translucent blend and the same shader supplier as the depth variant below.
     */
    public static final Function<ResourceLocation, RenderType> ENTITY_CUTOUT_GLOW =
    	    Util.m_143827_((texture) -> {
    	        RenderType.CompositeState compositeState = RenderType.CompositeState.m_110628_()
    	            .m_173292_(RENDERTYPE_ENTITY_CUTOUT_GLOW_SHADER)
    	            .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
    	            .m_110685_(TRANSLUCENT_GLOW_TRANSPARENCY)
    	            .m_110671_(RenderStateShard.f_110152_)
    	            .m_110677_(RenderStateShard.f_110154_)
    	            .m_110687_(RenderStateShard.f_110115_)
    	            .m_110691_(true);
    	        return RenderType.m_173215_(
    	            "entity_cutout_glow",
    	            DefaultVertexFormat.f_85812_,
    	            VertexFormat.Mode.QUADS,
    	            256,
    	            true,
    	            true,
    	            compositeState
    	        );
    	    });

    /**
     * Only delegates to ENTITY_CUTOUT_GLOW, so callers get exactly what that function returns for
     * the texture.
     */
    public static RenderType entityCutoutGlow(ResourceLocation textureLocation) {
        return ENTITY_CUTOUT_GLOW.apply(textureLocation);
    }

    /**
     * This is a separate shard object, but it wraps the same GameRenderer supplier as
     * RENDERTYPE_ENTITY_CUTOUT_GLOW_SHADER.
     */
    private static final RenderStateShard.ShaderStateShard LENS_MODEL_GLOW_SHADER =
    	    new RenderStateShard.ShaderStateShard(GameRenderer::m_234223_);
    /**
     * This matches ENTITY_CUTOUT_GLOW except for its name, its shader shard object and f_110114_
     * in place of f_110115_ for m_110687_.
     */
    public static final Function<ResourceLocation, RenderType> ENTITY_CUTOUT_GLOW_DEPTH =
    	    Util.m_143827_((texture) -> {
    	        RenderType.CompositeState compositeState = RenderType.CompositeState.m_110628_()
    	            .m_173292_(LENS_MODEL_GLOW_SHADER)
    	            .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
    	            .m_110685_(TRANSLUCENT_GLOW_TRANSPARENCY)
    	            .m_110671_(RenderStateShard.f_110152_)
    	            .m_110677_(RenderStateShard.f_110154_)
    	            .m_110687_(RenderStateShard.f_110114_)
    	            .m_110691_(true);
    	        return RenderType.m_173215_(
    	            "entity_cutout_glow_depth",
    	            DefaultVertexFormat.f_85812_,
    	            VertexFormat.Mode.QUADS,
    	            256,
    	            true,
    	            true,
    	            compositeState
    	        );
    	    });

    public static RenderType entityCutoutGlowDepth(ResourceLocation textureLocation) {
        return ENTITY_CUTOUT_GLOW_DEPTH.apply(textureLocation);
    }

    /**
     * Additive blend: source colour is scaled by its alpha and added to the target. For example,
     * 0.5 at alpha 0.5 over 0.4 gives 0.25 + 0.4 = 0.65. Overlapping rays therefore brighten
     * whatever order they are drawn in.
     */
    private static final RenderStateShard.TransparencyStateShard LIGHTNING_TRANSPARENCY = new RenderStateShard.TransparencyStateShard(
            "lightning_transparency", () -> {
                RenderSystem.enableBlend();
                RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);
            }, () -> {
                RenderSystem.disableBlend();
                RenderSystem.defaultBlendFunc();
            });

    /**
     * This is built eagerly during class initialisation, so LIGHTNING_TRANSPARENCY must be
     * declared above it. It draws triangles with a buffer size of 256 * 6 = 1536 and always binds
     * the same white texture, so no per-texture function is needed.
     */
    public static final RenderType DRAGON_RAYS = RenderType.m_173215_(
            "anka_dragon_rays",
            DefaultVertexFormat.f_85815_,
            VertexFormat.Mode.TRIANGLES,
            256 * 6,
            false,
            true,
            RenderType.CompositeState.m_110628_()
                    .m_173292_(new RenderStateShard.ShaderStateShard(GameRenderer::m_172753_))
                    .m_173290_(new RenderStateShard.TextureStateShard(
                            ResourceLocation.withDefaultNamespace("textures/misc/white.png"), false, false))
                    .m_110685_(LIGHTNING_TRANSPARENCY)
                    .m_110661_(RenderStateShard.f_110110_)
                    .m_110687_(RenderStateShard.f_110115_)
                    .m_110691_(false)
    );

    /**
     * This is identical to DRAGON_RAYS apart from its name and f_110114_ in place of f_110115_ for
     * m_110687_.
     */
    public static final RenderType DRAGON_RAYS_DEPTH = RenderType.m_173215_(
            "anka_dragon_rays_depth",
            DefaultVertexFormat.f_85815_,
            VertexFormat.Mode.TRIANGLES,
            256 * 6,
            false,
            true,
            RenderType.CompositeState.m_110628_()
                    .m_173292_(new RenderStateShard.ShaderStateShard(GameRenderer::m_172753_))
                    .m_173290_(new RenderStateShard.TextureStateShard(
                            ResourceLocation.withDefaultNamespace("textures/misc/white.png"), false, false))
                    .m_110685_(LIGHTNING_TRANSPARENCY)
                    .m_110661_(RenderStateShard.f_110110_)
                    .m_110687_(RenderStateShard.f_110114_)
                    .m_110691_(false)
    );

    /**
     * Unlike the glow types, this uses built-in shader and transparency shards from
     * RenderStateShard. It also sets two more shards, through m_110675_ and m_110661_, and uses a
     * larger 1536 buffer size.
     */
    public static final Function<ResourceLocation, RenderType> SLASH_TRAIL =
            Util.m_143827_((texture) -> {
                RenderType.CompositeState compositeState = RenderType.CompositeState.m_110628_()
                        .m_173292_(RenderStateShard.f_173073_)
                        .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                        .m_110685_(RenderStateShard.f_110139_)
                        .m_110675_(RenderStateShard.f_110129_)
                        .m_110671_(RenderStateShard.f_110152_)
                        .m_110661_(RenderStateShard.f_110110_)
                        .m_110677_(RenderStateShard.f_110154_)
                        .m_110687_(RenderStateShard.f_110115_)
                        .m_110691_(true);

                return RenderType.m_173215_(
                        "slash_trail",
                        DefaultVertexFormat.f_85812_,
                        VertexFormat.Mode.QUADS,
                        256 * 6,
                        true,
                        true,
                        compositeState
                );
            });

    /**
     * Delegates to SLASH_TRAIL with the caller's texture location.
     */
    public static RenderType slashTrail(ResourceLocation textureLocation) {
        return SLASH_TRAIL.apply(textureLocation);
    }
}
