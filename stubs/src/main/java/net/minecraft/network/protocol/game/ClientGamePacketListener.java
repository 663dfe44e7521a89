// Stand-in for Minecraft's ClientGamePacketListener: plain behaviour so the mod's calls run; not the game.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
