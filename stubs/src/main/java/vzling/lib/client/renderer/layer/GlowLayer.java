// Replacement of vzling.lib's GlowLayer, written from the mod's calls.
package vzling.lib.client.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import vzling.lib.client.renderer.VzlingRenderType;

// Draws the parent model again with an emissive texture.
public class GlowLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    protected final ResourceLocation texture;

    public GlowLayer(RenderLayerParent<T, M> parent, ResourceLocation texture) {
        super(parent);
        this.texture = texture;
    }

    @Override
    public void m_6494_(PoseStack stack, MultiBufferSource buffers, int light, T entity, float limbSwing, float limbSwingAmount,
                        float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        this.m_117386_().m_7695_(stack, buffers.m_6299_(VzlingRenderType.eyes(this.texture)), light, OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
    }
}
