// Stand-in for Minecraft's MoverType: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.entity;

public enum MoverType {
    SELF, PLAYER, PISTON, SHULKER_BOX, SHULKER
}
