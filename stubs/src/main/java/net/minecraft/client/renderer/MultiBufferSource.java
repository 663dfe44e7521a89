// Stand-in for Minecraft's MultiBufferSource: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.LinkedHashMap;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    // One counting buffer per render type; ending a batch adds its vertices to the totals.
    class BufferSource implements MultiBufferSource {
        public final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();
        public final Map<String, Long> drawn = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            BufferBuilder b = buffers.computeIfAbsent(type, t -> new BufferBuilder());
            if (!b.m_85732_()) b.m_166779_(type.mode, type.format);
            return b;
        }

        public void m_109912_(RenderType type) {
            BufferBuilder b = buffers.get(type);
            if (b != null && b.m_85732_()) drawn.merge(type.toString(), (long) b.end(), Long::sum);
        }

        public void m_109911_() {
            buffers.keySet().forEach(this::m_109912_);
        }

        public long totalDrawn() {
            return drawn.values().stream().mapToLong(Long::longValue).sum();
        }
    }
}
