package com.sytero.mod.client.event;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side camera control for boss encounters.
 *
 * <h3>Startup — zoom out</h3>
 * When {@link #startBossCamera(float)} is called, the camera switches to third-person-back
 * at zoom {@link #ZOOM_NEAR}. While the player rides an entity, the camera eases outward
 * to the configured {@code zoomTarget} over {@link #ZOOM_IN_TICKS} ticks and then holds it.
 *
 * <h3>Landing — zoom back in then release</h3>
 * Once the player no longer rides an entity, {@code landingStartAge} is recorded and the
 * camera eases back to {@link #ZOOM_NEAR} over {@link #LANDING_TICKS} ticks. When that
 * landing completes the previous camera type is restored.
 */
@Mod.EventBusSubscriber(modid = "anka_mobs", value = Dist.CLIENT)
public class ClientRenderEvents {

    // ── Public state ──────────────────────────────────────────────────────────

    /**
     * Current camera pullback distance. Updated every frame while the camera is active.
     */
    public static float currentCameraZoom = ClientRenderEvents.ZOOM_DEFAULT;

    // ── Zoom-in animation (0.3 → zoomTarget) ─────────────────────────────────

    /** Ticks over which the camera pulls back when the boss encounter begins. */
    private static final int ZOOM_IN_TICKS = 20;
    /** Starting zoom. */
    private static final float ZOOM_NEAR = 0.3F;
    /**
     * Restored on every stop; matches the initial currentCameraZoom.
     */
    private static final float ZOOM_DEFAULT = 4.0F;

    // ── Zoom-out / landing animation (zoomTarget → ZOOM_NEAR) ────────────────

    /** Ticks over which the camera zooms back to {@link #ZOOM_NEAR} after the player stops riding. */
    private static final int LANDING_TICKS = 18;

    // ── Runtime animation state ───────────────────────────────────────────────

    /** Player tick count at the moment the current zoom-IN started, or -1. */
    private static int zoomAnimStartAge = -1;
    /** Where the zoom-IN animation begins (near). */
    private static float zoomFrom;
    /** Where the zoom-IN animation ends (the boss-encounter zoom level). */
    private static float zoomTo;
    /**
     * {@code true} while the boss camera is active.
     */
    private static boolean lockActive;
    /**
     * Player tick count when the landing (zoom back in) started, or -1 while not landing.
     */
    private static int landingStartAge = -1;
    /** The {@link CameraType} active before we switched to third-person-back. */
    private static CameraType savedCameraType;

    // ── API ───────────────────────────────────────────────────────────────────
    /**
     * Starts the boss-camera sequence: immediately pulls the camera into the near
     * zoom, then smoothly zooms out to {@code zoomTarget} over
     * {@link #ZOOM_IN_TICKS} game ticks. Subsequent frames hold the final zoom.
     *
     * @param zoomTarget camera distance in blocks for the resting encounter view.
     */
    public static void startBossCamera(float zoomTarget) {
        Player player = Minecraft.m_91087_().f_91074_;
        // Each call re-saves the current camera type, so stop restores whatever was active at the
        // latest call.
        savedCameraType = Minecraft.m_91087_().f_91066_.m_92176_();
        // With no player the start age is 0.
        zoomAnimStartAge = (player != null) ? player.f_19797_ : 0;
        zoomFrom = ZOOM_NEAR;
        zoomTo = zoomTarget;
        landingStartAge = -1;
        lockActive = true;
        // Snap the starting zoom before any camera setup fires this frame
        currentCameraZoom = ZOOM_NEAR;
        // Force third-person-back while the camera is active
        Minecraft.m_91087_().f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
    }

    /**
     * Releases the camera immediately, resetting the zoom to {@link #ZOOM_DEFAULT}
     * and restoring the previous {@link CameraType}.
     */
    public static void stopBossCamera() {
        lockActive = false;
        landingStartAge = -1;
        zoomAnimStartAge = -1;
        currentCameraZoom = ZOOM_DEFAULT;
        // Null after a restore, so repeated stops leave the camera type alone.
        if (savedCameraType != null) {
            Minecraft.m_91087_().f_91066_.m_92157_(savedCameraType);
            savedCameraType = null;
        }
    }

    // ── Camera override ───────────────────────────────────────────────────────

    @SubscribeEvent
    public static void onCameraSetup(ViewportEvent.ComputeCameraAngles event) {
        Player player = Minecraft.m_91087_().f_91074_;
        // Nothing to do without a player
        if (player == null) return;

        // Camera not active
        if (!lockActive) {
            return;
        }
        // Dead or no camera entity → force release
        if ((!player.m_6084_()) || Minecraft.m_91087_().m_91288_() == null) {
            // Goes through stop so the saved camera type is restored, not just the flag cleared.
            stopBossCamera();
            return;
        }

        // Safety net: if anything else changed the camera type while we're active, re-apply
        if (Minecraft.m_91087_().f_91066_.m_92176_().m_90612_()) {
            Minecraft.m_91087_().f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        }

        // Float age lets the easing move between whole ticks.
        float age = player.f_19797_ + Minecraft.m_91087_().m_91296_();
        boolean grabbing = player.m_20202_() != null; // riding another entity

        if (grabbing) {
            // ZOOM-IN (or snap to target if the grab happened mid-animation)
            landingStartAge = -1; // interrupt any landing
            if (zoomAnimStartAge >= 0 && (age - zoomAnimStartAge) < ZOOM_IN_TICKS) {
                float inT = Mth.m_14036_((age - zoomAnimStartAge) / (float) ZOOM_IN_TICKS, 0f, 1f);
                // Smoothstep 3t²−2t³. For example, with zoomTo 8 at t=0.25, the zoom is 0.3 +
                // 0.15625 × 7.7 ≈ 1.50.
                float inSmooth = inT * inT * (3f - 2f * inT);
                if (inT >= 1f) {
                    zoomAnimStartAge = -1;
                }
                currentCameraZoom = Mth.m_14179_(inSmooth, zoomFrom, zoomTo);
            } else {
                currentCameraZoom = zoomTo;
            }
        } else {
            // LANDING — begin once the first 10 ticks of the zoom-in have passed
            if (landingStartAge < 0) {
                // Not riding within the first 10 ticks holds zoomTo instead of landing at once.
                if (zoomAnimStartAge >= 0 && (age - zoomAnimStartAge) < 10) {
                    // Still early in the zoom-in — wait
                    currentCameraZoom = zoomTo;
                } else {
                    // Starts from the whole tick count while age carries a fraction, so the first
                    // landing frame can be slightly past zero.
                    landingStartAge = player.f_19797_;
                }
            }

            if (landingStartAge >= 0) {
                // Eases from zoomTo back to ZOOM_NEAR over 18 ticks. Stop then jumps the zoom to
                // ZOOM_DEFAULT.
                float outT = Mth.m_14036_((age - landingStartAge) / (float) LANDING_TICKS, 0f, 1f);
                float outSmooth = outT * outT * (3f - 2f * outT);
                currentCameraZoom = Mth.m_14179_(outSmooth, zoomTo, ZOOM_NEAR);
                if (outT >= 1f) {
                    // Landing finished — fully release so the camera returns to normal
                    stopBossCamera();
                }
            }
        }

        // Apply the zoom offset
        if (event.getCamera().m_90594_()) {
            float actualZoom = (float) event.getCamera().m_90566_(currentCameraZoom);
            event.getCamera().m_90568_(-actualZoom, 0.0D, 0.0D);
        }
    }
}
