// Stand-in for Minecraft's RenderType: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;

// A vertex format, a draw mode and the state shards; one instance per name and texture.
public class RenderType extends RenderStateShard {
    private static final Map<String, RenderType> CACHE = new ConcurrentHashMap<>();
    public final VertexFormat format;
    public final VertexFormat.Mode mode;
    public final int bufferSize;
    public final CompositeState state;

    private RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, CompositeState state) {
        super(name, () -> state.shards.forEach(RenderStateShard::m_110185_), () -> state.shards.forEach(RenderStateShard::m_110188_));
        this.format = format;
        this.mode = mode;
        this.bufferSize = bufferSize;
        this.state = state;
    }

    /**
     * The affectsCrumbling and sortOnUpload flags are dropped here, while Minecraft keeps both on
     * the render type it builds.
     */
    public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
            boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        return new RenderType(name, format, mode, bufferSize, state);
    }

    private static RenderType entity(String name, ResourceLocation texture) {
        // Each entity type here holds only its texture shard, while Minecraft's versions also set
        // shader, transparency, lightmap and overlay state.
        return CACHE.computeIfAbsent(name + "[" + texture + "]", k -> m_173215_(k, DefaultVertexFormat.f_85812_,
            VertexFormat.Mode.QUADS, 256, true, false,
            CompositeState.m_110628_().m_173290_(new TextureStateShard(texture, false, false)).m_110691_(true)));
    }

    public static RenderType m_110431_(ResourceLocation t) { return entity("armor_cutout_no_cull", t); }

    public static RenderType m_110446_(ResourceLocation t) { return entity("entity_cutout", t); }

    public static RenderType m_110452_(ResourceLocation t) { return entity("entity_cutout_no_cull", t); }

    public static RenderType m_110458_(ResourceLocation t) { return entity("entity_cutout_no_cull_z_offset", t); }

    public static RenderType m_110473_(ResourceLocation t) { return entity("entity_translucent", t); }

    public static RenderType m_234338_(ResourceLocation t) { return entity("entity_translucent_emissive", t); }

    /**
     * A null texture stands here where Minecraft binds the enchanted glint texture.
     */
    public static RenderType m_110484_() { return entity("armor_entity_glint", null); }

    public static RenderType m_110502_() {
        return CACHE.computeIfAbsent("lightning", k -> m_173215_(k, DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS,
            256, false, true, CompositeState.m_110628_().m_110685_(f_110139_).m_110691_(false)));
    }

    public static final class CompositeState {
        public final List<RenderStateShard> shards;
        public final boolean outline;

        private CompositeState(List<RenderStateShard> shards, boolean outline) {
            this.shards = shards;
            this.outline = outline;
        }

        public static Builder m_110628_() {
            return new Builder();
        }

        public static final class Builder {
            /**
             * Shards are appended in call order, so calling a setter twice adds a second shard,
             * while Minecraft's builder keeps one replaceable slot per kind with defaults for any
             * left unset.
             */
            private final List<RenderStateShard> shards = new ArrayList<>();

            private Builder add(RenderStateShard s) {
                shards.add(s);
                return this;
            }

            public Builder m_173292_(RenderStateShard shader) { return add(shader); }

            public Builder m_173290_(RenderStateShard texture) { return add(texture); }

            public Builder m_110685_(RenderStateShard transparency) { return add(transparency); }

            public Builder m_110675_(RenderStateShard output) { return add(output); }

            public Builder m_110671_(RenderStateShard lightmap) { return add(lightmap); }

            public Builder m_110661_(RenderStateShard cull) { return add(cull); }

            public Builder m_110677_(RenderStateShard overlay) { return add(overlay); }

            public Builder m_110687_(RenderStateShard writeMask) { return add(writeMask); }

            public CompositeState m_110691_(boolean outline) {
                return new CompositeState(List.copyOf(shards), outline);
            }
        }
    }
}
