/*
 * Draws a textured beam quad and two camera-facing square sprites, one where the beam starts and
 * one where it ends. The per-frame method returns early while the width scale is near zero.
 * Otherwise it picks the start point from the entity or its caster, may shift it, and picks a yaw
 * and pitch. It then emits both sprites and the beam quad inside one pose level that is already
 * moved to the start point. Subclasses change the look by overriding the getters for sizes,
 * scroll, textures and colour, and both sprite textures fall back to m_5478_.
 */
package com.sytero.mod.client.renderer.projectile;

import com.sytero.mod.entity.projectile.lib.RayAttack;
import com.sytero.mod.entity.projectile.lib.RayAttackUser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import vzling.lib.client.renderer.VzlingRenderType;

/**
 * Renders a scrolling laser beam quad with billboard sprites at its start and end.
 */
@OnlyIn(Dist.CLIENT)
public abstract class LaserBeamRenderer<T extends RayAttack> extends EntityRenderer<T> {

    public LaserBeamRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Divisor for the beam's U coordinates, so the U span equals beam length over this value; a
     * 16-long beam spans 2 units of U at the default 8.
     */
    public float getTextureWidth() {
        return 8.0F;
    }

    /**
     * Full beam width before the pulse and widthScale; the half-width swings between 0.3 and 0.5
     * of this value as the wave runs from -1 to 1.
     */
    public float getBeamWidth() {
        return 1.0F;
    }

    /**
     * U offset gained per tick and subtracted from both beam ends so the texture slides along the
     * beam; at tick 20 the default gives scroll 10, so uStart is -1.25.
     */
    public float getScrollSpeed() {
        return 0.5F;
    }

    public float getStartSpriteSize() {
        return 1.0F;
    }

    public float getEndSpriteSize() {
        return 1.25F;
    }

    /**
     * Fraction by which sprite size pulses with the wave; the default 0.2 gives a factor between
     * 0.8 and 1.2.
     */
    public float getSpriteWaveAmplitude() {
        return 0.2F;
    }

    public ResourceLocation getStartSpriteTexture(T laser) {
        return this.m_5478_(laser);
    }

    public ResourceLocation getEndSpriteTexture(T laser) {
        return this.m_5478_(laser);
    }

    /**
     * The result is multiplied by widthScale in the render method, so the beam and its sprites
     * fade as they narrow.
     */
    public float getAlpha(T laser, float partialTicks) {
        return 1.0F;
    }

    public float getRed(T laser, float partialTicks) {
        return 1.0F;
    }

    public float getGreen(T laser, float partialTicks) {
        return 1.0F;
    }

    public float getBlue(T laser, float partialTicks) {
        return 1.0F;
    }

