// Replacement of vzling.lib's client camera effects (shake and zoom), written from the mod's calls.
package vzling.lib.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import vzling.lib.network.VLNetwork;

// Applies the shakes and zooms the server sends: shake = angle jitter fading over its duration
// (strength falls off with distance), zoom = a two-stage FOV multiplier.
@Mod.EventBusSubscriber(modid = "anka_mobs", value = Dist.CLIENT)
public class CameraEffects {
    private record Shake(float intensity, int duration, float start) {
    }

    private record Zoom(float a, int t1, float b, int t2, float c, float start) {
    }

    private static final List<Shake> SHAKES = new ArrayList<>();
    private static Zoom zoom;

    public static void receive(VLNetwork.CameraMessage m) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;
        float now = player.f_19797_;
        if (m.zoom()) {
            zoom = new Zoom(m.a(), Math.max(1, m.t1()), m.b(), Math.max(1, m.t2()), m.c(), now);
        } else if (m.t1() > 0 && m.radius() > 0) {
            double dist = Math.sqrt(player.m_20275_(m.x(), m.y(), m.z()));
            float intensity = m.a() * (float) Math.max(0.0, 1.0 - dist / m.radius());
            if (intensity > 0) SHAKES.add(new Shake(intensity, m.t1(), now));
        }
    }

    // summed strength of the running shakes at time now (ticks)
    public static float shake(float now) {
        SHAKES.removeIf(s -> now - s.start() >= s.duration() || now < s.start());
        float sum = 0;
        for (Shake s : SHAKES) sum += s.intensity() * (1f - (now - s.start()) / s.duration());
        return sum;
    }

    // FOV factor at time now; 1 when no zoom runs
    public static float zoomFactor(float now) {
        if (zoom == null) return 1f;
        float t = now - zoom.start();
        if (t < 0 || t >= zoom.t1() + zoom.t2()) {
            zoom = null;
            return 1f;
        }
        if (t < zoom.t1()) return 1f + (zoom.a() - 1f) * smooth(t / zoom.t1());
        return zoom.a() + zoom.b() + (zoom.c() - zoom.a() - zoom.b()) * smooth((t - zoom.t1()) / zoom.t2());
    }

    private static float smooth(float t) { return t * t * (3f - 2f * t); }

    private static float now(double partialTick) {
        Player player = Minecraft.m_91087_().f_91074_;
        return player == null ? -1f : player.f_19797_ + (float) partialTick;
    }

    @SubscribeEvent
    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        float now = now(event.getPartialTick());
        if (now < 0) return;
        float amount = shake(now) * 0.5f;
        if (amount <= 0) return;
        event.setYaw(event.getYaw() + amount * (float) Math.sin(now * 2.3));
        event.setPitch(event.getPitch() + amount * (float) Math.sin(now * 2.9 + 1.3));
        event.setRoll(event.getRoll() + amount * 0.5f * (float) Math.sin(now * 3.7 + 2.1));
    }

    @SubscribeEvent
    public static void onFov(ViewportEvent.ComputeFov event) {
        float now = now(event.getPartialTick());
        if (now >= 0) event.setFOV(event.getFOV() * zoomFactor(now));
    }
}
