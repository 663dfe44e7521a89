// Stand-in for Minecraft's Structure: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.level.levelgen.structure;

/** Only a registry element type here: levels record placed structures by tag (see ServerLevel). */
public abstract class Structure {
}
