// Replacement of vzling.lib's network channel (animation and camera messages), written from the mod's calls.
package vzling.lib.network;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import vzling.lib.client.CameraEffects;
import vzling.lib.util.MiscUtil;

public class VLNetwork {
    public static final SimpleChannel CHANNEL = NetworkRegistry.ChannelBuilder.named(ResourceLocation.fromNamespaceAndPath("vzling", "main"))
            .clientAcceptedVersions(s -> Objects.equals(s, "1"))
            .serverAcceptedVersions(s -> Objects.equals(s, "1"))
            .networkProtocolVersion(() -> "1")
            .simpleChannel();

    static {
        CHANNEL.registerMessage(0, AnimationMessage.class, AnimationMessage::encode, AnimationMessage::new, AnimationMessage::handle);
        CHANNEL.registerMessage(1, CameraMessage.class, CameraMessage::encode, CameraMessage::new, CameraMessage::handle);
    }

    public record AnimationMessage(int entityId, int mode, int animationId) {
        public AnimationMessage(FriendlyByteBuf buf) {
            this(buf.readInt(), buf.readInt(), buf.readInt());
        }

        public void encode(FriendlyByteBuf buf) {
            buf.writeInt(entityId);
            buf.writeInt(mode);
            buf.writeInt(animationId);
        }

        public static void handle(AnimationMessage message, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                if (Minecraft.m_91087_().f_91073_ == null) return;
                Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(message.entityId);
                if (entity != null) MiscUtil.applyAnimation(entity, message.mode, message.animationId);
            });
            ctx.get().setPacketHandled(true);
        }
    }

    // a shake (magnitude, duration) or a zoom (a, t1, b, t2, c) centred at x, y, z
    public record CameraMessage(double x, double y, double z, double radius, boolean zoom, float a, int t1, float b, int t2, float c) {
        public CameraMessage(FriendlyByteBuf buf) {
            this(buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readBoolean(),
                    buf.readFloat(), buf.readInt(), buf.readFloat(), buf.readInt(), buf.readFloat());
        }

        public void encode(FriendlyByteBuf buf) {
            buf.writeDouble(x);
            buf.writeDouble(y);
            buf.writeDouble(z);
            buf.writeDouble(radius);
            buf.writeBoolean(zoom);
            buf.writeFloat(a);
            buf.writeInt(t1);
            buf.writeFloat(b);
            buf.writeInt(t2);
            buf.writeFloat(c);
        }

        public static void handle(CameraMessage message, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> CameraEffects.receive(message));
            ctx.get().setPacketHandled(true);
        }
    }
}
