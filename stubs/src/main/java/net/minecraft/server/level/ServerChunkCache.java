// Stand-in for Minecraft's ServerChunkCache: plain behaviour so the mod's calls run; not the game.
package net.minecraft.server.level;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

/** Only the packet fan-out to players tracking an entity: here every packet is recorded in the level. */
public class ServerChunkCache {
    private final ServerLevel level;

    public record Sent(Entity entity, Packet<?> packet) { }

    public ServerChunkCache(ServerLevel level) {
        this.level = level;
    }

    public void m_8445_(Entity entity, Packet<?> packet) { // broadcast
        level.outbox.add(new Sent(entity, packet));
        level.log("packet " + packet);
    }

    public void m_8394_(Entity entity, Packet<?> packet) { // broadcastAndSend
        m_8445_(entity, packet);
    }
}
