// Stand-in for Minecraft's InteractionResult: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, CONSUME_PARTIAL, PASS, FAIL;

}
