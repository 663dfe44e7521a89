// Stand-in for Minecraft's Stats: plain behaviour so the mod's calls run; not the game.
package net.minecraft.stats;

import net.minecraft.world.item.Item;

public class Stats {
    public static final StatType<Item> f_12982_ = new StatType<>("minecraft:used"); // ITEM_USED
}
