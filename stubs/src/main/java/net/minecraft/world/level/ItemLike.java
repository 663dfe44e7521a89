// Stand-in for Minecraft's ItemLike: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item m_5456_(); // asItem
}
