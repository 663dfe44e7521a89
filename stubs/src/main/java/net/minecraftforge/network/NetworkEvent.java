// Stand-in for Forge's NetworkEvent: plain behaviour so the mod's calls run; not the game.
package net.minecraftforge.network;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    // What a message handler is told about the message it got.
    public static class Context {
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(@Nullable ServerPlayer sender) {
            this.sender = sender;
        }

        // The player who sent a server-bound message; null on the client.
        @Nullable
        public ServerPlayer getSender() { return sender; }

        // Messages are already handed over on the receiving side's main thread, so the work runs now.
        public void enqueueWork(Runnable runnable) {
            runnable.run();
        }

        public void setPacketHandled(boolean packetHandled) { this.packetHandled = packetHandled; }
    }
}
