package com.sytero.mod.item;

import com.sytero.mod.init.ModMaterials;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Rarity;

/**
 * One piece of the purgatorite set. The full-set bonus lives in PurgatoriteCombatEvents, which
 * checks the four pieces by item.
 */
public class PurgatoriteArmorItem extends ArmorItem {
    public PurgatoriteArmorItem(ArmorItem.Type type) {
        // Same properties as the other purgatorite items: uncommon and fire resistant.
        super(ModMaterials.ModArmorMaterial.PURGATORITE, type, new Properties().m_41497_(Rarity.UNCOMMON).m_41486_());
    }
}
