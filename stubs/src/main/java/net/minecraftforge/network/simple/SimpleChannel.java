// Stand-in for Forge's SimpleChannel: plain behaviour so the mod's calls run; not the game.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;

// Each message: index byte + encode -> bytes, queued; on NetworkRegistry.flush(): decode -> handler.
public class SimpleChannel {
    private static final Logger LOGGER = LoggerFactory.getLogger(SimpleChannel.class);
    private final ResourceLocation name;
    private final boolean versionsAccepted;
    private final Map<Integer, MessageType<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, MessageType<?>> byClass = new HashMap<>();

    public SimpleChannel(ResourceLocation name, boolean versionsAccepted) {
        this.name = name;
        this.versionsAccepted = versionsAccepted;
    }

    private record MessageType<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) { }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (index < 0 || index > 255) throw new IllegalArgumentException("Message index out of range: " + index);
        if (byIndex.containsKey(index) || byClass.containsKey(messageType))
            throw new IllegalArgumentException("Duplicate message on " + name + ": " + index + " " + messageType.getName());
        MessageType<MSG> type = new MessageType<>(index, encoder, decoder, messageConsumer);
        byIndex.put(index, type);
        byClass.put(messageType, type);
    }

    /** The index a message type is registered under, or -1. */
    public int indexOf(Class<?> messageType) {
        MessageType<?> type = byClass.get(messageType);
        return type == null ? -1 : type.index();
    }

    // From the client to the server, sent by the local player.
    public <MSG> void sendToServer(MSG message) {
        if (NetworkRegistry.localPlayer != null) queue(message, NetworkRegistry.localPlayer);
    }

    public <MSG> void sendTo(MSG message, Connection manager, NetworkDirection direction) {
        ServerPlayer local = NetworkRegistry.localPlayer;
        if (direction == NetworkDirection.PLAY_TO_SERVER) {
            sendToServer(message);
        } else if (local != null && local.f_8906_ != null && local.f_8906_.f_9742_ == manager) {
            queue(message, null);
        }
    }

    // To the clients of the target's players: only the local player's client exists.
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        for (ServerPlayer player : target.players().get()) {
            if (player == NetworkRegistry.localPlayer) queue(message, null);
        }
    }

    // sender null: the message goes to the client.
    private <MSG> void queue(MSG message, ServerPlayer sender) {
        @SuppressWarnings("unchecked")
        MessageType<MSG> type = (MessageType<MSG>) byClass.get(message.getClass());
        if (type == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName());
        // Forge compares channel versions when a connection is set up and refuses a mismatched
        // connection; this stub builds the channel anyway and drops each message with a warning.
        if (!versionsAccepted) {
            LOGGER.warn("Channel {} refused by the version check; message dropped", name);
            return;
        }
        ByteBuf raw = Unpooled.buffer();
        raw.writeByte(type.index());
        type.encoder().accept(message, new FriendlyByteBuf(raw));
        byte[] bytes = new byte[raw.readableBytes()];
        raw.readBytes(bytes);
        // Forge runs message handlers on its network thread as packets arrive; here the handler
        // runs later, on whichever thread calls NetworkRegistry.flush().
        NetworkRegistry.enqueue(() -> receive(bytes, sender));
    }

    private void receive(byte[] bytes, ServerPlayer sender) {
        ByteBuf in = Unpooled.wrappedBuffer(bytes);
        MessageType<?> type = byIndex.get((int) in.readUnsignedByte());
        if (type == null) LOGGER.error("Unknown message index on channel {}", name);
        else handle(type, new FriendlyByteBuf(in), new NetworkEvent.Context(sender));
    }

    private static <M> void handle(MessageType<M> type, FriendlyByteBuf buf, NetworkEvent.Context context) {
        M message = type.decoder().apply(buf);
        type.handler().accept(message, () -> context);
    }
}
