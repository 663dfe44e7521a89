// Stand-in for Minecraft's ClientboundTeleportEntityPacket: plain behaviour so the mod's calls run; not the game.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ClientboundTeleportEntityPacket implements Packet<ClientGamePacketListener> {
    public final int id;
    public final double x, y, z;
    public final float yRot, xRot;

    public ClientboundTeleportEntityPacket(Entity entity) {
        id = entity.m_19879_();
        x = entity.m_20185_();
        y = entity.m_20186_();
        z = entity.m_20189_();
        // Angles stay floats; the game packs each into one byte.
        yRot = entity.m_146908_();
        xRot = entity.m_146909_();
    }

    @Override
    public String toString() {
        return "teleport #" + id + " (" + x + ", " + y + ", " + z + ")";
    }
}
