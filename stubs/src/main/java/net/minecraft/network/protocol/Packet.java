// Stand-in for Minecraft's Packet: plain behaviour so the mod's calls run; not the game.
package net.minecraft.network.protocol;

import net.minecraft.network.FriendlyByteBuf;

public interface Packet<T> {
    default void m_5779_(FriendlyByteBuf buf) { } // write

    default void m_5797_(T listener) { } // handle
}
