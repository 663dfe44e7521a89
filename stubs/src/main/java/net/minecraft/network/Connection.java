// Stand-in for Minecraft's Connection: plain behaviour so the mod's calls run; not the game.
package net.minecraft.network;

// One player's link; in this single process it only names whom a message goes to.
public class Connection {
}
