// Stand-in for Minecraft's Rarity: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.item;

public enum Rarity {
    COMMON, UNCOMMON, RARE, EPIC
}
