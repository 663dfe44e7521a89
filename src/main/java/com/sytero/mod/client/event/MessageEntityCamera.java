/*
 * A network message that tells a client how to set its camera for a given entity. It carries an
 * entity id, a first-person flag and a zoom. encode writes these as int, boolean and float, and
 * the buffer constructor reads them back in that same order. On receipt, the client either returns
 * to first person and stops the boss camera, or starts the boss camera with the zoom.
 */
package com.sytero.mod.client.event;

import java.util.function.Supplier;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class MessageEntityCamera {
    private final int entityID;
    private final boolean firstperson;
    private final float zoom;

    public MessageEntityCamera(int id, boolean firstperson, float zoom) {
        this.entityID = id;
        this.firstperson = firstperson;
        this.zoom = zoom;
    }

    public MessageEntityCamera(int id, boolean firstperson) {
        // Zoom defaults to 7 when the sender does not give one.
        this(id, firstperson, 7f);
    }

    /**
     * The read order must match encode exactly, or the fields will be misread.
     */
    public MessageEntityCamera(FriendlyByteBuf buf) {
        this.entityID = buf.readInt();
        this.firstperson = buf.readBoolean();
        this.zoom = buf.readFloat();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(this.entityID);
        buf.writeBoolean(this.firstperson);
        buf.writeFloat(this.zoom);
    }

    public static class Handler {
        public static void onMessage(MessageEntityCamera message, Supplier<NetworkEvent.Context> ctx) {
            // The work is queued so that it reads the client world and options off the network
            // thread.
            ctx.get().enqueueWork(() -> {
                Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(message.entityID);
                if (entity instanceof Player playerEntity) {
                    // It acts only when the entity is the same object as both client fields
                    // checked here, so a packet naming any other player changes nothing.
                    if (playerEntity == Minecraft.m_91087_().f_91074_ && Minecraft.m_91087_().m_91288_() == playerEntity) {
                        if (message.firstperson) {
                            Minecraft.m_91087_().f_91066_.m_92157_(CameraType.FIRST_PERSON);
                            ClientRenderEvents.stopBossCamera();
                        } else {
                            ClientRenderEvents.startBossCamera(message.zoom);
                        }
                    }
                }
            });
            // The packet is marked handled at once, before the queued task runs.
            ctx.get().setPacketHandled(true);
        }
    }
}
