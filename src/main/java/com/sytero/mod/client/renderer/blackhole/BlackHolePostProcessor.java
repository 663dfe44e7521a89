/*
 * Draws a screen-space lens effect for black hole entities in two steps that share static state:
 * capture stores this frame's view and projection matrices, camera and partial tick and sets
 * pending, and renderDeferred, called later, consumes that flag. renderDeferred gathers the holes
 * farthest first, adjusts a quality value from frame timing, and rebuilds the offscreen target and
 * both passes whenever the framebuffer size changes. For each hole it sets the shader uniforms,
 * runs the effect pass from the main target into the swap target, and then runs the blit pass
 * back. Any exception closes the passes and sets failed, after which both methods return at once.
 */
package com.sytero.mod.client.renderer.blackhole;

import com.sytero.mod.config.SyteRoConfig;
import com.sytero.mod.entity.projectile.BlackHoleEntity;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@OnlyIn(Dist.CLIENT)
public class BlackHolePostProcessor {

    private static final ResourceLocation EFFECT = ResourceLocation.fromNamespaceAndPath("anka_mobs", "black_hole_post");
    private static final ResourceLocation BLIT = ResourceLocation.fromNamespaceAndPath("minecraft", "blit");
    private static final Logger LOGGER = LoggerFactory.getLogger("SyteRo");

    // Reused scratch objects: this runs every frame while a black hole is on screen.
    private static final Vector3f SPIN_AXIS = new Vector3f();
    private static final Vector3f DISC_REFERENCE = new Vector3f();
    /**
     * Set from the 4x4 VIEW, which keeps only its upper-left 3x3, so direction vectors are rotated
     * into view space without the translation.
     */
    private static final Matrix3f VIEW_ROTATION = new Matrix3f();
    private static final Quaternionf TILT = new Quaternionf();
    private static final Quaternionf YAW = new Quaternionf();
    private static final Matrix4f VIEW = new Matrix4f();
    private static final Matrix4f PROJECTION = new Matrix4f();

    /**
     * Offscreen target that the effect pass writes into; it is replaced, together with both
     * passes, whenever width or height no longer match the framebuffer.
     */
    private static RenderTarget swap;
    private static PostPass effect;
    private static PostPass blit;
    private static Camera camera;
    private static float partialTick;
    /**
     * Set only by capture and cleared at the start of both methods, so each capture allows at most
     * one deferred draw and a frame without a capture draws nothing.
     */
    private static boolean pending;
    /**
     * Nothing here resets this flag, so after the first exception the effect stays off.
     */
    private static boolean failed;
    /**
     * Zero means there is no previous sample; it is reset whenever no hole is visible, so the gap
     * before the next visible hole is not counted as one long frame.
     */
    private static long lastFrameNanos;
    private static float smoothedFrameMs = 16.0F;
    private static float quality = 1.0F;
    private static int width = -1;
    private static int height = -1;

    // Captures this frame's view and projection matrices and the camera; the effect
    // itself is drawn later in renderDeferred.
    public static void capture(PoseStack poseStack, Matrix4f projection, Camera renderCamera, float partialTicks) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Cleared before the early return, so a stale capture from an earlier frame cannot be
        // drawn.
        pending = false;
        if (minecraft.f_91073_ == null || failed) {
            return;
        }

