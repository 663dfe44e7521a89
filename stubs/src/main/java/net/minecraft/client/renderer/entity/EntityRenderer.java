// Stand-in for Minecraft's EntityRenderer: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    public final EntityRenderDispatcher f_114476_;
    public float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.f_114476_ = context.m_174022_();
    }

    protected int m_6086_(T entity, BlockPos pos) {
        return 0;
    }

    // the base draws nothing of its own (no name tags here)
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack stack, MultiBufferSource buffers, int light) { }

    public abstract ResourceLocation m_5478_(T entity);
}
