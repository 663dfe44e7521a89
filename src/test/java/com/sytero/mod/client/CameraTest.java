/*
 * Reads the camera the client set up in the last frame to check two effects. The first is the
 * purgatorite flower's hold, which switches to third person, eases the camera out and returns it
 * to first person after release. The second is a camera shake sent from the server, which turns
 * the camera for a limited number of ticks.
 */
package com.sytero.mod.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;
import host.ExampleHost;
import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;
import vzling.lib.util.CameraUtil;

class CameraTest {
    /** How far the last frame's camera sits from the local player's eyes. */
    private static double cameraDistance(ExampleHost host) {
        Camera camera = Minecraft.m_91087_().f_91063_.m_109153_();
        // The camera's distance from the local player's eyes, so 0 means first person.
        return camera.m_90583_().m_82554_(host.localPlayer.m_146892_());
    }

    @Test
    void flowerCatchPullsTheCameraBackWhileHeldAndRestoresItAfterRelease() {
        ExampleHost host = new ExampleHost();
        PurgatoriteFlowerEntity flower = (PurgatoriteFlowerEntity) host.summon("anka_mobs:purgatorite_flower");
        flower.m_21557_(true);
        host.player.m_6034_(4, 0, 0);
        host.tick();
        flower.HoldAttack(host.player);
        host.tick();
        // HoldAttack shows by the next tick: the player's m_20202_() is the flower and the view is
        // third person.
        assertEquals(flower, host.player.m_20202_());
        assertEquals(CameraType.THIRD_PERSON_BACK, Minecraft.m_91087_().f_91066_.m_92176_());
        double early = cameraDistance(host);
        for (int t = 0; t < 25; t++) host.tick();
        // third person's 4 blocks plus the boss camera's zoom, eased from 0.3 to 7 over 20 ticks
        assertTrue(early < 5 && Math.abs(cameraDistance(host) - 11) < 0.1, early + " -> " + cameraDistance(host));

        host.player.m_8127_();
        for (int t = 0; t < 10; t++) host.tick();
        // Ten ticks after release the camera is still easing in, beyond 4.3 but short of the held
        // 11.
        assertTrue(cameraDistance(host) > 4.3 && cameraDistance(host) < 11, "easing back: " + cameraDistance(host));
        for (int t = 0; t < 12; t++) host.tick();
        // After 22 ticks in all the view is first person again, with the camera at the eyes.
        assertEquals(CameraType.FIRST_PERSON, Minecraft.m_91087_().f_91066_.m_92176_());
        assertTrue(cameraDistance(host) < 1e-6);
    }

    @Test
    void aShakeNearThePlayerTurnsTheCameraForItsTicks() {
        ExampleHost host = new ExampleHost();
        host.tick();
        CameraUtil.sendCameraShakePacket(host.level, 2, 0, 0, 16, 2F, 10);
        float[] offset = new float[14];
        for (int t = 0; t < 14; t++) {
            host.tick();
            offset[t] = Math.abs(Minecraft.m_91087_().f_91063_.m_109153_().m_90590_() - host.localPlayer.m_146908_());
        }
        // The third frame must be turned by more than 0.01 and the thirteenth not at all, so the
        // shake ends somewhere between them.
        assertTrue(offset[2] > 0.01F && offset[12] == 0F, java.util.Arrays.toString(offset));
    }
}
