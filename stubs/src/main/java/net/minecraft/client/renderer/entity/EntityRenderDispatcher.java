// Stand-in for Minecraft's EntityRenderDispatcher: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import org.joml.Quaternionf;

// Renderers by entity type, made on first use from the providers the host registered.
public class EntityRenderDispatcher {
    public final Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    public Camera f_114358_;

    public Quaternionf m_253208_() {
        return f_114358_ == null ? new Quaternionf() : f_114358_.m_253121_();
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        EntityType<?> type = entity.m_6095_();
        EntityRenderer<?> r = renderers.get(type);
        if (r == null && providers.containsKey(type)) {
            r = providers.get(type).m_174009_(Minecraft.m_91087_().rendererContext());
            renderers.put(type, r);
        }
        return (EntityRenderer<? super T>) r;
    }

    /**
     * This only translates the pose and calls the renderer, while Minecraft's dispatcher also
     * applies the renderer's offset and draws fire, shadows and hitboxes.
     */
    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTick,
            PoseStack stack, MultiBufferSource buffers, int light) {
        EntityRenderer<? super E> r = m_114382_(entity);
        if (r == null) return;
        stack.m_85836_();
        stack.m_85837_(x, y, z);
        r.m_7392_(entity, yaw, partialTick, stack, buffers, light);
        stack.m_85849_();
    }
}
