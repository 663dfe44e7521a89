// Replacement of vzling.lib's VecUtil, written from the mod's calls.
package vzling.lib.util;

import net.minecraft.world.phys.Vec3;

// Offsets in Minecraft's look convention (degrees; yaw 0 looks to +Z, positive pitch looks down).
public class VecUtil {
    public static Vec3 offsetForward(Vec3 origin, float pitch, float yaw, double distance) {
        double p = Math.toRadians(pitch), y = Math.toRadians(yaw);
        return origin.m_82520_(-Math.sin(y) * Math.cos(p) * distance, -Math.sin(p) * distance, Math.cos(y) * Math.cos(p) * distance);
    }

    // perpendicular to offsetForward on the ground plane (+ is the entity's left)
    public static Vec3 offsetSide(Vec3 origin, float yaw, double distance) {
        double y = Math.toRadians(yaw);
        return origin.m_82520_(Math.cos(y) * distance, 0.0, Math.sin(y) * distance);
    }
}
