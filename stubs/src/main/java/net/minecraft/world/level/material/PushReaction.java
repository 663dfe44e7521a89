// Stand-in for Minecraft's PushReaction: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.level.material;

public enum PushReaction {
    NORMAL, DESTROY, BLOCK, IGNORE, PUSH_ONLY
}
