// Replacement of vzling.lib's CameraUtil, written from the mod's calls.
package vzling.lib.util;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.PacketDistributor;
import vzling.lib.network.VLNetwork;

// Server side only (a no-op elsewhere): camera effects sent to the players within radius.
public class CameraUtil {
    public static void sendCameraShakePacket(Level level, double x, double y, double z, double radius, float magnitude, int duration) {
        send(level, x, y, z, radius, new VLNetwork.CameraMessage(x, y, z, radius, false, magnitude, duration, 0f, 0, 0f));
    }

    // FOV pulse: ease to x(zoom) over zoomTicks, then from x(zoom+punch) back to x(settle) over recoverTicks
    public static void sendCameraZoomPacket(Level level, double x, double y, double z, double radius, float zoom, int zoomTicks, float punch, int recoverTicks, float settle) {
        send(level, x, y, z, radius, new VLNetwork.CameraMessage(x, y, z, radius, true, zoom, zoomTicks, punch, recoverTicks, settle));
    }

    private static void send(Level level, double x, double y, double z, double radius, VLNetwork.CameraMessage message) {
        if (!(level instanceof ServerLevel serverLevel)) return;
        AABB box = new AABB(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius);
        for (ServerPlayer player : serverLevel.m_6443_(ServerPlayer.class, box, p -> p.m_20275_(x, y, z) <= radius * radius)) {
            VLNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), message);
        }
    }
}
