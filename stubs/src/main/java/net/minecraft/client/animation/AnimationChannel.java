// Stand-in for Minecraft's AnimationChannel: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.animation;

import net.minecraft.client.model.geom.ModelPart;
import org.joml.Vector3f;

public final class AnimationChannel {
    public final Target target;
    public final Keyframe[] keyframes;

    public AnimationChannel(Target target, Keyframe... keyframes) {
        this.target = target;
        this.keyframes = keyframes;
    }

    public interface Target {
        void m_232247_(ModelPart part, Vector3f value);
    }

    /**
     * Only position and rotation targets exist in this stub. The game's Targets also has a scale
     * target.
     */
    public static class Targets {
        public static final Target f_232250_ = ModelPart::m_252854_;
        public static final Target f_232251_ = ModelPart::m_253072_;
    }

    public interface Interpolation {
        Vector3f m_232222_(Vector3f dest, float alpha, Keyframe[] keyframes, int current, int next, float scale);
    }

    public static class Interpolations {
        // linear
        public static final Interpolation f_232229_ = (dest, alpha, kf, cur, next, scale) ->
            kf[cur].target.lerp(kf[next].target, alpha, dest).mul(scale);
        // Catmull-Rom through the neighbouring keyframes
        public static final Interpolation f_232230_ = (dest, alpha, kf, cur, next, scale) -> {
            Vector3f p0 = kf[Math.max(0, cur - 1)].target, p1 = kf[cur].target, p2 = kf[next].target;
            Vector3f p3 = kf[Math.min(kf.length - 1, next + 1)].target;
            return dest.set(cr(alpha, p0.x, p1.x, p2.x, p3.x), cr(alpha, p0.y, p1.y, p2.y, p3.y),
                cr(alpha, p0.z, p1.z, p2.z, p3.z)).mul(scale);
        };

        private static float cr(float t, float p0, float p1, float p2, float p3) {
            return 0.5F * (2F * p1 + (p2 - p0) * t + (2F * p0 - 5F * p1 + 4F * p2 - p3) * t * t
                + (3F * p1 - p0 - 3F * p2 + p3) * t * t * t);
        }
    }
}
