// Stand-in for Minecraft's ItemInHandLayer: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

// Draws the held items at the model's hands.
public class ItemInHandLayer<T extends LivingEntity, M extends EntityModel<T> & ArmedModel> extends RenderLayer<T, M> {
    private final ItemInHandRenderer itemInHandRenderer;

    public ItemInHandLayer(RenderLayerParent<T, M> renderer, ItemInHandRenderer itemInHandRenderer) {
        super(renderer);
        this.itemInHandRenderer = itemInHandRenderer;
    }

    @Override
    public void m_6494_(PoseStack stack, MultiBufferSource buffers, int light, T entity, float limbSwing, float limbSwingAmount,
            float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Young models hold items at full size here, while Minecraft raises and half-scales the
        // pose for them before drawing either hand.
        boolean right = entity.m_5737_() == HumanoidArm.RIGHT;
        renderArm(entity, right ? entity.m_21205_() : entity.m_21206_(), ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, HumanoidArm.RIGHT, stack, buffers, light);
        renderArm(entity, right ? entity.m_21206_() : entity.m_21205_(), ItemDisplayContext.THIRD_PERSON_LEFT_HAND, HumanoidArm.LEFT, stack, buffers, light);
    }

    protected void renderArm(T entity, ItemStack item, ItemDisplayContext ctx, HumanoidArm arm, PoseStack stack, MultiBufferSource buffers, int light) {
        if (item.m_41619_()) return;
        stack.m_85836_();
        m_117386_().m_6002_(arm, stack);
        stack.m_252781_(Axis.f_252529_.m_252977_(-90F));
        stack.m_252781_(Axis.f_252436_.m_252977_(180F));
        boolean left = arm == HumanoidArm.LEFT;
        stack.m_252880_((left ? -1 : 1) / 16F, 0.125F, -0.625F);
        itemInHandRenderer.m_269530_(entity, item, ctx, left, stack, buffers, light);
        stack.m_85849_();
    }
}
