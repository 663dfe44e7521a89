// Stand-in for Minecraft's ItemSupplier: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.item.ItemStack;

public interface ItemSupplier {
    ItemStack m_7846_();
}
