// Stand-in for Minecraft's LevelRenderer: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent.Stage;
import net.minecraftforge.common.MinecraftForge;
import org.joml.Matrix4f;

// Draws the client level's entities camera-relative, then the particles, posting the stage events.
public class LevelRenderer {
    public void renderLevel(PoseStack stack, float partialTick, Camera camera, Matrix4f projection) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        MultiBufferSource.BufferSource buffers = mc.m_91269_().m_110104_();
        Vec3 cam = camera.m_90583_();
        for (Entity e : mc.f_91073_.m_104735_()) {
            if (e == camera.m_90592_() && !camera.m_90594_()) continue;
            // Fixed full-bright light for every entity, while Minecraft takes each one's light
            // from the level.
            mc.m_91290_().m_114384_(e, e.f_19854_ + (e.m_20185_() - e.f_19854_) * partialTick - cam.f_82479_,
                e.f_19855_ + (e.m_20186_() - e.f_19855_) * partialTick - cam.f_82480_,
                e.f_19856_ + (e.m_20189_() - e.f_19856_) * partialTick - cam.f_82481_,
                e.f_19859_ + (e.m_146908_() - e.f_19859_) * partialTick, partialTick, stack, buffers, 15728880);
        }
        buffers.m_109911_();
        post(Stage.AFTER_ENTITIES, stack, projection, partialTick, camera);
        // Posted with no blocks drawn, since sky, terrain, block entities and weather are never
        // rendered here.
        post(Stage.AFTER_TRANSLUCENT_BLOCKS, stack, projection, partialTick, camera);
        mc.f_91061_.render(camera, partialTick);
        post(Stage.AFTER_PARTICLES, stack, projection, partialTick, camera);
        post(Stage.AFTER_LEVEL, stack, projection, partialTick, camera);
        buffers.m_109911_();
    }

    private void post(Stage stage, PoseStack stack, Matrix4f projection, float partialTick, Camera camera) {
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, stack, projection, partialTick, camera));
    }
}
