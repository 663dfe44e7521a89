/*
 * Draws a textured square particle whose orientation comes from three stored angles. Subclasses
 * pass xRot, yRot and zRot to the constructor. Each draw call builds a quaternion from those
 * angles and rotates the corners of a square. It scales the corners by m_5902_, moves them
 * relative to the camera-side point, and writes four vertices with the sprite's UV bounds.
 * Back-face culling is switched off first, so the single quad shows from both sides.
 */
package com.sytero.mod.client.particle.lib;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.joml.Quaternionf;
import org.joml.Vector3f;

@OnlyIn(Dist.CLIENT)
public abstract class AbstractRotParticle extends TextureSheetParticle {
    /**
     * Angles are kept in degrees and converted with Math.toRadians on every draw; rotationZYX
     * applies them in Z, Y, X order.
     */
    protected double xRot;
    protected double yRot;
    protected double zRot;

    protected AbstractRotParticle(ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed, float pXRot, float pYRot, float pZRot) {
        super(pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed);
        this.xRot = pXRot;
        this.yRot = pYRot;
        this.zRot = pZRot;
    }

    public void m_5744_(@NotNull VertexConsumer pBuffer, @NotNull Camera pRenderInfo, float pPartialTicks) {
        RenderSystem.disableCull();
        Vec3 vec3 = pRenderInfo.m_90583_();
        // Each axis combines two of the particle's position fields with pPartialTicks through
        // Mth.m_14139_, then subtracts the matching component of pRenderInfo.m_90583_(), so the
        // corners end up relative to that point.
        float x = (float)(Mth.m_14139_(pPartialTicks, this.f_107209_, this.f_107212_) - vec3.m_7096_());
        float y = (float)(Mth.m_14139_(pPartialTicks, this.f_107210_, this.f_107213_) - vec3.m_7098_());
        float z = (float)(Mth.m_14139_(pPartialTicks, this.f_107211_, this.f_107214_) - vec3.m_7094_());
        Quaternionf quaternionf = new Quaternionf();
        // JOML's rotationZYX takes the Z angle first, so the arguments are reversed relative to
        // the field order.
        quaternionf.rotationZYX((float) Math.toRadians(this.zRot), (float) Math.toRadians(this.yRot), (float) Math.toRadians(this.xRot));
        // Corners span -1 to 1, so the side length is twice quadSize; for example, a size of 0.25
        // gives a square 0.5 wide. A fresh array is needed on each call because the loop changes
        // these vectors in place.
        Vector3f[] corners = new Vector3f[]{new Vector3f(-1.0F, -1.0F, 0.0F), new Vector3f(-1.0F, 1.0F, 0.0F), new Vector3f(1.0F, 1.0F, 0.0F), new Vector3f(1.0F, -1.0F, 0.0F)};
        float quadSize = this.m_5902_(pPartialTicks);

        for(int i = 0; i < 4; ++i) {
            Vector3f vector3f = corners[i];
            // The order must stay rotate, scale, translate; translating first would swing the
            // square around the origin instead of turning it about its own centre.
            vector3f.rotate(quaternionf);
            vector3f.mul(quadSize);
            vector3f.add(x, y, z);
        }

        float u0 = this.m_5970_();
        float u1 = this.m_5952_();
        float v0 = this.m_5951_();
        float v1 = this.m_5950_();
        int light = this.m_6355_(pPartialTicks);
        // Corner (-1,-1) gets (u1,v1), (-1,1) gets (u1,v0), (1,1) gets (u0,v0) and (1,-1) gets
        // (u0,v1). The vertices are emitted in order around the square, and each one shares the
        // same f_107227_ to f_107230_ values and light.
        pBuffer.m_5483_(corners[0].x(), corners[0].y(), corners[0].z()).m_7421_(u1, v1).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
        pBuffer.m_5483_(corners[1].x(), corners[1].y(), corners[1].z()).m_7421_(u1, v0).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
        pBuffer.m_5483_(corners[2].x(), corners[2].y(), corners[2].z()).m_7421_(u0, v0).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
        pBuffer.m_5483_(corners[3].x(), corners[3].y(), corners[3].z()).m_7421_(u0, v1).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
    }
}