        // The values are copied into the static matrices, so later changes to the caller's pose
        // stack or projection do not affect the deferred draw.
        VIEW.set(poseStack.m_85850_().m_252922_());
        PROJECTION.set(projection);
        camera = renderCamera;
        partialTick = partialTicks;
        pending = true;
    }

    public static void renderDeferred() {
        if (!pending) {
            return;
        }
        pending = false;

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null || camera == null || failed) {
            return;
        }

        List<BlackHoleEntity> holes = collect(minecraft, camera, partialTick);
        if (holes.isEmpty()) {
            lastFrameNanos = 0L;
            return;
        }
        updateQuality();

        Vec3 cameraPos = camera.m_90583_();
        int w = minecraft.m_91385_().f_83915_;
        int h = minecraft.m_91385_().f_83916_;

        try {
            // The first call always builds, because swap is still null.
            if (swap == null || width != w || height != h) {
                // The old passes are closed before the target they write to is released.
                if (effect != null) {
                    effect.close();
                    effect = null;
                }
                if (blit != null) {
                    blit.close();
                    blit = null;
                }
                if (swap != null) {
                    swap.m_83930_();
                }

                swap = new TextureTarget(w, h, true, Minecraft.f_91002_);
                effect = new PostPass(minecraft.m_91098_(), EFFECT.toString(),
                        minecraft.m_91385_(), swap);
                blit = new PostPass(minecraft.m_91098_(), BLIT.toString(),
                        swap, minecraft.m_91385_());
                // The shader reads the main target's depth through the sampler named DepthSampler.
                effect.m_110074_().m_108954_("DepthSampler", minecraft.m_91385_()::m_83980_);

                // Orthographic projection spanning w by h pixels, shared by both full-screen
                // passes.
                Matrix4f screenProjection = new Matrix4f().setOrtho(0.0F, w, 0.0F, h, 0.1F, 1000.0F);
                effect.m_253214_(screenProjection);
                blit.m_253214_(screenProjection);

                LOGGER.info("[SyteRo] black hole post chain created: {}x{}", w, h);
                width = w;
                height = h;
            }

            EffectInstance shader = effect.m_110074_();
            VIEW_ROTATION.set(VIEW);

            shader.m_108960_("InSize").m_7971_((float) w, (float) h);
            // Game time is wrapped every 2000 ticks and divided by 24000, so it stays under about
            // 0.0834; for example, tick 4500 with partial 0.5 gives 500.5 / 24000 ≈ 0.0209.
            shader.m_108960_("GameTime").m_5985_((minecraft.f_91073_.m_46467_() % 2000L + partialTick) / 24000.0F);
            // For a standard perspective matrix, 1/m00 and 1/m11 are the tangents of the
            // horizontal and vertical half field of view.
            shader.m_108960_("HoleTan").m_7971_(1.0F / PROJECTION.m00(), 1.0F / PROJECTION.m11());
            // The depth terms of the projection, passed so the shader can relate depth values to
            // view-space distance.
            shader.m_108960_("HoleProj").m_7971_(PROJECTION.m22(), PROJECTION.m32());
            shader.m_108960_("HoleQuality").m_5985_(quality);
            // Outside real black hole mode the model is drawn by the renderer, so the
            // shader only adds the lens.
            shader.m_108960_("HoleLensOnly").m_5985_(SyteRoConfig.REAL_BLACK_HOLE.get() ? 0.0F : 1.0F);

            // Farthest first, and each pass is copied back before the next, so nearer holes distort
            // the result of farther ones.
            for (BlackHoleEntity hole : holes) {
                float scale = hole.getScale(partialTick);
                if (scale <= 0.01F) {
                    continue;
                }

                // Centre of the bounding box at half its height, relative to the camera, then
                // moved into view space, where points in front of the camera have negative z.
                Vector4f center = new Vector4f(
                        (float) (hole.m_20185_() - cameraPos.f_82479_),
                        (float) (hole.m_20186_() + hole.m_20206_() * 0.5D - cameraPos.f_82480_),
                        (float) (hole.m_20189_() - cameraPos.f_82481_),
                        1.0F)
                        .mul(VIEW);

                float holeRadius = hole.getRadius() * scale;
                float camDistance = (float) Math.sqrt(center.x * center.x + center.y * center.y + center.z * center.z);
                // Equals 1 inside the radius and falls to 0 at 3.5 radii; for radius 2 at distance
                // 4, t = 2/5 = 0.4, smoothstep = 0.352, and darken = 0.648.
                float holeDarken = 1.0F - smoothstep(holeRadius, holeRadius * 3.5F, camDistance);

                // Holes at or behind the camera plane are skipped unless they are close enough to
                // darken the view; the projection below divides by -z.
                if (center.z >= -0.05F && holeDarken <= 0.002F) {
                    continue;
                }

                // Maps to 0..1 across the viewport; for x = 1, z = -10 and m00 = 1 this gives 0.5
                // + 0.5 * 0.1 = 0.55.
                float screenX = 0.5F + 0.5F * (center.x * PROJECTION.m00() / -center.z);
                float screenY = 0.5F + 0.5F * (center.y * PROJECTION.m11() / -center.z);
                float screenRadius = 0.5F * holeRadius * PROJECTION.m11() / Math.max(camDistance, 0.05F);
                // A hole is culled only when a box eight screen radii wide lies fully off-screen
                // and it does not darken the view, because the lensing reaches well past the hole.
                float margin = screenRadius * 8.0F;
                if (holeDarken <= 0.002F
                        && (screenX + margin < 0.0F || screenX - margin > 1.0F
                        || screenY + margin < 0.0F || screenY - margin > 1.0F)) {
                    continue;
                }

                // TILT and YAW are applied to vectors in the same order as the renderer's pose
                // rotations: Z tilt, then X tilt, then yaw.
                TILT.rotationX((float) Math.toRadians(hole.getTiltX()))
                        .rotateZ((float) Math.toRadians(hole.getTiltZ()));
                YAW.rotationY((float) Math.toRadians(hole.getDiscYaw() + hole.m_146908_()));

                SPIN_AXIS.set(0.0F, 1.0F, 0.0F).rotate(TILT).rotate(YAW);
                // The yawed X axis, made perpendicular to the spin axis by removing its component
                // along that axis.
                DISC_REFERENCE.set(1.0F, 0.0F, 0.0F).rotate(YAW);
                float alongAxis = DISC_REFERENCE.dot(SPIN_AXIS);
                DISC_REFERENCE.x -= alongAxis * SPIN_AXIS.x;
                DISC_REFERENCE.y -= alongAxis * SPIN_AXIS.y;
                DISC_REFERENCE.z -= alongAxis * SPIN_AXIS.z;
                // When the tilt makes the spin axis nearly parallel to the reference, the
                // projection collapses, so the Z axis is used instead.
                if (DISC_REFERENCE.lengthSquared() < 1.0E-4F) {
                    DISC_REFERENCE.set(0.0F, 0.0F, 1.0F);
                    alongAxis = DISC_REFERENCE.dot(SPIN_AXIS);
                    DISC_REFERENCE.x -= alongAxis * SPIN_AXIS.x;
                    DISC_REFERENCE.y -= alongAxis * SPIN_AXIS.y;
                    DISC_REFERENCE.z -= alongAxis * SPIN_AXIS.z;
                }

                // Both vectors are directions, so only the view rotation is applied; the reference
                // is normalised first because removing the axis component shortened it.
                DISC_REFERENCE.normalize().mul(VIEW_ROTATION);
                SPIN_AXIS.mul(VIEW_ROTATION);

                shader.m_108960_("HoleCenter").m_5889_(center.x, center.y, center.z);
                shader.m_108960_("HoleRadius").m_5985_(holeRadius);
                shader.m_108960_("HoleModelRadius").m_5985_(holeRadius * 11.428572F);
                shader.m_108960_("HoleAxis").m_5889_(SPIN_AXIS.x, SPIN_AXIS.y, SPIN_AXIS.z);
                shader.m_108960_("HoleRef").m_5889_(DISC_REFERENCE.x, DISC_REFERENCE.y, DISC_REFERENCE.z);
                // Colour channels are clamped to 0..255 and scaled to 0..1.
                shader.m_108960_("HoleDiscColor").m_5889_(
                        channel(hole.getDiscRed()), channel(hole.getDiscGreen()), channel(hole.getDiscBlue()));
                shader.m_108960_("HoleGlowColor").m_5889_(
                        channel(hole.getGlowRed()), channel(hole.getGlowGreen()), channel(hole.getGlowBlue()));

                // Blending and depth are turned off so the full-screen pass replaces pixels
                // instead of mixing with them or being depth-rejected.
                RenderSystem.disableBlend();
                RenderSystem.disableDepthTest();
                RenderSystem.depthMask(false);
                RenderSystem.colorMask(true, true, true, true);
                RenderSystem.disableScissor();
                RenderSystem.disableCull();
                RenderSystem.resetTextureMatrix();

                effect.m_110065_(partialTick);
                minecraft.m_91385_().m_83947_(true);

                // Copy the processed image back into the main target; holes are applied one at a time.
                blit.m_110065_(partialTick);
                minecraft.m_91385_().m_83947_(true);

                // Default render state is restored after every hole.
                RenderSystem.enableCull();
                RenderSystem.depthMask(true);
                RenderSystem.colorMask(true, true, true, true);
                RenderSystem.enableDepthTest();
                RenderSystem.enableBlend();
            }
        } catch (Exception exception) {
            // Only the first failure is logged; the passes are closed and nulled so nothing uses
            // them again.
            if (!failed) {
                LOGGER.error("[SyteRo] black hole post processing failed, the effect will be disabled", exception);
            }
            if (effect != null) {
                effect.close();
            }
            if (blit != null) {
                blit.close();
            }
            effect = null;
            blit = null;
            failed = true;
        }
    }

    /**
     * For example, 300 clamps to 1.0 and 128 gives about 0.502.
     */
    private static float channel(int value) {
        return Math.max(0, Math.min(255, value)) / 255.0F;
    }

    // GLSL-style cubic smoothstep.
    private static float smoothstep(float edge0, float edge1, float value) {
        // The input is normalised to 0..1 between the edges and clamped before the cubic is
        // applied.
        float t = Math.max(0.0F, Math.min(1.0F, (value - edge0) / (edge1 - edge0)));
        return t * t * (3.0F - 2.0F * t);
    }

    private static void updateQuality() {
        long now = System.nanoTime();
        if (lastFrameNanos != 0L) {
            // Each frame time is capped at 200 ms so that one stall cannot dominate the average,
            // which moves 10% of the way toward each new sample.
            float frameMs = Math.min((now - lastFrameNanos) / 1_000_000.0F, 200.0F);
            smoothedFrameMs += (frameMs - smoothedFrameMs) * 0.1F;
        }
        lastFrameNanos = now;

        // A smoothed time of 22 ms selects 0.45; starting from 1.0, quality then becomes 1.0 +
        // (0.45 - 1.0) * 0.06 = 0.967, so the quality level changes gradually.
        float target = smoothedFrameMs > 26.0F ? 0.25F
                : smoothedFrameMs > 20.0F ? 0.45F
                : smoothedFrameMs > 15.0F ? 0.72F
                : 1.0F;
        quality += (target - quality) * 0.06F;
    }

    private static List<BlackHoleEntity> collect(Minecraft minecraft, Camera camera, float partialTicks) {
        List<BlackHoleEntity> holes = new ArrayList<>();
        Vec3 cameraPos = camera.m_90583_();

        // Keeps BlackHoleEntity instances from the client level that pass the m_213877_ check and
        // have a scale above 0.01.
        for (Entity entity : minecraft.f_91073_.m_104735_()) {
            if (entity instanceof BlackHoleEntity hole
                    && !hole.m_213877_()
                    && hole.getScale(partialTicks) > 0.01F) {
                holes.add(hole);
            }
        }

        // Sorted by squared distance, farthest first.
        holes.sort(Comparator.comparingDouble(hole -> -hole.m_20182_().m_82557_(cameraPos)));
        return holes;
    }
}
