// Stand-in for Minecraft's TextureAtlasSprite: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.resources.ResourceLocation;

// A named region of an atlas; without images each sprite spans the whole sheet.
public class TextureAtlasSprite {
    private final ResourceLocation name;
    private final float u0, u1, v0, v1;

    public TextureAtlasSprite(ResourceLocation name, float u0, float v0, float u1, float v1) {
        this.name = name;
        this.u0 = u0;
        this.v0 = v0;
        this.u1 = u1;
        this.v1 = v1;
    }

    public TextureAtlasSprite(ResourceLocation name) {
        this(name, 0F, 0F, 1F, 1F);
    }

    public float m_118409_() { return u0; }

    public float m_118410_() { return u1; }

    public float m_118411_() { return v0; }

    public float m_118412_() { return v1; }

    // the consumer as is: sprite UVs equal sheet UVs here
    public VertexConsumer m_118381_(VertexConsumer consumer) {
        return consumer;
    }
}
