// Stand-in for Minecraft's Keyframe: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.animation;

import org.joml.Vector3f;

public final class Keyframe {
    public final float timestamp;
    public final Vector3f target;
    public final AnimationChannel.Interpolation interpolation;

    public Keyframe(float timestamp, Vector3f target, AnimationChannel.Interpolation interpolation) {
        this.timestamp = timestamp;
        this.target = target;
        this.interpolation = interpolation;
    }
}
