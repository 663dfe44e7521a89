/*
 * Turns a trail's render points into a strip of quads, one per consecutive pair, each spanning the
 * edges pos plus and minus offset of both points. Color, alpha and the u coordinate come from each
 * point. Positions go through the current pose matrix unchanged, so the caller must already have
 * applied the camera offset.
 */
package com.sytero.mod.client.trail;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector4f;

public class TrailRenderer {

    public static void render(Trail trail, VertexConsumer consumer, PoseStack stack, int light) {
        List<TrailPoint> points = trail.getRenderPoints();
        int size = points.size();
        // A single point has no neighbour to form a quad with, so nothing is drawn for zero or one
        // point.
        if (size < 2)
            return;

        PoseStack.Pose pose = stack.m_85850_();

        for (int i = 0; i < size - 1; ++i) {
            TrailPoint from = points.get(i);
            TrailPoint to = points.get(i + 1);

            Vec3 up1 = from.pos().m_82549_(from.offset());
            Vec3 up2 = to.pos().m_82549_(to.offset());
            Vec3 down2 = to.pos().m_82546_(to.offset());
            Vec3 down1 = from.pos().m_82546_(from.offset());

            Vector4f c1 = from.color();
            Vector4f c2 = to.color();

            // Alpha is scaled by progressFactor: alpha 0.8 at factor 0.5 gives 0.4, and a point
            // with factor 0 is invisible.
            float a1 = c1.w() * from.progressFactor();
            float a2 = c2.w() * to.progressFactor();

            // progressFactor also serves as u, so the texture runs along the trail while v goes
            // from 0 on the upper edge to 1 on the lower.
            float uv1 = from.progressFactor();
            float uv2 = to.progressFactor();

            // The order up1, up2, down2, down1 walks the quad's outline, so the four vertices form
            // one quad rather than a crossed shape.
            vertex(consumer, pose, up1, uv1, 0f, c1, a1, light);
            vertex(consumer, pose, up2, uv2, 0f, c2, a2, light);
            vertex(consumer, pose, down2, uv2, 1f, c2, a2, light);
            vertex(consumer, pose, down1, uv1, 1f, c1, a1, light);
        }
    }

    private static void vertex(VertexConsumer consumer, PoseStack.Pose pose, Vec3 pos, float u, float v, Vector4f color,
                               float alpha, int light) {
        consumer.m_252986_(pose.m_252922_(), (float) pos.m_7096_(), (float) pos.m_7098_(), (float) pos.m_7094_())
                .m_85950_(color.x, color.y, color.z, alpha)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_5601_(0f, 1f, 0f)
                .m_5752_();
    }
}
