package com.sytero.mod.client.renderer;

import com.sytero.mod.client.model.SoulSkeletonModel;
import com.sytero.mod.entity.SoulSkeletonEntity;
import com.google.common.collect.Maps;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.armortrim.ArmorTrim;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.ForgeHooksClient;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class SkeletonArmorLayer<T extends SoulSkeletonEntity, M extends SoulSkeletonModel<T>, A extends HumanoidModel<T>>
        extends RenderLayer<T, M> {
    /**
     * Shared by every layer instance. This is a plain HashMap with no locking, and entries are
     * never removed, so it grows by one entry per distinct texture path.
     */
    private static final Map<String, ResourceLocation> ARMOR_LOCATION_CACHE = Maps.newHashMap();
    private final A model;
    private final ArmorModelPart modelPart;
    private final EquipmentSlot slot;
    private final boolean innerModel;
    private final TextureAtlas armorTrimAtlas;

    public SkeletonArmorLayer(RenderLayerParent<T, M> entityRenderer, A model, ArmorModelPart modelPart, boolean innerModel, EquipmentSlot slot, ModelManager modelManager) {
        super(entityRenderer);
        this.model = model;
        this.modelPart = modelPart;
        this.innerModel = innerModel;
        this.slot = slot;
        // Looked up once per layer at construction and reused for every trim draw.
        this.armorTrimAtlas = modelManager.m_119428_(Sheets.f_265912_);
    }

    /**
     * Renders the armor piece worn in the given equipment slot of a skeletal entity.
     * Only the model part of this layer is made visible; leather armor gets its dyed base
     * and overlay textures, followed by any armor trim and the enchantment glint.
     *
     * @param matrixStack    The pose stack handling transformations for rendering
     * @param buffer         The buffer source for rendering elements
     * @param entity         The skeletal entity wearing the armor
     * @param slot           The equipment slot where armor is being rendered (e.g., head, chest)
     * @param combinedLight  The combined light level affecting brightness of rendered object
     * @param model          The armor model of this layer
     */
    private void renderArmorPiece(PoseStack matrixStack, MultiBufferSource buffer, T entity, EquipmentSlot slot, int combinedLight, A model) {
        ItemStack itemstack = entity.m_6844_(slot);
        if (itemstack.m_41720_() instanceof ArmorItem armoritem) {
            // Drawn only when the slot the item reports matches this layer's slot. Any other armor
            // item in that slot renders nothing here.
            if (armoritem.m_40402_() == slot) {
                this.m_117386_().m_102624_(model);
                // Each layer shows a single part, so one armor item is drawn in segments across
                // several layers. For example, a chestplate is split across BODY, RIGHT_ARM and
                // LEFT_ARM.
                this.setPartVisibility(model,modelPart);
                // The hook may return a different model. Everything below draws m, so the
                // visibility set above applies only when m is this layer's model.
                Model m = this.getArmorModelHook(entity, itemstack, slot, model);

                // Leather pieces have a separate base texture that can change color.
                if (armoritem instanceof DyeableLeatherItem dyeableLeatherItem) {
                    // Unpacks 0xRRGGBB. Example: 0xA06540 gives r = 160/255 ≈ 0.63, g = 101/255 ≈
                    // 0.40 and b = 64/255 ≈ 0.25. Bits above 24 are ignored.
                    int i = dyeableLeatherItem.m_41121_(itemstack);
                    float r = (i >> 16 & 0xFF) / 255.0F;
                    float g = (i >> 8 & 0xFF) / 255.0F;
                    float b = (i & 0xFF) / 255.0F;
                    this.renderModel(matrixStack, buffer, combinedLight, m, r, g, b, this.getArmorResource(entity, itemstack, slot, null));
                    // Order matters: the dyed base goes first, then the untinted overlay on top.
                    this.renderModel(matrixStack, buffer, combinedLight, m, 1.0F, 1.0F, 1.0F, this.getArmorResource(entity, itemstack, slot, "overlay"));
                } else {
                    this.renderModel(matrixStack, buffer, combinedLight, m, 1.0F, 1.0F, 1.0F, this.getArmorResource(entity, itemstack, slot, null));
                }
                // The trim lookup needs the registry access of the entity's level.
                ArmorTrim.m_266285_(entity.m_9236_().m_9598_(), itemstack).ifPresent((trim) -> {
                    // Leggings take the sprite from m_267774_; all other slots take it from
                    // m_267606_.
                    this.renderTrim(armoritem.m_40401_(), matrixStack, buffer, combinedLight, trim, m, slot == EquipmentSlot.LEGS);
                });
                // The glint is drawn last, over the base, the overlay and any trim.
                if (itemstack.m_41790_()) { this.renderGlint(matrixStack, buffer, combinedLight, m); }
            }
        }
    }

    /**
     * Sets the visibility of a specific armor model part based on the provided model part.
     * This method hides all parts of the model initially, then selectively shows the
     * part specified by the modelPart parameter.
     *
     * @param model The armor model whose parts are to be controlled
     * @param modelPart The specific body part that should be visible
     */
    protected void setPartVisibility(A model, ArmorModelPart modelPart) {
        // Everything is hidden first so that only the part chosen below is drawn. HEAD turns on
        // two parts, and every other case turns on one.
        model.m_8009_(false);
        // There is no default branch; a new ArmorModelPart constant would leave the model fully
        // hidden.
        switch (modelPart) {
            case HEAD -> {
                model.f_102808_.f_104207_ = true;
                model.f_102809_.f_104207_ = true;
            }
            case BODY -> model.f_102810_.f_104207_ = true;
            case RIGHT_ARM -> model.f_102811_.f_104207_ = true;
            case LEFT_ARM -> model.f_102812_.f_104207_ = true;
            case RIGHT_LEG -> model.f_102813_.f_104207_ = true;
            case LEFT_LEG -> model.f_102814_.f_104207_ = true;
        }
    }

    /**
     * Renders a 3D model with specified color and texture during armor rendering process.
     * Applies RGB color tinting and handles the actual geometric rendering through the provided model.
     *
     * @param matrixStack   The pose stack handling transformations for rendering
     * @param buffer        The buffer source for rendering elements
     * @param combinedLight The combined light level affecting brightness of rendered object
     * @param model         The 3D model to be rendered
     * @param red           The red color component (0.0 to 1.0)
     * @param green         The green color component (0.0 to 1.0)
     * @param blue          The blue color component (0.0 to 1.0)
     * @param armorResource The texture resource to be applied to the model
     */
    private void renderModel(PoseStack matrixStack, MultiBufferSource buffer, int combinedLight, Model model, float red, float green, float blue, ResourceLocation armorResource) {
        // Alpha is fixed at 1.0. The render type is requested again for every texture drawn.
        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110431_(armorResource));
        model.m_7695_(matrixStack, vertexConsumer, combinedLight, OverlayTexture.f_118083_, red, green, blue, 1.0F);
    }

    /**
     * Renders armor trim textures using a texture atlas and vertex rendering system.
     * This method applies armor trim decorations to the skeletal model, matching the specified
     * armor material and trim pattern.
     *
     * @param armorMaterial The material of the armor being rendered
     * @param matrixStack   The pose stack handling transformations for rendering
     * @param buffer        The buffer source for rendering elements
     * @param combinedLight The combined light level affecting brightness of rendered object
     * @param armorTrim     The specific trim pattern and material to apply
     * @param model         The 3D model to apply the armor trim
     * @param legs          Flag indicating whether the trim is for leg armor
     */
    private void renderTrim(ArmorMaterial armorMaterial, PoseStack matrixStack, MultiBufferSource buffer, int combinedLight, ArmorTrim armorTrim, Model model, boolean legs) {
        TextureAtlasSprite textureatlassprite = this.armorTrimAtlas.m_118316_(legs ? armorTrim.m_267774_(armorMaterial) : armorTrim.m_267606_(armorMaterial));
        VertexConsumer vertexConsumer = textureatlassprite.m_118381_(buffer.m_6299_(Sheets.m_266442_()));
        model.m_7695_(matrixStack, vertexConsumer, combinedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Renders this layer's armor piece for a skeletal entity.
     * The pose is translated to the layer's model part before the armor in the layer's
     * equipment slot is rendered.
     *
     * @param poseStack The pose stack handling transformations for rendering
     * @param bufferSource The buffer source for rendering elements
     * @param packedLight The combined light level affecting brightness of rendered object
     * @param entity The skeletal entity being rendered
     * @param limbSwing The limb swing
     * @param limbSwingAmount The limb swing amount
     * @param partialTicks The partial ticks between client ticks
     * @param ageInTicks The age of the entity in ticks
     * @param netHeadYaw The yaw of the entity's head
     * @param headPitch The pitch of the entity's head
     */
    @Override
    public void m_6494_(PoseStack poseStack, @NotNull MultiBufferSource bufferSource, int packedLight, @NotNull T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // Must stay paired with the pop below, so that the translation added next does not carry
        // over into later layers.
        poseStack.m_85836_(); // Push initial pose state (respects current transforms).
        // innerModel is passed on so the translation can tell leggings from the outer pieces.
        m_117386_().translateArmor(this.modelPart, poseStack,innerModel);
        renderArmorPiece(poseStack, bufferSource, entity, this.slot, packedLight, this.model);
        poseStack.m_85849_();
    }

    /**
     * Renders a glint effect (enchantment effect) on the specified armor model.
     * This method applies a shimmering visual effect to the model, typically used for enchanted items.
     *
     * @param matrixStack The pose stack handling transformations for rendering
     * @param buffer The buffer source for rendering elements
     * @param packedLight The combined light level affecting brightness of rendered object
     * @param model The armor model to apply the glint effect to
     */
    private void renderGlint(PoseStack matrixStack, MultiBufferSource buffer, int packedLight, Model model) {
        model.m_7695_(matrixStack, buffer.m_6299_(RenderType.m_110484_()), packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Retrieves an armor model for the given entity, item, and equipment slot.
     * The model is resolved through Forge's armor model hook, starting from the given default model.
     *
     * @param entity The entity wearing the armor
     * @param itemStack The ItemStack representing the armor
     * @param slot The equipment slot where the armor is worn
     * @param model The default model to be used for armor rendering
     * @return The armor model to be used for rendering
     */
    protected Model getArmorModelHook(T entity, ItemStack itemStack, EquipmentSlot slot, A model) {
        return ForgeHooksClient.getArmorModel(entity, itemStack, slot, model);
    }

    /**
     * Retrieves the texture resource location for an armor piece.
     * This method generates a texture path based on the armor item, entity, equipment slot,
     * and optional type.
     *
     * @param entity The entity wearing the armor
     * @param stack The ItemStack representing the armor
     * @param slot The equipment slot where the armor is worn
     * @param type The optional type of armor texture (e.g., "overlay" for colorable armor)
     * @return A ResourceLocation pointing to the armor texture
     *
     * @note The texture path has the format
     *       "{domain}:textures/models/armor/{material}_layer_{layer}{_type}.png",
     *       where the domain defaults to "minecraft".
     */
    @SuppressWarnings("deprecation")
	public ResourceLocation getArmorResource(Entity entity, ItemStack stack, EquipmentSlot slot, @Nullable String type) {
        // Precondition: the stack must hold an ArmorItem, otherwise this cast throws
        // ClassCastException. renderArmorPiece checks this before calling.
        ArmorItem item = (ArmorItem)stack.m_41720_();
        String texture = item.m_40401_().m_6082_();
        String domain = "minecraft";
        // Splits at the first colon. Example: "anka_mobs:bone" gives domain "anka_mobs" and
        // texture "bone". With no colon, the domain stays "minecraft".
        int idx = texture.indexOf(':');
        if (idx != -1) { domain = texture.substring(0, idx); texture = texture.substring(idx + 1); }

        // Example: material "iron" on an outer layer with a null type gives
        // "minecraft:textures/models/armor/iron_layer_1.png". An inner layer with "overlay" gives
        // "..._layer_2_overlay.png".
        String s1 = String.format(Locale.ROOT, "%s:textures/models/armor/%s_layer_%d%s.png", domain, texture, this.innerModel ? 2 : 1, type == null ? "" : String.format(Locale.ROOT, "_%s", type));

        // Forge may replace the path here, so the cache below is keyed by the final string, not by
        // the material.
        s1 = ForgeHooksClient.getArmorTexture(entity, stack, s1, slot, type);
        // A string is parsed only the first time it is seen; after that the cached location is
        // returned.
        return ARMOR_LOCATION_CACHE.computeIfAbsent(s1, ResourceLocation::parse);
    }

    /**
     * Adds custom armor layers to the skeleton renderer.
     *
     * This method configures and adds nine armor layers to the entity renderer,
     * replacing or augmenting the default humanoid armor rendering. The layers include:
     * - Inner armor parts (body and leg segments) for leggings
     * - Outer armor parts (head, body, arms, and leg segments) for helmet, chestplate and boots
     *
     * @param renderer The LivingEntityRenderer to which the custom armor layers will be added
     * @param context The EntityRendererProvider.Context providing access to rendering resources
     * @param modelLayerLocationArmorInner The ModelLayerLocation for the inner armor layer
     * @param modelLayerLocationArmorOuter The ModelLayerLocation for the outer armor layer
     *
     * Each armor layer is created with:
     * - A specific body part to cover (HEAD, BODY, arm segments, leg segments)
     * - Inner or outer model layer information for proper texture placement
     * - Appropriate equipment slot (HEAD, CHEST, FEET, LEGS) for item attachment
     */
    public static <T extends SoulSkeletonEntity, M extends SoulSkeletonModel<T>> void addCustomArmorLayers(LivingEntityRenderer<T, M> renderer, EntityRendererProvider.Context context, ModelLayerLocation modelLayerLocationArmorInner, ModelLayerLocation modelLayerLocationArmorOuter) {
        // Inner Armor (LEGINGS)
        renderer.m_115326_(new SkeletonArmorLayer<T, M, HumanoidModel<T>>(renderer, new HumanoidModel<>(context.m_174023_(modelLayerLocationArmorInner)), ArmorModelPart.BODY, true, EquipmentSlot.LEGS, context.m_266367_()));
        // Every layer gets its own HumanoidModel, because setPartVisibility changes visibility on
        // that instance. Leggings use the inner model and layer_2 textures.
        renderer.m_115326_(new SkeletonArmorLayer<T, M, HumanoidModel<T>>(renderer, new HumanoidModel<>(context.m_174023_(modelLayerLocationArmorInner)), ArmorModelPart.RIGHT_LEG, true, EquipmentSlot.LEGS, context.m_266367_()));
        renderer.m_115326_(new SkeletonArmorLayer<T, M, HumanoidModel<T>>(renderer, new HumanoidModel<>(context.m_174023_(modelLayerLocationArmorInner)), ArmorModelPart.LEFT_LEG, true, EquipmentSlot.LEGS, context.m_266367_()));

        // Outer Armor
        renderer.m_115326_(new SkeletonArmorLayer<T, M, HumanoidModel<T>>(renderer, new HumanoidModel<>(context.m_174023_(modelLayerLocationArmorOuter)), ArmorModelPart.HEAD, false, EquipmentSlot.HEAD, context.m_266367_()));
        // The chest slot is covered by three layers, one each for the body and the two arms.
        renderer.m_115326_(new SkeletonArmorLayer<T, M, HumanoidModel<T>>(renderer, new HumanoidModel<>(context.m_174023_(modelLayerLocationArmorOuter)), ArmorModelPart.BODY, false, EquipmentSlot.CHEST, context.m_266367_()));
        renderer.m_115326_(new SkeletonArmorLayer<T, M, HumanoidModel<T>>(renderer, new HumanoidModel<>(context.m_174023_(modelLayerLocationArmorOuter)), ArmorModelPart.RIGHT_ARM, false, EquipmentSlot.CHEST, context.m_266367_()));
        renderer.m_115326_(new SkeletonArmorLayer<T, M, HumanoidModel<T>>(renderer, new HumanoidModel<>(context.m_174023_(modelLayerLocationArmorOuter)), ArmorModelPart.LEFT_ARM, false, EquipmentSlot.CHEST, context.m_266367_()));
        // Boots reuse the leg parts but with the outer model and layer_1 textures, so they sit
        // outside the leggings.
        renderer.m_115326_(new SkeletonArmorLayer<T, M, HumanoidModel<T>>(renderer, new HumanoidModel<>(context.m_174023_(modelLayerLocationArmorOuter)), ArmorModelPart.RIGHT_LEG, false, EquipmentSlot.FEET, context.m_266367_()));
        renderer.m_115326_(new SkeletonArmorLayer<T, M, HumanoidModel<T>>(renderer, new HumanoidModel<>(context.m_174023_(modelLayerLocationArmorOuter)), ArmorModelPart.LEFT_LEG, false, EquipmentSlot.FEET, context.m_266367_()));
    }

    /**
     * Enum representing the different parts of an armor model that can be rendered.
     * Defines the specific body parts that can have armor applied to them.
     */
    public enum ArmorModelPart {
        /** Represents the head part of the armor model */
        HEAD,
        /** Represents the body/torso part of the armor model */
        BODY,
        /** Represents the right arm part of the armor model */
        RIGHT_ARM,
        /** Represents the left arm part of the armor model */
        LEFT_ARM,
        /** Represents the right leg part of the armor model */
        RIGHT_LEG,
        /** Represents the left leg part of the armor model */
        LEFT_LEG
    }
}
