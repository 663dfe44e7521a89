// Stand-in for Minecraft's ItemInHandRenderer: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemInHandRenderer {
    private final ItemRenderer itemRenderer;

    public ItemInHandRenderer(ItemRenderer itemRenderer) {
        this.itemRenderer = itemRenderer;
    }

    public void m_269530_(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand,
            PoseStack pose, MultiBufferSource buffers, int light) {
        // Minecraft also passes the entity, its level and a seed from the entity id, which this
        // call drops.
        if (!stack.m_41619_()) itemRenderer.render(stack, context, leftHand, pose, buffers, light, OverlayTexture.f_118083_);
    }
}
