/*
 * Draws the items an AncientWraithEntity holds in both hands, with one alpha that fades out during
 * retirement. m_6494_ computes that alpha, picks each hand's stack from m_5737_ and passes both to
 * renderArmWithItem. That method positions the stack against the parent model's arm and sends
 * WraithGreatswordItem and WraithMaceItem to their own models, while other items go through
 * ItemInHandRenderer. Only the two custom models receive the alpha; the ItemInHandRenderer call is
 * made without it.
 */
package com.sytero.mod.client.renderer.wraith;

import com.sytero.mod.client.model.item.WraithGreatswordItemModel;
import com.sytero.mod.client.model.item.WraithMaceItemModel;
import com.sytero.mod.config.SyteRoConfig;
import com.sytero.mod.entity.boss.AncientWraithEntity;
import com.sytero.mod.item.WraithGreatswordItem;
import com.sytero.mod.item.WraithMaceItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class AlphaItemInHandLayer<T extends AncientWraithEntity, M extends EntityModel<T> & ArmedModel> extends RenderLayer<T, M> {
    private final ItemInHandRenderer itemInHandRenderer;
    /**
     * Both item models are built once in the constructor from their LAYER_LOCATION and reused for
     * every frame and every wraith this layer draws.
     */
    private final WraithGreatswordItemModel<Entity> greatswordModel;
    private final WraithMaceItemModel<Entity> maceModel;

    public AlphaItemInHandLayer(RenderLayerParent<T, M> renderLayerParent, ItemInHandRenderer itemInHandRenderer) {
        super(renderLayerParent);
        this.itemInHandRenderer = itemInHandRenderer;
        this.greatswordModel = new WraithGreatswordItemModel<>(Minecraft.m_91087_().m_167973_().m_171103_(WraithGreatswordItemModel.LAYER_LOCATION));
        this.maceModel = new WraithMaceItemModel<>(Minecraft.m_91087_().m_167973_().m_171103_(WraithMaceItemModel.LAYER_LOCATION));
    }

    @Override
    public void m_6494_(@NotNull PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight, @NotNull T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {

        // Held items fade out together with the retiring wraith
        float alpha = 1.0f;
        if (entity.updateRetire && entity.retireTick >= 40) {
            // Alpha is 1 at retireTick 40 with no partial tick, 0.5 at 52.5 and 0 at 65; once it
            // reaches 0 neither hand is drawn.
            alpha = Math.max(0.0f, 1.0f - (entity.retireTick - 40.0f + partialTick) / 25.0f);
            if (alpha <= 0.0f) return;
        }

        boolean rightHanded = entity.m_5737_() == HumanoidArm.RIGHT;
        // When m_5737_ is not RIGHT the m_21205_ and m_21206_ results trade places, so
        // mainHandItem always goes to the RIGHT arm below and offHandItem to the LEFT.
        ItemStack offHandItem = rightHanded ? entity.m_21206_() : entity.m_21205_();
        ItemStack mainHandItem = rightHanded ? entity.m_21205_() : entity.m_21206_();
        // The m_85836_/m_85849_ pair and the f_102610_ adjustment run only if at least one stack
        // is non-empty by m_41619_; an empty hand is skipped again inside renderArmWithItem.
        if (!offHandItem.m_41619_() || !mainHandItem.m_41619_()) {
            poseStack.m_85836_();
            // With the parent model's f_102610_ set, both items are moved up 0.75 and halved in
            // size before either hand is drawn.
            if (this.m_117386_().f_102610_) {
                poseStack.m_252880_(0.0F, 0.75F, 0.0F);
                poseStack.m_85841_(0.5F, 0.5F, 0.5F);
            }

            this.renderArmWithItem(entity, mainHandItem, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, HumanoidArm.RIGHT, poseStack, buffer, packedLight, alpha);
            this.renderArmWithItem(entity, offHandItem, ItemDisplayContext.THIRD_PERSON_LEFT_HAND, HumanoidArm.LEFT, poseStack, buffer, packedLight, alpha);
            poseStack.m_85849_();
        }
    }

    /**
     * Each stack gets its own m_85836_/m_85849_ pair, so the arm transform and offsets for one
     * hand don't carry into the other.
     */
    private void renderArmWithItem(T pLivingEntity, ItemStack pItemStack, ItemDisplayContext pDisplayContext, HumanoidArm pArm, PoseStack pPoseStack, MultiBufferSource pBuffer, int pCombinedLight, float alpha) {
        if (!pItemStack.m_41619_()) {
            pPoseStack.m_85836_();
            // The arm transform from the parent model comes first; the two fixed rotations and the
            // offset that follow are applied relative to it.
            this.m_117386_().m_6002_(pArm, pPoseStack);
            pPoseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
            pPoseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
            boolean isLeftHand = pArm == HumanoidArm.LEFT;
            // x is +1/16 (0.0625) for the right arm and -1/16 for the left, mirroring the item
            // across the body; y and z are the same for both hands.
            pPoseStack.m_252880_((float)(isLeftHand ? -1 : 1) / 16.0F, 0.125F, -0.625F);

            // The check is by item class, so every WraithGreatswordItem or WraithMaceItem stack
            // uses the custom model whatever its count or other data.
            if (pItemStack.m_41720_() instanceof WraithGreatswordItem) {
                renderGreatsword(pPoseStack, pBuffer, pCombinedLight, alpha);
            } else if (pItemStack.m_41720_() instanceof WraithMaceItem) {
                renderMace(pPoseStack, pBuffer, pCombinedLight, alpha);
            } else {
                this.itemInHandRenderer.m_269530_(pLivingEntity, pItemStack, pDisplayContext, isLeftHand, pPoseStack, pBuffer, pCombinedLight);
            }

            pPoseStack.m_85849_();
        }
    }

    private void renderGreatsword(PoseStack poseStack, MultiBufferSource buffer, int packedLight, float alpha) {
        poseStack.m_85836_();

        ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/entity/boss/ancient_wraith/wraith_greatsword.png");
        // m_110473_ is used only while fading (alpha below 1); at full alpha m_110452_ is used
        // instead.
        RenderType renderType = alpha < 1.0f ? RenderType.m_110473_(texture) : RenderType.m_110452_(texture);

        poseStack.m_252781_(Axis.f_252529_.m_252977_(180.0f));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0f));
        // The greatsword takes the same two 180 degree rotations and offset as the mace, so both
        // custom weapons share one grip position.
        poseStack.m_85837_(0.0d, 0.225d, 0.1425d);
        VertexConsumer vertexConsumer = buffer.m_6299_(renderType);
        this.greatswordModel.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, alpha);
        poseStack.m_85849_();
    }

    private void renderMace(PoseStack poseStack, MultiBufferSource buffer, int packedLight, float alpha) {
        poseStack.m_85836_();

        // The mace draws from the wraith body texture, following the same LEGACY_MODEL choice as
        // AncientWraithRenderer.m_5478_.
        ResourceLocation texture = SyteRoConfig.LEGACY_MODEL.get()
                ? ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/entity/boss/ancient_wraith/ancient_wraith_legacy.png")
                : ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/entity/boss/ancient_wraith/ancient_wraith.png");
        // The same fading rule as the greatsword picks the RenderType here.
        RenderType renderType = alpha < 1.0f ? RenderType.m_110473_(texture) : RenderType.m_110452_(texture);

        poseStack.m_252781_(Axis.f_252529_.m_252977_(180.0f));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0f));
        poseStack.m_85837_(0.0d, 0.225d, 0.1425d);
        VertexConsumer vertexConsumer = buffer.m_6299_(renderType);
        this.maceModel.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, alpha);
        poseStack.m_85849_();
    }
}
