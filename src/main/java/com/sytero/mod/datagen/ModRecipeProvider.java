/*
 * Generates the mod's recipe data: shaped recipes for two eye items and the purgatorite block,
 * shapeless nugget, ingot and block conversions, furnace and blast furnace cooking of flower
 * petals into ingots, and smithing upgrades for wraith and purgatorite gear. Data generation calls
 * the overridden recipe method with a writer consumer, and each builder chain ends by handing its
 * finished recipe to that writer, most under an explicit anka_mobs id. All smithing recipes go
 * through the private smithing helper, which fixes the category and unlock criterion so only the
 * name, base, result, template and addition vary per call.
 */
package com.sytero.mod.datagen;

import com.sytero.mod.init.ModBlock;
import com.sytero.mod.init.ModItem;

import java.util.function.Consumer;

import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.data.recipes.SimpleCookingRecipeBuilder;
import net.minecraft.data.recipes.SmithingTransformRecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.crafting.conditions.IConditionBuilder;

/**
 * Extends RecipeProvider so the unqualified m_125977_ calls used for every unlock criterion
 * resolve to an inherited helper.
 */
public class ModRecipeProvider extends RecipeProvider implements IConditionBuilder {
    /**
     * The PackOutput goes straight to RecipeProvider, which uses it to decide where the generated
     * recipe files are written.
     */
    public ModRecipeProvider(PackOutput output) {
        super(output);
    }

    // The method that registers the recipes to the writer consumer.
    @Override
    protected void m_245200_(Consumer<FinishedRecipe> writer) {
        // The three strings lay out a 3x3 grid: A fills the four corners, S sits above and below
        // the centre, and B, E and L form the middle row, nine inputs in total. It unlocks on the
        // item bound to A and is saved without an explicit id, so its id falls back to the
        // builder's default instead of an anka_mobs path like the recipe below.
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItem.ANCIENT_EYE.get())
                .m_126130_("ASA")
                .m_126130_("BEL")
                .m_126130_("ASA")
                .m_126127_('A', Items.f_42419_)
                .m_126127_('S', Items.f_42049_)
                .m_126127_('B', Items.f_42782_)
                .m_126127_('E', Items.f_42545_)
                .m_126127_('L', Items.f_42779_)
                .m_126132_("has_netherite_scrap", m_125977_(Items.f_42419_)).m_176498_(writer);

