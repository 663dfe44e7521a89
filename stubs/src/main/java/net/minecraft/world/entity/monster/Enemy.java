// Stand-in for Minecraft's Enemy marker: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.entity.monster;

public interface Enemy {
}