    @Override
    public void m_7392_(T laserBeam, float entityYaw, float partialTicks, PoseStack stack,
                        MultiBufferSource bufferSource, int packedLight) {
        float widthScale = laserBeam.getWidthScale(partialTicks);
        // Nothing is drawn at all while the scale is at or below 0.001, not even the sprites.
        if (widthScale <= 0.001F) {
            return;
        }
        // Position for this frame, built from the previous-tick fields, the current coordinates
        // and partialTicks; the pose is assumed to start at this point.
        double entityX = Mth.m_14139_(partialTicks, laserBeam.f_19854_, laserBeam.m_20185_());
        double entityY = Mth.m_14139_(partialTicks, laserBeam.f_19855_, laserBeam.m_20186_());
        double entityZ = Mth.m_14139_(partialTicks, laserBeam.f_19856_, laserBeam.m_20189_());

        Vec3 start = new Vec3(entityX, entityY, entityZ);

        // Every later translation and both sprite sub-levels nest inside this level, which is
        // closed at the end of the method.
        stack.m_85836_();

        // For a beam attached to a caster, start moves to the point from getPositionForCaster, and
        // the pose is shifted by that point's offset from the entity so later geometry begins
        // there.
        if (laserBeam.getCaster().isPresent() && !laserBeam.independent) {
            Entity caster = laserBeam.getCaster().get();
            double posX = Mth.m_14139_(partialTicks, caster.f_19854_, caster.m_20185_());
            double posY = Mth.m_14139_(partialTicks, caster.f_19855_, caster.m_20186_());
            double posZ = Mth.m_14139_(partialTicks, caster.f_19856_, caster.m_20189_());

            Vec3 pos = laserBeam.getPositionForCaster(caster, new Vec3(posX, posY, posZ), partialTicks);
            stack.m_85837_(pos.f_82479_ - entityX, pos.f_82480_ - entityY, pos.f_82481_ - entityZ);
            start = pos;
        }

        // When the options check passes and the caster is the local player, start is pushed 0.5
        // along a direction built from that player's rotation, with pitch negated and offset by 90
        // and yaw offset by 90.
        if (Minecraft.m_91087_().f_91066_.m_92176_().m_90612_()
                && laserBeam.getCaster().isPresent()
                && laserBeam.getCaster().get() == Minecraft.m_91087_().f_91075_) {
            Vec3 offset = rotationToPosition(
                    0.5F,
                    -Minecraft.m_91087_().f_91075_.m_146909_() - 90.0F,
                    Minecraft.m_91087_().f_91075_.m_6080_() + 90.0F
            );
            stack.m_85837_(offset.f_82479_, offset.f_82480_, offset.f_82481_);
            start = start.m_82549_(offset);
        }

        // Defaults from the entity itself, used when there is no attached caster or head following
        // is off.
        float yaw = laserBeam.getRenderYaw(partialTicks);
        float pitch = laserBeam.getRenderPitch(partialTicks);

        if (laserBeam.getCaster().isPresent() && !laserBeam.independent) {
            Entity caster = laserBeam.getCaster().get();
            boolean followHead = true;
            // Head following is on unless the caster is a RayAttackUser that turns it off; a
            // non-living caster keeps the entity's own angles.
            if (caster instanceof RayAttackUser user) {
                followHead = user.isRayFollowingHeadRotation();
            }

            if (followHead && caster instanceof LivingEntity living) {
                // Yaw gets 90 added and pitch is negated so the living entity's rotation fits the
                // angle convention of rotationToPosition.
                yaw = living.m_5675_(partialTicks) + 90.0F;
                pitch = -living.m_5686_(partialTicks);
            }
        }

        Camera camera = Minecraft.m_91087_().f_91063_.m_109153_();
        // Vector from the beam start to the camera, crossed with the beam direction below to turn
        // the quad's face toward the viewer.
        Vec3 sight = camera.m_90583_().m_82546_(start);
        Vec3 diff = rotationToPosition(laserBeam.getLength(), pitch, yaw);

        // Continuous time in ticks; its sine drives both the beam width and the sprite size, so
        // they pulse together with a period of about 6.28 ticks.
        float tick = laserBeam.f_19797_ + partialTicks;
        float wave = (float) Math.sin(tick);
        float alpha = this.getAlpha(laserBeam, partialTicks) * widthScale;
        float red = this.getRed(laserBeam, partialTicks);
        float green = this.getGreen(laserBeam, partialTicks);
        float blue = this.getBlue(laserBeam, partialTicks);
        float length = (float) diff.m_82553_();

        Vec3 endWorld = start.m_82549_(diff);
        // The pose already sits at start, so the sprites translate by worldPos minus origin: zero
        // for the start sprite and diff for the end sprite.
        Vec3 origin = start;
        this.renderStartSprite(laserBeam, stack, bufferSource, start, origin, camera, wave, red, green, blue, alpha, widthScale);
        this.renderEndSprite(laserBeam, stack, bufferSource, endWorld, origin, camera, wave, red, green, blue, alpha, widthScale);

        Matrix4f matrix = stack.m_85850_().m_252922_();
        VertexConsumer consumer = bufferSource.m_6299_(VzlingRenderType.laserBeam(this.m_5478_(laserBeam)));
        Vec3 dir = diff.m_82541_();
        // The side vector is perpendicular to both the beam and the line of sight; when the camera
        // looks straight along the beam the cross product nearly vanishes, so world up is used
        // instead.
        Vec3 side = dir.m_82537_(sight);
        if (side.m_82556_() < 1.0E-6) {
            side = new Vec3(0.0, 1.0, 0.0);
        }
        // With width 1 and scale 1, a wave of 1 gives (0.2 + 0.8) / 2 = 0.5, and a wave of -1
        // gives 0.6 / 2 = 0.3.
        float halfWidth = ((this.getBeamWidth() * 0.2F * wave) + this.getBeamWidth() * 0.8F) / 2.0F * widthScale;
        Vec3 sideVec = side.m_82541_().m_82490_(halfWidth);
        float scroll = tick * this.getScrollSpeed();
        // U grows with length, so texture density stays fixed whatever the beam length; for
        // example length 16, scroll 10 and width 8 give uStart -1.25 and uEnd 0.75.
        float uStart = -scroll / this.getTextureWidth();
        float uEnd = (length - scroll) / this.getTextureWidth();

        // Corners lie at plus and minus sideVec around the start and around diff at the end; V is
        // 0 on the negative side and 1 on the positive side.
        Vector3f startPos = sideVec.m_252839_();
        Vector3f startNeg = sideVec.m_82490_(-1.0).m_252839_();
        Vector3f endPos = diff.m_82549_(sideVec).m_252839_();
        Vector3f endNeg = diff.m_82549_(sideVec.m_82490_(-1.0)).m_252839_();

        // The corners go around the quad in order: start negative, start positive, end positive,
        // end negative.
        vertex(consumer, matrix, startNeg, red, green, blue, alpha, uStart, 0.0F);
        vertex(consumer, matrix, startPos, red, green, blue, alpha, uStart, 1.0F);
        vertex(consumer, matrix, endPos, red, green, blue, alpha, uEnd, 1.0F);
        vertex(consumer, matrix, endNeg, red, green, blue, alpha, uEnd, 0.0F);

        stack.m_85849_();
    }

