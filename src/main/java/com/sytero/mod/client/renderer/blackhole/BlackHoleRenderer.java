/*
 * Draws a black hole entity as a three-layer animated orb with two polar jets, but only when the
 * real black hole setting is off, in which case the post processor does not draw the body. The
 * render method pushes one pose, moves it to half the entity's height, rotates it by disc yaw plus
 * entity yaw, then by the X and Z tilt, scales it so the model radius matches the hole, and
 * animates the model with the entity's age. The core, glow and outer layers are then drawn, each
 * through renderLayer with its own extra scale and tint, followed by the jets in the same pose,
 * before the pose is popped.
 */
package com.sytero.mod.client.renderer.blackhole;

import com.sytero.mod.client.model.blackhole.OrbModel;
import com.sytero.mod.client.renderer.ModRenderTypes;
import com.sytero.mod.config.SyteRoConfig;
import com.sytero.mod.entity.projectile.BlackHoleEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

@OnlyIn(Dist.CLIENT)
public class BlackHoleRenderer extends EntityRenderer<BlackHoleEntity> {

    /**
     * Textures are resolved under the anka_mobs namespace from
     * textures/entity/projectile/<name>.png.
     */
    private static final ResourceLocation CORE_TEXTURE = texture("black_hole");
    private static final ResourceLocation GLOW_TEXTURE = texture("black_hole_glow");
    private static final ResourceLocation OUTER_TEXTURE = texture("black_hole_outer");

    // Extra scale applied to each model layer: core, glow, outer.
    private static final float CORE_LAYER_SCALE = 7.0F / 4.0F;
    private static final float GLOW_LAYER_SCALE = 5.0F / 4.0F;
    private static final float OUTER_LAYER_SCALE = 23.0F / 20.0F;

    // Jet beam dimensions (see renderJets).
    private static final float JET_LENGTH = 2.4F;
    /**
     * The jet sizes are in the pose's local units, so the size scale in the render method makes
     * the jets grow with the hole's radius and scale.
     */
    private static final float JET_WIDTH = 0.22F;

    /**
     * Radius of the OrbModel at unit scale; the model is scaled by the entity radius
     * divided by this value.
     */
    public static final float MODEL_RADIUS = 0.35F;

    private final OrbModel<BlackHoleEntity> model;

