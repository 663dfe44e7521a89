// Replacement of vzling.lib's VzlingRenderType, written from the mod's calls.
package vzling.lib.client.renderer;

import java.util.function.Function;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;
import net.minecraft.Util;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

// Entity-format render types, one per texture: eyes (emissive, honours alpha), laserBeam (additive, full bright), trail.
public class VzlingRenderType {
    private static final RenderStateShard.ShaderStateShard EMISSIVE_SHADER = new RenderStateShard.ShaderStateShard(GameRenderer::m_234223_);
    private static final RenderStateShard.TransparencyStateShard ADDITIVE = new RenderStateShard.TransparencyStateShard("vzling_additive", () -> {
        RenderSystem.enableBlend();
        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);
    }, () -> {
        RenderSystem.disableBlend();
        RenderSystem.defaultBlendFunc();
    });

    private static final Function<ResourceLocation, RenderType> EYES = Util.m_143827_(texture -> RenderType.m_173215_("vzling_eyes",
            DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, false, true,
            RenderType.CompositeState.m_110628_().m_173292_(EMISSIVE_SHADER)
                    .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                    .m_110685_(RenderStateShard.f_110139_).m_110687_(RenderStateShard.f_110115_).m_110691_(false)));

    private static final Function<ResourceLocation, RenderType> LASER_BEAM = Util.m_143827_(texture -> RenderType.m_173215_("vzling_laser_beam",
            DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, false, true,
            RenderType.CompositeState.m_110628_().m_173292_(EMISSIVE_SHADER)
                    .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                    .m_110685_(ADDITIVE).m_110661_(RenderStateShard.f_110110_).m_110687_(RenderStateShard.f_110115_).m_110691_(false)));

    private static final Function<ResourceLocation, RenderType> TRAIL = Util.m_143827_(texture -> RenderType.m_173215_("vzling_trail",
            DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256 * 6, false, true,
            RenderType.CompositeState.m_110628_().m_173292_(RenderStateShard.f_173073_)
                    .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                    .m_110685_(RenderStateShard.f_110139_).m_110671_(RenderStateShard.f_110152_).m_110677_(RenderStateShard.f_110154_)
                    .m_110661_(RenderStateShard.f_110110_).m_110687_(RenderStateShard.f_110115_).m_110691_(false)));

    public static RenderType eyes(ResourceLocation texture) { return EYES.apply(texture); }

    public static RenderType laserBeam(ResourceLocation texture) { return LASER_BEAM.apply(texture); }

    public static RenderType trail(ResourceLocation texture) { return TRAIL.apply(texture); }
}
