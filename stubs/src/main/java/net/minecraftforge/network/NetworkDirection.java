// Stand-in for Forge's NetworkDirection: plain behaviour so the mod's calls run; not the game.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_SERVER, PLAY_TO_CLIENT
}