    private void renderStartSprite(T laserBeam, PoseStack stack, MultiBufferSource bufferSource, Vec3 worldPos,
                                   Vec3 origin, Camera camera, float wave, float red, float green, float blue, float alpha,
                                   float widthScale) {
        // With defaults and full scale this is 1 times a factor from 0.8 to 1.2, while the end
        // sprite uses a base of 1.25.
        float size = this.getStartSpriteSize() * (1.0F + this.getSpriteWaveAmplitude() * wave) * widthScale;
        this.renderBillboardSprite(stack, bufferSource, worldPos, origin, camera, size, this.getStartSpriteTexture(laserBeam), red, green, blue, alpha);
    }

    private void renderEndSprite(T laserBeam, PoseStack stack, MultiBufferSource bufferSource, Vec3 worldPos,
                                 Vec3 origin, Camera camera, float wave, float red, float green, float blue, float alpha,
                                 float widthScale) {
        float size = this.getEndSpriteSize() * (1.0F + this.getSpriteWaveAmplitude() * wave) * widthScale;
        this.renderBillboardSprite(stack, bufferSource, worldPos, origin, camera, size, this.getEndSpriteTexture(laserBeam), red, green, blue, alpha);
    }

    private void renderBillboardSprite(PoseStack stack, MultiBufferSource bufferSource, Vec3 worldPos, Vec3 origin,
                                       Camera camera, float size, ResourceLocation texture,
                                       float red, float green, float blue, float alpha) {
        // Each sprite gets its own pose level, so its translation and rotations do not reach the
        // beam quad drawn afterwards.
        stack.m_85836_();
        stack.m_85837_(worldPos.f_82479_ - origin.f_82479_, worldPos.f_82480_ - origin.f_82480_, worldPos.f_82481_ - origin.f_82481_);
        // The camera's rotation turns the flat square toward the viewer, followed by a fixed
        // 180-degree turn about one axis.
        stack.m_252781_(camera.m_253121_());
        stack.m_252781_(Axis.f_252403_.m_252977_(180.0F));

        Matrix4f matrix = stack.m_85850_().m_252922_();
        VertexConsumer consumer = bufferSource.m_6299_(VzlingRenderType.laserBeam(texture));
        // A square of side size centred on the point; V is 1 at the bottom edge and 0 at the top,
        // so the whole texture is mapped once.
        float half = size / 2.0F;
        Vector3f p0 = new Vector3f(-half, -half, 0.0F);
        Vector3f p1 = new Vector3f(-half, half, 0.0F);
        Vector3f p2 = new Vector3f(half, half, 0.0F);
        Vector3f p3 = new Vector3f(half, -half, 0.0F);

        vertex(consumer, matrix, p0, red, green, blue, alpha, 0.0F, 1.0F);
        vertex(consumer, matrix, p1, red, green, blue, alpha, 0.0F, 0.0F);
        vertex(consumer, matrix, p2, red, green, blue, alpha, 1.0F, 0.0F);
        vertex(consumer, matrix, p3, red, green, blue, alpha, 1.0F, 1.0F);

        stack.m_85849_();
    }

    /**
     * Every vertex gets the same overlay, the same fixed packed-light constant instead of the
     * caller's packedLight, and a normal of (0, 1, 0) whichever way it faces.
     */
    private void vertex(VertexConsumer consumer, Matrix4f matrix, Vector3f pos, float red, float green,
                        float blue, float alpha, float u, float v) {
        consumer.m_252986_(matrix, pos.x(), pos.y(), pos.z())
                .m_85950_(red, green, blue, alpha)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880)
                .m_5601_(0.0F, 1.0F, 0.0F)
                .m_5752_();
    }

    /**
     * Turns a length and two angles in degrees into a vector: x = r cos yaw cos pitch, y = r sin
     * pitch, z = r sin yaw cos pitch; pitch 0 and yaw 0 give (r, 0, 0), and pitch 90 gives about
     * (0, r, 0).
     */
    private static Vec3 rotationToPosition(float radius, float pitch, float yaw) {
        double x = radius * Math.cos(yaw * (float) (Math.PI / 180.0)) * Math.cos(pitch * (float) (Math.PI / 180.0));
        double y = radius * Math.sin(pitch * (float) (Math.PI / 180.0));
        double z = radius * Math.sin(yaw * (float) (Math.PI / 180.0)) * Math.cos(pitch * (float) (Math.PI / 180.0));
        return new Vec3(x, y, z);
    }
}
