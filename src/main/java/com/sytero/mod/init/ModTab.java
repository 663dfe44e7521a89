/*
 * Registers one creative tab, keyed "item" under "anka_mobs". It is built from a Component made
 * from ItemGroup.anka_mobs.item, an ItemStack supplier of ModItem.MOD_LOGO, and a lambda that
 * lists ModItem entries. Every ModItem read sits inside a lambda, so items are looked up only when
 * the tab asks for them, after item registration.
 */
package com.sytero.mod.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModTab {
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "anka_mobs");
    public static final RegistryObject<CreativeModeTab> MOD_TAB = TABS.register("item", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("ItemGroup.anka_mobs.item"))
            .m_257737_(() -> new ItemStack(ModItem.MOD_LOGO.get()))
            .m_257501_((parameters, output) -> {
                // Entries are passed in this order. MOD_LOGO, PLATINUM_METEOR_HAMMER, FLOWER_ALTAR
                // and PHASE_ADVANCE_ITEM are registered but not listed, so they never reach
                // output. A new ModItem entry appears here only once a line is added for it.
                output.m_246326_(ModItem.WRAITH_MACE.get());
                output.m_246326_(ModItem.WRAITH_GREATSWORD.get());
                output.m_246326_(ModItem.WRAITH_HELMET.get());
                output.m_246326_(ModItem.WRAITH_HEART.get());
                output.m_246326_(ModItem.WRAITH_TOKEN.get());
                output.m_246326_(ModItem.ANCIENT_RELIC.get());
                output.m_246326_(ModItem.WRAITH_MUSIC_RECORD.get());
                output.m_246326_(ModItem.ANCIENT_EYE.get());
                output.m_246326_(ModItem.ANCIENT_WRAITH_SPAWN_EGG.get());
                output.m_246326_(ModItem.SOUL_SKELETON_SPAWN_EGG.get());
                output.m_246326_(ModItem.WRAITH_ALTAR.get());
                output.m_246326_(ModItem.PURGATORITE_SWORD.get());
                output.m_246326_(ModItem.PURGATORITE_PICKAXE.get());
                output.m_246326_(ModItem.PURGATORITE_AXE.get());
                output.m_246326_(ModItem.PURGATORITE_SHOVEL.get());
                output.m_246326_(ModItem.PURGATORITE_HOE.get());
                output.m_246326_(ModItem.PURGATORITE_DAGGER.get());
                output.m_246326_(ModItem.PURGATORITE_HELMET.get());
                output.m_246326_(ModItem.PURGATORITE_CHESTPLATE.get());
                output.m_246326_(ModItem.PURGATORITE_LEGGINGS.get());
                output.m_246326_(ModItem.PURGATORITE_BOOTS.get());
                output.m_246326_(ModItem.FLOWER_PETAL.get());
                output.m_246326_(ModItem.PURGATORITE_INGOT.get());
                output.m_246326_(ModItem.PURGATORITE_NUGGET.get());
                output.m_246326_(ModItem.FLOWER_MUSIC_RECORD.get());
                output.m_246326_(ModItem.PURGATORY_EYE.get());
                output.m_246326_(ModItem.PURGATORITE_FLOWER_SPAWN_EGG.get());
                output.m_246326_(ModItem.PURGATORITE_BLOCK.get());
                output.m_246326_(ModItem.DEMAGIC_SKULL_SPAWN_EGG.get());
            }).m_257652_());
}
