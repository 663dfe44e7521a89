// Stand-in for Minecraft's UseAnim: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.item;

public enum UseAnim {
    NONE, EAT, DRINK, BLOCK, BOW, SPEAR, CROSSBOW, SPYGLASS, TOOT_HORN, BRUSH
}