        //////////////物品//////////////
        ShapedRecipeBuilder.m_245327_(RecipeCategory.MISC, ModItem.PURGATORY_EYE.get())
                .m_126130_("ABC")
                .m_126130_("BDB")
                .m_126130_("CBA")
                .m_126127_('A', Items.f_42419_)
                .m_126127_('B', Items.f_42585_)
                .m_126127_('C', Items.f_42258_)
                .m_126127_('D', Items.f_42545_)
                .m_126132_("has_ender_eye", m_125977_(Items.f_42545_))
                .m_126140_(writer, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatory_eye_crafting"));

        //////////////锻造//////////////
        smithing(writer, "wraith_greatsword_smithing", Items.f_42393_, ModItem.WRAITH_GREATSWORD.get(),
                Ingredient.m_43929_(ModItem.WRAITH_HEART.get()), Ingredient.m_43929_(Items.f_42418_));
        // Uses the same WRAITH_HEART template and addition as the greatsword, so the wraith
        // upgrades differ only by the item placed in the base slot.
        smithing(writer, "wraith_mace_smithing", Items.f_42395_, ModItem.WRAITH_MACE.get(),
                Ingredient.m_43929_(ModItem.WRAITH_HEART.get()), Ingredient.m_43929_(Items.f_42418_));
        // This base item is also the base of the purgatorite helmet recipe; the two stay distinct
        // because their template and addition differ.
        smithing(writer, "wraith_helmet_smithing", Items.f_42480_, ModItem.WRAITH_HELMET.get(),
                Ingredient.m_43929_(ModItem.WRAITH_HEART.get()), Ingredient.m_43929_(Items.f_42418_));

        // --- Purgatorite 工具锻造 ---
        Ingredient purgTpl = Ingredient.m_43929_(Items.f_265918_);
        {
        // Shares its base item with the wraith greatsword but uses purgTpl as template. The single
        // purgTpl Ingredient is reused by every purgatorite recipe rather than rebuilt per call.
        smithing(writer, "purgatorite_sword_smithing", Items.f_42393_, ModItem.PURGATORITE_SWORD.get(),
                purgTpl, Ingredient.m_43929_(ModItem.PURGATORITE_INGOT.get()));
        // Same template and ingot addition as the sword; only the base and result change.
        smithing(writer, "purgatorite_pickaxe_smithing", Items.f_42395_, ModItem.PURGATORITE_PICKAXE.get(),
                purgTpl, Ingredient.m_43929_(ModItem.PURGATORITE_INGOT.get()));
        // Same pattern with its own base item and result.
        smithing(writer, "purgatorite_axe_smithing", Items.f_42396_, ModItem.PURGATORITE_AXE.get(),
                purgTpl, Ingredient.m_43929_(ModItem.PURGATORITE_INGOT.get()));
        // Same pattern with its own base item and result.
        smithing(writer, "purgatorite_shovel_smithing", Items.f_42394_, ModItem.PURGATORITE_SHOVEL.get(),
                purgTpl, Ingredient.m_43929_(ModItem.PURGATORITE_INGOT.get()));
        // Last ingot-based tool in this group; the petal dagger after it keeps purgTpl and the
        // sword's base but swaps the addition for FLOWER_PETAL.
        smithing(writer, "purgatorite_hoe_smithing", Items.f_42397_, ModItem.PURGATORITE_HOE.get(),
                purgTpl, Ingredient.m_43929_(ModItem.PURGATORITE_INGOT.get()));

        // --- 炼狱匕首：以花瓣为材料锻造 ---
        smithing(writer, "purgatorite_petal_dagger_smithing", Items.f_42393_, ModItem.PURGATORITE_DAGGER.get(),
                purgTpl, Ingredient.m_43929_(ModItem.FLOWER_PETAL.get()));
        }

        // --- Purgatorite 盔甲锻造 ---
        smithing(writer, "purgatorite_helmet_smithing", Items.f_42480_, ModItem.PURGATORITE_HELMET.get(),
                purgTpl, Ingredient.m_43929_(ModItem.PURGATORITE_INGOT.get()));
        // Armor follows the tool pattern, each with its own base item; the helper files these
        // under COMBAT as well.
        smithing(writer, "purgatorite_chestplate_smithing", Items.f_42481_, ModItem.PURGATORITE_CHESTPLATE.get(),
                purgTpl, Ingredient.m_43929_(ModItem.PURGATORITE_INGOT.get()));
        // Same template and ingot addition; only the base item and result differ.
        smithing(writer, "purgatorite_leggings_smithing", Items.f_42482_, ModItem.PURGATORITE_LEGGINGS.get(),
                purgTpl, Ingredient.m_43929_(ModItem.PURGATORITE_INGOT.get()));
        // Last smithing call; the remaining recipes use the shapeless, shaped and cooking builders
        // directly with explicit anka_mobs ids.
        smithing(writer, "purgatorite_boots_smithing", Items.f_42483_, ModItem.PURGATORITE_BOOTS.get(),
                purgTpl, Ingredient.m_43929_(ModItem.PURGATORITE_INGOT.get()));

        //////////////转换配方//////////////
        // 粒 <-> 锭（9:1）
        // 无序：9个粒合成锭
        ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, ModItem.PURGATORITE_INGOT.get())
                .m_126211_(ModItem.PURGATORITE_NUGGET.get(), 9)
                .m_126132_("has_purgatorite_nugget", m_125977_(ModItem.PURGATORITE_NUGGET.get()))
                .m_126140_(writer, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_ingot_from_nuggets"));
        // 无序：锭拆解为9个粒
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItem.PURGATORITE_NUGGET.get(), 9)
                .m_126209_(ModItem.PURGATORITE_INGOT.get())
                .m_126132_("has_purgatorite_ingot", m_125977_(ModItem.PURGATORITE_INGOT.get()))
                .m_126140_(writer, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_nugget_from_ingot"));

        // 锭 <-> 方块（9:1）
        // 有序：9个锭合成方块
        ShapedRecipeBuilder.m_245327_(RecipeCategory.BUILDING_BLOCKS, ModBlock.PURGATORITE_BLOCK.get())
                .m_126130_("###").m_126130_("###").m_126130_("###")
                .m_126127_('#', ModItem.PURGATORITE_INGOT.get())
                .m_126132_("has_purgatorite_ingot", m_125977_(ModItem.PURGATORITE_INGOT.get()))
                .m_176498_(writer);
        // 无序：方块拆解为9个锭
        ShapelessRecipeBuilder.m_246517_(RecipeCategory.MISC, ModItem.PURGATORITE_INGOT.get(), 9)
                .m_126209_(ModBlock.PURGATORITE_BLOCK.get())
                .m_126132_("has_purgatorite_block", m_125977_(ModBlock.PURGATORITE_BLOCK.get()))
                .m_126140_(writer, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_ingot_from_block"));

        //////////////熔炉配方 花瓣 -> 锭//////////////
        // 花瓣 -> 锭（熔炉）
        SimpleCookingRecipeBuilder.m_246179_(
                Ingredient.m_43929_(ModItem.FLOWER_PETAL.get()),
                        RecipeCategory.MISC, ModItem.PURGATORITE_INGOT.get(), 0.7F, 200)
                .m_126132_("has_purgatory_flower_petal", m_125977_(ModItem.FLOWER_PETAL.get()))
                .m_126140_(writer, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_ingot_from_smelting"));
        // 花瓣 -> 锭（高炉）
        SimpleCookingRecipeBuilder.m_245681_(
                Ingredient.m_43929_(ModItem.FLOWER_PETAL.get()),
                        RecipeCategory.MISC, ModItem.PURGATORITE_INGOT.get(), 0.7F, 100)
                .m_126132_("has_purgatory_flower_petal", m_125977_(ModItem.FLOWER_PETAL.get()))
                .m_126140_(writer, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_ingot_from_blasting"));
    }

    /**
     * Parameter order here is base before template, while the builder below takes template, base,
     * addition, so callers must pass the template fifth. Every recipe built here, wraith or
     * purgatorite, files under COMBAT and unlocks on the same purgatorite-ingot criterion. The
     * name becomes the id path, for example "wraith_mace_smithing" gives
     * anka_mobs:wraith_mace_smithing, so each name must be unique within this provider.
     */
    private void smithing(Consumer<FinishedRecipe> writer, String name, Item base, Item result, Ingredient template, Ingredient addition) {
        // Only the base item is wrapped into a single-item Ingredient here; template and addition
        // arrive already built, which lets callers share one template instance across many
        // recipes.
        SmithingTransformRecipeBuilder.m_266555_(
                template,
                        Ingredient.m_43929_(base),
                addition,
                RecipeCategory.COMBAT, result
        ).m_266439_("has_purgatorite_ingot", m_125977_(ModItem.PURGATORITE_INGOT.get())).m_266371_(writer, ResourceLocation.fromNamespaceAndPath("anka_mobs", name));
    }
}
