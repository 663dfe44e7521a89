// Stand-in for Minecraft's HumanoidArm: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT, RIGHT
}
