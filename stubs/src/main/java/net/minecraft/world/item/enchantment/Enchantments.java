// Stand-in for Minecraft's Enchantments: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

// Only the enchantment the mod names: sweeping edge.
public class Enchantments {
    public static final Enchantment f_44983_ = new Enchantment(Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON, new EquipmentSlot[]{EquipmentSlot.MAINHAND}) {
    };
}
