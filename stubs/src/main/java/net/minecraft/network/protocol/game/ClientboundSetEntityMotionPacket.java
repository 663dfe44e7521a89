// Stand-in for Minecraft's ClientboundSetEntityMotionPacket: plain behaviour so the mod's calls run; not the game.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClientboundSetEntityMotionPacket implements Packet<ClientGamePacketListener> {
    public final int id;
    public final Vec3 motion;

    public ClientboundSetEntityMotionPacket(Entity entity) {
        id = entity.m_19879_();
        motion = entity.m_20184_();
    }

    @Override
    public String toString() {
        return "motion #" + id + " " + motion;
    }
}
