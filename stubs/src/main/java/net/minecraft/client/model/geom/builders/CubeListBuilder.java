// Stand-in for Minecraft's CubeListBuilder: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
    private final List<float[]> cubes = new ArrayList<>();
    private int u, v;
    private boolean mirror;

    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    public CubeListBuilder m_171514_(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    public CubeListBuilder m_171480_() {
        return m_171555_(true);
    }

    public CubeListBuilder m_171555_(boolean mirror) {
        this.mirror = mirror;
        return this;
    }

    public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation g) {
        cubes.add(new float[]{u, v, x, y, z, w, h, d, g.growX, g.growY, g.growZ, mirror ? 1 : 0});
        return this;
    }

    List<ModelPart.Cube> bake(int texW, int texH) {
        List<ModelPart.Cube> out = new ArrayList<>();
        for (float[] c : cubes)
            out.add(new ModelPart.Cube((int) c[0], (int) c[1], c[2], c[3], c[4], c[5], c[6], c[7], c[8], c[9], c[10], c[11] != 0, texW, texH));
        return out;
    }
}
