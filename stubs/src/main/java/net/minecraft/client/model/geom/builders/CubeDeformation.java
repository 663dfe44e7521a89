// Stand-in for Minecraft's CubeDeformation: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
    final float growX, growY, growZ;

    public CubeDeformation(float x, float y, float z) {
        growX = x;
        growY = y;
        growZ = z;
    }

    public CubeDeformation(float grow) {
        this(grow, grow, grow);
    }

    public CubeDeformation m_171469_(float grow) {
        return new CubeDeformation(growX + grow, growY + grow, growZ + grow);
    }
}
