// Stand-in for Minecraft's ModelPart: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;

public final class ModelPart {
    public float f_104200_, f_104201_, f_104202_;
    public float f_104203_, f_104204_, f_104205_;
    public float f_233553_ = 1F, f_233554_ = 1F, f_233555_ = 1F;
    public boolean f_104207_ = true;
    public boolean f_233556_;
    public final List<Cube> f_104212_;
    public final Map<String, ModelPart> f_104213_;
    private PartPose f_233557_ = PartPose.f_171404_;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.f_104212_ = cubes;
        this.f_104213_ = children;
    }

    public void m_233560_(PartPose pose) {
        f_233557_ = pose;
    }

    public void m_233569_() {
        m_171322_(f_233557_);
    }

    public void m_171322_(PartPose p) {
        f_104200_ = p.f_171405_;
        f_104201_ = p.f_171406_;
        f_104202_ = p.f_171407_;
        f_104203_ = p.f_171408_;
        f_104204_ = p.f_171409_;
        f_104205_ = p.f_171410_;
        f_233553_ = f_233554_ = f_233555_ = 1F;
    }

    public void m_104315_(ModelPart o) {
        f_233553_ = o.f_233553_;
        f_233554_ = o.f_233554_;
        f_233555_ = o.f_233555_;
        f_104203_ = o.f_104203_;
        f_104204_ = o.f_104204_;
        f_104205_ = o.f_104205_;
        f_104200_ = o.f_104200_;
        f_104201_ = o.f_104201_;
        f_104202_ = o.f_104202_;
    }

    public boolean m_233562_(String name) {
        return f_104213_.containsKey(name);
    }

    public ModelPart m_171324_(String name) {
        ModelPart part = f_104213_.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public void m_252854_(Vector3f v) {
        f_104200_ += v.x;
        f_104201_ += v.y;
        f_104202_ += v.z;
    }

    public void m_253072_(Vector3f v) {
        f_104203_ += v.x;
        f_104204_ += v.y;
        f_104205_ += v.z;
    }

    // offset in pixels (1/16 block), then rotation z-y-x, then scale
    public void m_104299_(PoseStack stack) {
        stack.m_252880_(f_104200_ / 16F, f_104201_ / 16F, f_104202_ / 16F);
        if (f_104203_ != 0F || f_104204_ != 0F || f_104205_ != 0F)
            stack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        if (f_233553_ != 1F || f_233554_ != 1F || f_233555_ != 1F)
            stack.m_85841_(f_233553_, f_233554_, f_233555_);
    }

    public void m_104306_(PoseStack stack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        if (!f_104207_ || f_104212_.isEmpty() && f_104213_.isEmpty()) return;
        stack.m_85836_();
        m_104299_(stack);
        if (!f_233556_) {
            Matrix4f pose = stack.m_85850_().m_252922_();
            Matrix3f normal = stack.m_85850_().m_252943_();
            for (Cube cube : f_104212_) cube.compile(pose, normal, consumer, light, overlay, r, g, b, a);
        }
        for (ModelPart child : f_104213_.values()) child.m_104306_(stack, consumer, light, overlay, r, g, b, a);
        stack.m_85849_();
    }

    public Stream<ModelPart> m_171331_() {
        return Stream.concat(Stream.of(this), f_104213_.values().stream().flatMap(ModelPart::m_171331_));
    }

    // A box in pixel units with box-mapped texture coordinates.
    public static class Cube {
        private static final int[][] FACES = {
            {5, 4, 0, 1}, {2, 3, 7, 6}, {0, 4, 7, 3}, {1, 0, 3, 2}, {5, 1, 2, 6}, {4, 5, 6, 7}};
        private static final float[][] NORMALS = {{0, -1, 0}, {0, 1, 0}, {-1, 0, 0}, {0, 0, -1}, {1, 0, 0}, {0, 0, 1}};
        public final float f_104335_, f_104336_, f_104337_, f_104338_, f_104339_, f_104340_;
        private final float[][] corners = new float[8][];
        private final float[][] uvs = new float[6][];
        private final boolean mirror;

        public Cube(int texU, int texV, float x, float y, float z, float w, float h, float d,
                float gx, float gy, float gz, boolean mirror, float texW, float texH) {
            f_104335_ = x;
            f_104336_ = y;
            f_104337_ = z;
            f_104338_ = x + w;
            f_104339_ = y + h;
            f_104340_ = z + d;
            this.mirror = mirror;
            float x0 = x - gx, y0 = y - gy, z0 = z - gz, x1 = x + w + gx, y1 = y + h + gy, z1 = z + d + gz;
            if (mirror) {
                float t = x0;
                x0 = x1;
                x1 = t;
            }
            for (int i = 0; i < 8; i++) {
                int j = i & 3;
                corners[i] = new float[]{j == 1 || j == 2 ? x1 : x0, j >= 2 ? y1 : y0, i >= 4 ? z1 : z0};
            }
            float u0 = texU, u1 = texU + d, u2 = u1 + w, u3 = u2 + w, u4 = u2 + d, u5 = u4 + w;
            float v0 = texV, v1 = texV + d, v2 = v1 + h;
            float[][] r = {{u1, v0, u2, v1}, {u2, v1, u3, v0}, {u0, v1, u1, v2}, {u1, v1, u2, v2}, {u2, v1, u4, v2}, {u4, v1, u5, v2}};
            for (int f = 0; f < 6; f++)
                uvs[f] = new float[]{r[f][0] / texW, r[f][1] / texH, r[f][2] / texW, r[f][3] / texH};
        }

        public void compile(Matrix4f pose, Matrix3f normalMat, VertexConsumer consumer, int light, int overlay,
                float r, float g, float b, float a) {
            Vector4f pos = new Vector4f();
            Vector3f n = new Vector3f();
            for (int f = 0; f < 6; f++) {
                normalMat.transform(n.set(NORMALS[f][0] * (mirror ? -1 : 1), NORMALS[f][1], NORMALS[f][2]));
                float[] uv = uvs[f];
                for (int k = 0; k < 4; k++) {
                    float[] c = corners[FACES[f][mirror ? 3 - k : k]];
                    pose.transform(pos.set(c[0] / 16F, c[1] / 16F, c[2] / 16F, 1F));
                    float u = k == 0 || k == 3 ? uv[2] : uv[0], v = k < 2 ? uv[1] : uv[3];
                    consumer.m_5954_(pos.x, pos.y, pos.z, r, g, b, a, u, v, overlay, light, n.x, n.y, n.z);
                }
            }
        }
    }
}
