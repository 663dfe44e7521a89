// Stand-in for Minecraft's SpawnGroupData: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
