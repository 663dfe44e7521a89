// Stand-in for Minecraft's LivingEntityRenderer: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

// Poses the model from the entity (body/head turn, walk cycle, age), draws it, then its layers.
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    private static final Map<LivingEntity, float[]> WALK = new WeakHashMap<>();
    public M f_115290_;
    public final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return f_115291_.add(layer);
    }

    @Override
    public M m_7200_() {
        return f_115290_;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack stack, MultiBufferSource buffers, int light) {
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(entity, this, partialTick, stack, buffers, light))) return;
        stack.m_85836_();
        // Minecraft also sets the model's attack time from the swing animation here, but this stub
        // leaves it unchanged, so swing poses are not driven.
        f_115290_.f_102609_ = entity.m_20159_();
        f_115290_.f_102610_ = entity.m_6162_();
        float bodyRot = rotLerp(partialTick, entity.f_20884_, entity.f_20883_);
        float netHeadYaw = wrap(rotLerp(partialTick, entity.f_20886_, entity.f_20885_) - bodyRot);
        float headPitch = entity.f_19860_ + (entity.m_146909_() - entity.f_19860_) * partialTick;
        float bob = entity.f_19797_ + partialTick;
        m_7523_(entity, stack, bob, bodyRot, partialTick);
        stack.m_85841_(-1F, -1F, 1F);
        m_7546_(entity, stack, partialTick);
        stack.m_85837_(0D, -1.501D, 0D);
        float[] walk = walk(entity, partialTick);
        f_115290_.m_6839_(entity, walk[0], walk[1], partialTick);
        f_115290_.m_6973_(entity, walk[0], walk[1], bob, netHeadYaw, headPitch);
        // Translucent and glowing are always passed as false, so an invisible entity is skipped
        // rather than drawn faintly as in Minecraft, and no glow outline is chosen.
        RenderType type = m_7225_(entity, !entity.m_20145_(), false, false);
        if (type != null)
            f_115290_.m_7695_(stack, buffers.m_6299_(type), light, m_115338_(entity, m_6931_(entity, partialTick)), 1F, 1F, 1F, 1F);
        if (!entity.m_5833_())
            for (RenderLayer<T, M> layer : f_115291_)
                layer.m_6494_(stack, buffers, light, entity, walk[0], walk[1], partialTick, bob, netHeadYaw, headPitch);
        stack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, stack, buffers, light);
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(entity, this, partialTick, stack, buffers, light));
    }

    /**
     * The glowing flag is ignored, while Minecraft returns an outline render type for a glowing
     * entity whose body is hidden.
     */
    protected RenderType m_7225_(T entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        if (translucent) return RenderType.m_110473_(m_5478_(entity));
        return bodyVisible ? f_115290_.m_103119_(m_5478_(entity)) : null;
    }

    public static int m_115338_(LivingEntity entity, float whiteOverlay) {
        return OverlayTexture.m_118093_(OverlayTexture.m_118088_(whiteOverlay), OverlayTexture.m_118096_(entity.f_20916_ > 0 || entity.f_20919_ > 0));
    }

    // turn to the body yaw; a dying entity tips over by m_6441_ degrees
    protected void m_7523_(T entity, PoseStack stack, float bob, float bodyRot, float partialTick) {
        // Minecraft also handles shaking, sleeping, spin attacks and upside-down names in this
        // step, but this stub only turns the body and tips dying entities.
        stack.m_252781_(Axis.f_252436_.m_252977_(180F - bodyRot));
        if (entity.f_20919_ > 0) {
            float f = Math.min(1F, (float) Math.sqrt((entity.f_20919_ + partialTick - 1F) / 20F * 1.6F));
            stack.m_252781_(Axis.f_252403_.m_252977_(f * m_6441_(entity)));
        }
    }

    protected float m_6441_(T entity) {
        return 90F;
    }

    protected float m_6931_(T entity, float partialTick) {
        return 0F;
    }

    public void m_7546_(T entity, PoseStack stack, float partialTick) { }

    private static float wrap(float deg) {
        float d = deg % 360F;
        if (d >= 180F) d -= 360F;
        if (d < -180F) d += 360F;
        return d;
    }

    private static float rotLerp(float t, float from, float to) {
        return from + t * wrap(to - from);
    }

    // limb swing position and amount, stepped once per entity tick from horizontal movement
    private static float[] walk(LivingEntity e, float pt) {
        float[] w = WALK.computeIfAbsent(e, k -> new float[]{0F, 0F, 0F, k.f_19797_});
        while (w[3] < e.f_19797_) {
            double dx = e.m_20185_() - e.f_19854_, dz = e.m_20189_() - e.f_19856_;
            float target = Math.min((float) Math.sqrt(dx * dx + dz * dz) * 4F, 1F);
            w[2] = w[1];
            w[1] += (target - w[1]) * 0.4F;
            w[0] += w[1];
            w[3]++;
        }
        return new float[]{w[0] - w[1] * (1F - pt), Math.min(1F, w[2] + (w[1] - w[2]) * pt)};
    }
}
