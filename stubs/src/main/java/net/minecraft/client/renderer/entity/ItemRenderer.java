// Stand-in for Minecraft's ItemRenderer: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import org.joml.Matrix4f;

// Items with a custom renderer go to it; any other item is drawn as one flat 1x1 quad.
public class ItemRenderer {
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose,
            MultiBufferSource buffers, Level level, int seed) {
        render(stack, context, false, pose, buffers, light, overlay);
    }

    public void render(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose,
            MultiBufferSource buffers, int light, int overlay) {
        if (stack.m_41619_()) return;
        BlockEntityWithoutLevelRenderer custom = IClientItemExtensions.of(stack).getCustomRenderer();
        pose.m_85836_();
        pose.m_85837_(-0.5D, -0.5D, -0.5D);
        if (custom != null) {
            custom.m_108829_(stack, context, pose, buffers, light, overlay);
        } else {
            // Minecraft draws the item's baked model with its display transforms, but here any
            // item without a custom renderer becomes one white quad on the block atlas, facing +z
            // at depth 0.5.
            VertexConsumer vc = buffers.m_6299_(RenderType.m_110446_(TextureAtlas.f_118259_));
            Matrix4f m = pose.m_85850_().m_252922_();
            float[][] quad = {{0, 0}, {1, 0}, {1, 1}, {0, 1}};
            for (float[] q : quad)
                vc.m_252986_(m, q[0], q[1], 0.5F).m_85950_(1F, 1F, 1F, 1F).m_7421_(q[0], 1F - q[1]).m_86008_(overlay)
                    .m_85969_(light).m_252939_(pose.m_85850_().m_252943_(), 0F, 0F, 1F).m_5752_();
        }
        pose.m_85849_();
    }
}
