// Stand-in for Minecraft's KeyframeAnimations: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.animation;

import java.util.List;
import java.util.Map;
import net.minecraft.client.model.HierarchicalModel;
import org.joml.Vector3f;

public class KeyframeAnimations {
    // Poses each named part at the clip time; values are added to the part's current pose.
    public static void m_232319_(HierarchicalModel<?> model, AnimationDefinition def, long elapsedMillis, float scale, Vector3f cache) {
        float seconds = elapsedMillis / 1000F;
        // The game takes the modulo for every looping clip. This stub skips it when the length is
        // not positive, so a zero-length looping clip plays unlooped instead of giving NaN.
        float t = def.looping && def.lengthInSeconds > 0 ? seconds % def.lengthInSeconds : seconds;
        for (Map.Entry<String, List<AnimationChannel>> e : def.boneAnimations.entrySet()) {
            model.m_233393_(e.getKey()).ifPresent(part -> {
                for (AnimationChannel ch : e.getValue()) {
                    Keyframe[] kf = ch.keyframes;
                    int i = 0;
                    while (i < kf.length && kf[i].timestamp < t) i++;
                    int cur = Math.max(0, i - 1), next = Math.min(kf.length - 1, cur + 1);
                    float alpha = next != cur
                        ? Math.max(0F, Math.min(1F, (t - kf[cur].timestamp) / (kf[next].timestamp - kf[cur].timestamp))) : 0F;
                    kf[next].interpolation.m_232222_(cache, alpha, kf, cur, next, scale);
                    ch.target.m_232247_(part, cache);
                }
            });
        }
    }

    public static Vector3f m_253126_(float x, float y, float z) {
        return new Vector3f(x, -y, z);
    }

    public static Vector3f m_253186_(float x, float y, float z) {
        float r = (float) Math.PI / 180F;
        return new Vector3f(x * r, y * r, z * r);
    }
}
