/*
 * Draws a flat wedge-shaped quad for the wraith while it uses skill type 0 or type 4, but only
 * when the SMASH_WARING config flag is on. On each call the layer finds when the current skill
 * began for this entity in the static STARTS map. From that it derives a grow factor over the
 * first 10 ticks and a fade over a later 10-tick window, then emits one four-vertex quad through
 * the private vertex helper. The map entry is dropped on the first call that finds neither skill
 * active.
 */
package com.sytero.mod.client.renderer.wraith;

import com.sytero.mod.client.model.wraith.AncientWraithModel;
import com.sytero.mod.config.SyteRoConfig;
import com.sytero.mod.entity.boss.AncientWraithEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;

@OnlyIn(Dist.CLIENT)
public class SmashWarningLayer<T extends AncientWraithEntity> extends RenderLayer<T, AncientWraithModel<T>> {

    /**
     * Value of ageInTicks when the current smash or spin was first seen, keyed by
     * entity.m_19879_(); the map is static, so every layer instance shares it.
     */
    private static final Map<Integer, Float> STARTS = new HashMap<>();
    private static final ResourceLocation WARNING_TEXTURE = ResourceLocation.withDefaultNamespace("textures/misc/white.png");

    public SmashWarningLayer(AncientWraithRenderer<T> renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(@NotNull PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight, @NotNull T entity,
                         float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        if (!SyteRoConfig.SMASH_WARING.get())
            return;

        // Type 0 and type 4 draw the same wedge and differ only in when it fades out.
        boolean isSmash = entity.isUsingSkill() && entity.getSkillType() == 0;
        boolean isSpin = entity.isUsingSkill() && entity.getSkillType() == 4;

        if (!isSmash && !isSpin) {
            STARTS.remove(entity.m_19879_());
            return;
        }

        // Only the first frame of a skill records its start, so t counts from there until the
        // entry is removed.
        if (!STARTS.containsKey(entity.m_19879_()))
            STARTS.put(entity.m_19879_(), ageInTicks);

        float t = ageInTicks - STARTS.get(entity.m_19879_());

        // Widens the wedge over 10 ticks: t = 5 gives grow 0.5, and on the very first frame t = 0,
        // so the check below draws nothing.
        float grow = Mth.m_14036_(t / 10f, 0f, 1f);

        float fade;
        // Smash fades between t = 40 and 50 (t = 45 gives fade 0.5) and spin between 85 and 95;
        // after that the layer returns early but keeps the start entry while the skill continues.
        if (isSmash)
            fade = 1f - Mth.m_14036_((t - 40f) / 10f, 0f, 1f);
        else
            fade = 1f - Mth.m_14036_((t - 85f) / 10f, 0f, 1f);

        if (grow <= 0f || fade <= 0f)
            return;

        poseStack.m_85836_();
        poseStack.m_85841_(2.5f, 2.0f, 1.5f);

        poseStack.m_252880_(0f, 0.75f, 0f);

        float w = entity.m_20205_();
        float half = w * 0.5f;
        // The far edge distance scales with the entity width: width 1 at full grow gives length 2
        // and a far edge running from -0.5 to 0.5.
        float length = w * 2.0f * grow;

        int r = SyteRoConfig.SMASH_WARNING_R.get();
        int g = SyteRoConfig.SMASH_WARNING_G.get();
        int b = SyteRoConfig.SMASH_WARNING_B.get();
        // Near-edge alpha is 0.9 * fade * 255, which truncates to 229 at full fade; the far edge
        // is fully transparent, so alpha falls off along the wedge.
        int aNear = (int) (0.9f * fade * 255f);
        int aFar  = 0;

        Matrix4f pose = poseStack.m_85850_().m_252922_();
        VertexConsumer vc = buffer.m_6299_(RenderType.m_234338_(WARNING_TEXTURE));

        // A narrow 0.1-wide near edge at the origin, then the wide far edge at -length on z, in an
        // order that forms one quad.
        vertex(vc, pose, -0.05f, 0f,  0f,     0f, 0f, r, g, b, aNear);
        vertex(vc, pose,  0.05f, 0f,  0f,     1f, 0f, r, g, b, aNear);
        vertex(vc, pose,  half,  0f, -length, 1f, 1f, r, g, b, aFar);
        vertex(vc, pose, -half,  0f, -length, 0f, 1f, r, g, b, aFar);

        poseStack.m_85849_();
    }

    private void vertex(VertexConsumer vc, Matrix4f pose,
                        float x, float y, float z,
                        float u, float v,
                        int r, int g, int b, int a) {
        // Uses the fixed packed light 15728880 instead of the caller's packedLight, so the warning
        // does not follow surrounding light; the normal points along +y.
        vc.m_252986_(pose, x, y, z)
          .m_6122_(r, g, b, a)
          .m_7421_(u, v)
          .m_86008_(OverlayTexture.f_118083_)
          .m_85969_(15728880)
          .m_5601_(0f, 1f, 0f)
          .m_5752_();
    }
}
