// Stand-in for Minecraft's Options: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client;

public class Options {
    private CameraType cameraType = CameraType.FIRST_PERSON;
    // the field of view setting, in degrees
    public int fov = 70;

    public CameraType m_92176_() {
        return cameraType;
    }

    public void m_92157_(CameraType type) {
        this.cameraType = type;
    }
}
