// Stand-in for Minecraft's Abilities: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35934_;
    public boolean f_35937_;
}
