// Stand-in for Minecraft's InteractionHand: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
