/*
 * Flat textured quad, tinted with a given colour, that grows or shrinks over its lifetime while
 * its transparency changes the opposite way. It is oriented either like the camera or by a fixed
 * Z-Y-X rotation in degrees, optionally turned a further 90 degrees about X. The constructor
 * chooses a starting sprite, and updateSprite steps through a frame sequence for large scales at
 * creation and after every update. The render method rebuilds the four corners each frame and
 * writes the vertices itself. Provider passes every option field and the shared sprite set.
 */
package com.sytero.mod.client.particle.lib;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.joml.Quaternionf;
import org.joml.Vector3f;

@OnlyIn(Dist.CLIENT)
public class RippleParticle extends TextureSheetParticle {
    private final SpriteSet sprites;
    private final float scale;
    private final double xRot;
    private final double yRot;
    private final double zRot;
    private final boolean expand;
    private final boolean faceCamera;
    private final boolean horizontal;
    private final boolean glow;

    protected RippleParticle(ClientLevel level, double x, double y, double z, int r, int g, int b,
                             float xRot, float yRot, float zRot, float scale, int lifetime,
                             boolean expand, boolean faceCamera, boolean horizontal, boolean glow, SpriteSet sprites) {
        super(level, x, y, z);
        this.sprites = sprites;
        this.xRot = xRot;
        this.yRot = yRot;
        this.zRot = zRot;
        this.scale = scale;
        this.f_107225_ = lifetime;
        this.expand = expand;
        this.faceCamera = faceCamera;
        this.horizontal = horizontal;
        this.glow = glow;
        // Starts at zero; the render method sets it every frame from progress and scale.
        this.f_107663_ = 0.0F;
        this.f_107219_ = false;
        this.f_107226_ = 0.0F;
        this.f_107227_ = r / 255.0F;
        this.f_107228_ = g / 255.0F;
        this.f_107229_ = b / 255.0F;
        // A scale above 1.5 uses m_5819_(7, 15), otherwise m_5819_(8, 15). Above 3.5, updateSprite
        // replaces this choice straight away.
        if (scale > 1.5F) {
            this.m_108337_(sprites.m_5819_(7, 15));
        } else {
            this.m_108337_(sprites.m_5819_(8, 15));
        }
        this.updateSprite();
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        this.updateSprite();
    }

    private void updateSprite() {
        if (this.scale > 3.5F) {
            // Integer maths clamped to 0–6: with f_107225_ at 20 and f_107224_ at 10, the frame is
            // 70 / 20 = 3.
            int frame = Mth.m_14045_(this.f_107224_ * 7 / this.f_107225_, 0, 6);
            // Expanding ripples use indices 0 to 6 in order, while shrinking ones run 15 down to 9
            // through offset 9 plus 6 − frame.
            int offset = this.expand ? 0 : 9;
            this.m_108337_(this.sprites.m_5819_(offset + (this.expand ? frame : (6 - frame)), 15));
        }
    }

    @Override
    public void m_5744_(@NotNull VertexConsumer buffer, @NotNull Camera camera, float partialTicks) {
        // Adding partialTicks makes size and fade change smoothly between updates; the clamp holds
        // progress within 0 and 1.
        float progress = Mth.m_14036_(((float) this.f_107224_ + partialTicks) / (float) this.f_107225_, 0.0F, 1.0F);
        // An expanding ripple has its corner multiplier f_107663_ rise from 0 to scale while the
        // fourth colour value f_107230_ falls from 1 to 0; a shrinking one does the reverse. At
        // progress 0.25 and scale 2, an expanding ripple has f_107663_ 0.5 and f_107230_ 0.75.
        float scaleStep = this.expand ? progress : 1.0F - progress;
        this.f_107663_ = scaleStep * this.scale;
        if (this.expand) {
            this.f_107230_ = 1.0F - progress;
        } else {
            this.f_107230_ = progress;
        }
        // Culling is disabled so the quad shows from both sides.
        RenderSystem.disableCull();
        Vec3 cameraPos = camera.m_90583_();
        // Interpolated by partialTicks between f_107209_ and f_107212_ (and the matching y and z
        // fields), then offset by the camera position, so the corners are built relative to the
        // camera.
        float px = (float)(Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_) - cameraPos.f_82479_);
        float py = (float)(Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_) - cameraPos.f_82480_);
        float pz = (float)(Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_) - cameraPos.f_82481_);
        Quaternionf quaternion = new Quaternionf();
        if (this.faceCamera) {
            quaternion.set(camera.m_253121_());
        } else {
            // The stored angles are in degrees and are converted to radians for rotationZYX.
            quaternion.rotationZYX((float) Math.toRadians(this.zRot), (float) Math.toRadians(this.yRot), (float) Math.toRadians(this.xRot));
        }
        if (this.horizontal) {
            // Applied after the base rotation; with faceCamera off and zero angles, it lays the
            // upright quad flat.
            quaternion.rotateX(1.5707964F);
        }
        // A unit square in the XY plane centred on the origin. Each corner is rotated, scaled by
        // f_107663_ and moved to the particle, so an f_107663_ of 2 gives a quad 4 units across.
        Vector3f[] corners = new Vector3f[]{
                new Vector3f(-1.0F, -1.0F, 0.0F),
                new Vector3f(-1.0F, 1.0F, 0.0F),
                new Vector3f(1.0F, 1.0F, 0.0F),
                new Vector3f(1.0F, -1.0F, 0.0F)
        };
        for (Vector3f corner : corners) {
            corner.rotate(quaternion);
            corner.mul(this.f_107663_);
            corner.add(px, py, pz);
        }
        // glow uses a constant light value instead of asking m_6355_.
        int light = this.glow ? 15728880 : this.m_6355_(partialTicks);
        // Corners go in local (-1,-1), (-1,1), (1,1), (1,-1) order with the matching u and v from
        // the sprite, forming one quad.
        vertex(buffer, corners[0], this.m_5952_(), this.m_5950_(), light);
        vertex(buffer, corners[1], this.m_5952_(), this.m_5951_(), light);
        vertex(buffer, corners[2], this.m_5970_(), this.m_5951_(), light);
        vertex(buffer, corners[3], this.m_5970_(), this.m_5950_(), light);
    }

    private void vertex(VertexConsumer buffer, Vector3f corner, float u, float v, int light) {
        // Each vertex carries position, texture coordinates, the particle colour with f_107230_ as
        // its fourth value, and light.
        buffer.m_5483_(corner.x(), corner.y(), corner.z())
                .m_7421_(u, v)
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
                .m_85969_(light)
                .m_5752_();
    }

    @NotNull
    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public boolean shouldCull() {
        return false;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<RippleParticleOptions> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(@NotNull RippleParticleOptions options, @NotNull ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new RippleParticle(level, x, y, z, options.getR(), options.getG(), options.getB(),
                    options.getXRot(), options.getYRot(), options.getZRot(), options.getScale(), options.getLifetime(),
                    options.isExpand(), options.isFaceCamera(), options.isHorizontal(), options.isGlow(), this.sprites);
        }
    }
}