    public BlackHoleRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new OrbModel<>(context.m_174023_(OrbModel.LAYER_LOCATION));
        this.f_114477_ = 0.0F;
    }

    private static ResourceLocation texture(String name) {
        return ResourceLocation.fromNamespaceAndPath(
                "anka_mobs", "textures/entity/projectile/" + name + ".png");
    }

    /**
     * The model is scaled by radius / MODEL_RADIUS * scale; radius 1.4 at scale 0.5 gives 1.4 /
     * 0.35 * 0.5 = 2.0. Holes at a scale of 0.01 or less are not drawn.
     */
    @Override
    public void m_7392_(BlackHoleEntity entity, float entityYaw, float partialTicks,
                       PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // In real black hole mode BlackHolePostProcessor draws the hole instead.
        if (SyteRoConfig.REAL_BLACK_HOLE.get()) {
            return;
        }

        float scale = entity.getScale(partialTicks);
        if (scale <= 0.01F) {
            return;
        }

        // Scale the model so its radius matches the hole's radius.
        float radius = (float) entity.getRadius();
        float size = (radius / MODEL_RADIUS) * scale;

        // Age includes the partial tick, so the model animation and the jet wobble move smoothly
        // between ticks.
        float age = entity.f_19797_ + partialTicks;

        poseStack.m_85836_();
        // Center the model in the bounding box.
        poseStack.m_252880_(0.0F, entity.m_20206_() * 0.5F, 0.0F);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(entity.getDiscYaw() + entityYaw));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(entity.getTiltX()));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(entity.getTiltZ()));
        poseStack.m_85841_(size, size, size);

        this.model.m_6973_(entity, 0.0F, 0.0F, age, 0.0F, 0.0F);

        // The core is drawn untinted with the world light, while the glow and outer layers are
        // tinted with the entity's colours, use a fixed light value and go through the glow render
        // type.
        renderLayer(poseStack, buffer, CORE_TEXTURE, 255, 255, 255, this.model.layer1,
                packedLight, false, CORE_LAYER_SCALE);

        renderLayer(poseStack, buffer, GLOW_TEXTURE, entity.getGlowRed(), entity.getGlowGreen(), entity.getGlowBlue(),
                this.model.layer2, 15728880, true, GLOW_LAYER_SCALE);

        renderLayer(poseStack, buffer, OUTER_TEXTURE, entity.getDiscRed(), entity.getDiscGreen(), entity.getDiscBlue(),
                this.model.layer3, 15728880, true, OUTER_LAYER_SCALE);

        // The jets are drawn before the pop, so they share the pose's tilt and scale.
        renderJets(poseStack, buffer, entity, age);

        poseStack.m_85849_();
    }

    /**
     * Two jets from the poles: camera-facing triangles along the local spin axis,
     * bright at the source and fading to nothing at the tip.
     */
    private void renderJets(PoseStack poseStack, MultiBufferSource buffer, BlackHoleEntity entity, float age) {
        VertexConsumer consumer = buffer.m_6299_(ModRenderTypes.DRAGON_RAYS_DEPTH);
        PoseStack.Pose pose = poseStack.m_85850_();

        // The jets wobble slightly around a slowly turning horizontal axis.
        float spin = age * 0.05F;
        // The wobble is at most 0.14 rad around an axis in the XZ plane that turns 0.05 rad per
        // tick; at age 20, spin is 1.0 rad and the wobble is sin(1.4) * 0.14 ≈ 0.138 rad.
        float wobble = Mth.m_14031_(age * 0.07F) * 0.14F;
        Quaternionf wobbleRotation = new Quaternionf()
                .rotationAxis(wobble, new Vector3f(Mth.m_14089_(spin), 0.0F, Mth.m_14031_(spin)));

        // Camera position in the pose's local space.
        Vec3 camera = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
        Vector3f toCamera = new Vector3f(
                (float) (camera.f_82479_ - entity.m_20185_()),
                (float) (camera.f_82480_ - entity.m_20186_()),
                (float) (camera.f_82481_ - entity.m_20189_()));
        // The offset is moved by the inverse of the full pose matrix so it can be compared with
        // the local jet geometry.
        new Matrix4f(pose.m_252922_()).invert().transformPosition(toCamera);

        Vector3f axis = new Vector3f();
        Vector3f side = new Vector3f();
        Vector3f tip = new Vector3f();
        Vector3f mid = new Vector3f();
        for (int jet = 0; jet < 2; jet++) {
            // Jet 0 points along local +Y and jet 1 along -Y; both use the same wobble rotation,
            // so they stay opposite each other.
            float direction = jet == 0 ? 1.0F : -1.0F;
            axis.set(0.0F, direction, 0.0F).rotate(wobbleRotation).normalize();
            tip.set(axis).mul(JET_LENGTH);
            mid.set(axis).mul(JET_LENGTH * 0.5F);

            // Ribbon width stays camera-facing regardless of where the viewer stands.
            side.set(axis).cross(toCamera.x - mid.x, toCamera.y - mid.y, toCamera.z - mid.z);
            // When the camera looks almost straight along the jet, the cross product vanishes, so
            // a fixed Z axis is crossed with the jet axis instead.
            if (side.lengthSquared() < 1.0E-6F) {
                side.set(0.0F, 0.0F, 1.0F).cross(axis);
            }
            side.normalize().mul(JET_WIDTH);

            // Each jet is a single triangle whose base vertex sits at the hole's centre in the
            // glow colour at full alpha.
            consumer.m_252986_(pose.m_252922_(), 0.0F, 0.0F, 0.0F)
                    .m_6122_(entity.getGlowRed(), entity.getGlowGreen(), entity.getGlowBlue(), 255)
                    .m_5752_();

            // Both tip corners use the disc colour at zero alpha so the jet fades out.
            consumer.m_252986_(pose.m_252922_(), tip.x + side.x, tip.y + side.y, tip.z + side.z)
                    .m_6122_(entity.getDiscRed(), entity.getDiscGreen(), entity.getDiscBlue(), 0)
                    .m_5752_();

            consumer.m_252986_(pose.m_252922_(), tip.x - side.x, tip.y - side.y, tip.z - side.z)
                    .m_6122_(entity.getDiscRed(), entity.getDiscGreen(), entity.getDiscBlue(), 0)
                    .m_5752_();
        }
    }

    /**
     * The push and pop keep this layer's extra scale from affecting later layers or the jets; the
     * tint is divided by 255, so 128 becomes about 0.502, and alpha is always 1.
     */
    private void renderLayer(PoseStack poseStack, MultiBufferSource buffer, ResourceLocation texture,
                             int red, int green, int blue, ModelPart part, int packedLight,
                             boolean glow, float layerScale) {
        // The glow flag selects between the mod's glow render type and a plain textured entity
        // type.
        VertexConsumer consumer = glow
                // Depth-tested glow layer.
                ? buffer.m_6299_(ModRenderTypes.entityCutoutGlowDepth(texture))
                : buffer.m_6299_(RenderType.m_110452_(texture));
        poseStack.m_85836_();
        poseStack.m_85841_(layerScale, layerScale, layerScale);
        part.m_104306_(poseStack, consumer, packedLight, OverlayTexture.f_118083_,
                red / 255.0F, green / 255.0F, blue / 255.0F, 1.0F);
        poseStack.m_85849_();
    }

    /**
     * Returns the core texture.
     */
    @Override
    public ResourceLocation m_5478_(BlackHoleEntity entity) {
        return CORE_TEXTURE;
    }
}
