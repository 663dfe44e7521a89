package com.sytero.mod.network;

import java.util.function.Supplier;

import com.sytero.mod.item.PlatinumMeteorHammerItem;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.network.NetworkEvent;

/**
 * Packet a client sends when it swings the Platinum Meteor Hammer at the air. It carries no data:
 * the server throws the sender's main-hand hammer straight.
 */
public class MessageFlailSwing {

    public MessageFlailSwing() {
    }

    /**
     * Nothing is on the wire, so nothing is read.
     */
    public MessageFlailSwing(FriendlyByteBuf buf) {
    }

    public void encode(FriendlyByteBuf buf) {
    }

    public static class Handler {
        public static void onMessage(MessageFlailSwing message, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                ServerPlayer player = ctx.get().getSender();
                // Only a server-bound packet has a sender; throwStraight checks the item and charge.
                if (player != null) {
                    PlatinumMeteorHammerItem.throwStraight(player, InteractionHand.MAIN_HAND);
                }
            });
            ctx.get().setPacketHandled(true);
        }
    }
}
