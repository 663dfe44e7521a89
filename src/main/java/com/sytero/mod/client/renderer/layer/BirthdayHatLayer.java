/*
 * Draws a party hat on a living entity's head, and only when the local date is 13 September. Each
 * frame the layer moves the pose into head space by applying every ModelPart on the path
 * ModelAnchorUtil.findPath gives for "head", then shifts by lift. It then writes raw vertices: a
 * four-sided cone in one texture and a small cube at its apex in another. The date result lives in
 * static fields shared by all instances, while the head path is cached per instance and per model
 * object.
 */
package com.sytero.mod.client.renderer.layer;

import com.sytero.mod.client.util.ModelAnchorUtil;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.time.LocalDate;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

@OnlyIn(Dist.CLIENT)
public class BirthdayHatLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    private static final ResourceLocation CONE_TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "anka_mobs", "textures/block/birthday_hat.png");

    private static final ResourceLocation TIP_TEXTURE = ResourceLocation.withDefaultNamespace(
            "textures/block/magenta_wool.png");

    /**
     * With 4 sides each segment spans TAU / 4, a quarter turn, so the cone is a square pyramid.
     */
    private static final int SEGMENTS = 4;
    private static final float BASE_RADIUS = 0.35F;
    private static final float CONE_HEIGHT = 0.8F;
    private static final float BASE_LIFT = 0.5F;
    private static final float TIP_SIZE = 0.16F;
    private static final float TIP_DROP = 0.08F;
    /**
     * With TIP_U1, TIP_V0 and TIP_V1, every tip face samples only the 0 to 0.125 corner of
     * TIP_TEXTURE in both directions.
     */
    private static final float TIP_U0 = 0.0F;
    private static final float TIP_U1 = 0.125F;
    private static final float TIP_V0 = 0.0F;
    private static final float TIP_V1 = 0.125F;

    private static final float TAU = (float) (Math.PI * 2.0D);
    private static final long DATE_CHECK_INTERVAL = 60_000L;

    private static boolean birthday;
    /**
     * Starts at 0, so the first isBirthday call always reads the date.
     */
    private static long nextDateCheck;

    /**
     * Offset from the head origin to the hat base; the one-argument constructor passes BASE_LIFT,
     * 0.5.
     */
    private final float lift;
    private M cachedModel;
    private List<ModelPart> headPath;

    public BirthdayHatLayer(RenderLayerParent<T, M> parent) {
        this(parent, BASE_LIFT);
    }

    public BirthdayHatLayer(RenderLayerParent<T, M> parent, float lift) {
        super(parent);
        this.lift = lift;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity,
                       float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
                       float netHeadYaw, float headPitch) {
        if (!isBirthday()) {
            return;
        }

        poseStack.m_85836_();
        for (ModelPart part : headPath()) {
            part.m_104299_(poseStack);
        }
        // Moves by lift toward negative Y, the same direction the cone apex points, since tipY is
        // -CONE_HEIGHT.
        poseStack.m_252880_(0.0F, -this.lift, 0.0F);

        var pose = poseStack.m_85850_().m_252922_();
        var normal = poseStack.m_85850_().m_252943_();
        renderCone(buffer.m_6299_(RenderType.m_110446_(CONE_TEXTURE)), pose, normal, packedLight);
        renderTip(buffer.m_6299_(RenderType.m_110446_(TIP_TEXTURE)), pose, normal, packedLight);
        poseStack.m_85849_();
    }

    /**
     * Recomputes only when the parent returns a different model object, compared by reference. A
     * null from findPath stays cached for that model and becomes an empty list, so the caller's
     * loop runs zero times.
     */
    private List<ModelPart> headPath() {
        M model = this.m_117386_();
        if (this.cachedModel != model) {
            this.cachedModel = model;
            this.headPath = ModelAnchorUtil.findPath(model, "head");
        }
        return this.headPath == null ? List.of() : this.headPath;
    }

    // The date is re-read at most once per interval.
    private static boolean isBirthday() {
        // A check at time t schedules the next for t + 60000, so a date change can show up to a
        // minute late; month and day come from LocalDate.now() in the system default zone.
        long now = System.currentTimeMillis();
        if (now >= nextDateCheck) {
            nextDateCheck = now + DATE_CHECK_INTERVAL;
            LocalDate date = LocalDate.now();
            birthday = date.getMonthValue() == 9 && date.getDayOfMonth() == 13;
        }
        return birthday;
    }

    /**
     * Segment i spans angles TAU·i/4 to TAU·(i+1)/4, so for i = 0 the base corners are (0.35, 0,
     * 0) and about (0, 0, 0.35). The normal points at the mid angle with no Y part, so each side
     * is lit as vertical. The apex is emitted twice to fill a four-vertex group with a triangle. U
     * runs i/4 to (i+1)/4, e.g. 0.25 to 0.5 for i = 1, with the apex at 0.375; V is 0 at the apex
     * and 1 at the base.
     */
    private static void renderCone(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, int light) {
        float tipY = -CONE_HEIGHT;
        for (int i = 0; i < SEGMENTS; i++) {
            float a0 = TAU * i / SEGMENTS;
            float a1 = TAU * (i + 1) / SEGMENTS;
            float x0 = (float) Math.cos(a0) * BASE_RADIUS;
            float z0 = (float) Math.sin(a0) * BASE_RADIUS;
            float x1 = (float) Math.cos(a1) * BASE_RADIUS;
            float z1 = (float) Math.sin(a1) * BASE_RADIUS;

            float am = (a0 + a1) * 0.5F;
            float nx = (float) Math.cos(am);
            float nz = (float) Math.sin(am);

            float u0 = (float) i / SEGMENTS;
            float u1 = (float) (i + 1) / SEGMENTS;
            float um = (u0 + u1) * 0.5F;

            vertex(consumer, pose, normal, 0.0F, tipY, 0.0F, um, 0.0F, nx, 0.0F, nz, light);
            vertex(consumer, pose, normal, x0, 0.0F, z0, u0, 1.0F, nx, 0.0F, nz, light);
            vertex(consumer, pose, normal, x1, 0.0F, z1, u1, 1.0F, nx, 0.0F, nz, light);
            vertex(consumer, pose, normal, 0.0F, tipY, 0.0F, um, 0.0F, nx, 0.0F, nz, light);
        }
    }

    private static void renderTip(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, int light) {
        float half = TIP_SIZE * 0.5F;
        // A cube of side TIP_SIZE centred on the axis at y = -0.72 spans -0.80 to -0.64, so its
        // outer face lies at the cone apex and the rest overlaps the cone.
        float cy = -0.72F;
        float min = -half;
        float max = half;
        float minY = cy - half;
        float maxY = cy + half;
        float minZ = -half;
        float maxZ = half;

        quad(consumer, pose, normal, light,
                new float[]{min, minY, maxZ}, new float[]{max, minY, maxZ}, new float[]{max, maxY, maxZ}, new float[]{min, maxY, maxZ},
                0.0F, 0.0F, 1.0F);
        quad(consumer, pose, normal, light,
                new float[]{min, minY, minZ}, new float[]{max, minY, minZ}, new float[]{max, maxY, minZ}, new float[]{min, maxY, minZ},
                0.0F, 0.0F, -1.0F);
        quad(consumer, pose, normal, light,
                new float[]{max, minY, minZ}, new float[]{max, minY, maxZ}, new float[]{max, maxY, maxZ}, new float[]{max, maxY, minZ},
                1.0F, 0.0F, 0.0F);
        quad(consumer, pose, normal, light,
                new float[]{min, minY, minZ}, new float[]{min, minY, maxZ}, new float[]{min, maxY, maxZ}, new float[]{min, maxY, minZ},
                -1.0F, 0.0F, 0.0F);
        quad(consumer, pose, normal, light,
                new float[]{min, minY, minZ}, new float[]{max, minY, minZ}, new float[]{max, minY, maxZ}, new float[]{min, minY, maxZ},
                0.0F, -1.0F, 0.0F);
        quad(consumer, pose, normal, light,
                new float[]{min, maxY, minZ}, new float[]{max, maxY, minZ}, new float[]{max, maxY, maxZ}, new float[]{min, maxY, maxZ},
                0.0F, 1.0F, 0.0F);
    }

    private static void quad(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, int light,
                             float[] p0, float[] p1, float[] p2, float[] p3,
                             float nx, float ny, float nz) {
        // Example: the +Z face gives u = (0.16, 0, 0) and v = (0.16, 0.16, 0), a cross product
        // with Z 0.0256 that agrees with (0, 0, 1). The -Z face has the same corner pattern, so
        // its dot with (0, 0, -1) is negative and p1 and p3 swap. Only the local references swap;
        // the arrays stay unchanged.
        float ux = p1[0] - p0[0], uy = p1[1] - p0[1], uz = p1[2] - p0[2];
        float vx = p2[0] - p0[0], vy = p2[1] - p0[1], vz = p2[2] - p0[2];
        float cx = uy * vz - uz * vy;
        float cy = uz * vx - ux * vz;
        float cz = ux * vy - uy * vx;
        // Reverse the winding when the geometric normal points away from the requested one.
        if (cx * nx + cy * ny + cz * nz < 0.0F) {
            float[] swap = p1;
            p1 = p3;
            p3 = swap;
        }
        // UVs follow slot order rather than corners, so on a swapped face the p1 and p3 corners
        // exchange their UVs.
        vertex(consumer, pose, normal, p0[0], p0[1], p0[2], TIP_U0, TIP_V0, nx, ny, nz, light);
        vertex(consumer, pose, normal, p1[0], p1[1], p1[2], TIP_U1, TIP_V0, nx, ny, nz, light);
        vertex(consumer, pose, normal, p2[0], p2[1], p2[2], TIP_U1, TIP_V1, nx, ny, nz, light);
        vertex(consumer, pose, normal, p3[0], p3[1], p3[2], TIP_U0, TIP_V1, nx, ny, nz, light);
    }

    /**
     * Every hat vertex goes through here, so all share colour 1.0 in each channel, the fixed
     * OverlayTexture.f_118083_ value and the caller's packed light.
     */
    private static void vertex(VertexConsumer consumer, Matrix4f pose, Matrix3f normal,
                               float x, float y, float z, float u, float v,
                               float nx, float ny, float nz, int light) {
        consumer.m_252986_(pose, x, y, z)
                .m_85950_(1.0F, 1.0F, 1.0F, 1.0F)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(normal, nx, ny, nz)
                .m_5752_();
    }
}
