// Replacement of vzling.lib's ParticleUtil, written from the mod's calls.
package vzling.lib.util;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;

public class ParticleUtil {
    // count particles on a sphere (Fibonacci spread), each moving outward at speed
    public static void sendSphereParticles(ServerLevel level, ParticleOptions particle, double x, double y, double z, double radius, int count, double speed) {
        double golden = Math.PI * (3.0 - Math.sqrt(5.0));
        for (int i = 0; i < count; i++) {
            double dy = 1.0 - 2.0 * (i + 0.5) / count;
            double r = Math.sqrt(1.0 - dy * dy);
            double dx = r * Math.cos(i * golden), dz = r * Math.sin(i * golden);
            level.m_8767_(particle, x + dx * radius, y + dy * radius, z + dz * radius, 0, dx, dy, dz, speed);
        }
    }
}
