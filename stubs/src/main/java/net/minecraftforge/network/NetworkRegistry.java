// Stand-in for Forge's NetworkRegistry: plain behaviour so the mod's calls run; not the game.
package net.minecraftforge.network;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.simple.SimpleChannel;

// Client and server share one process: localPlayer is the server player of the one client
// (null: no client). Sent messages wait as bytes until the host calls flush().
public class NetworkRegistry {
    public static ServerPlayer localPlayer;
    private static final Set<ResourceLocation> NAMES = new HashSet<>();
    private static final Deque<Runnable> PENDING = new ArrayDeque<>();

    public static synchronized void enqueue(Runnable delivery) {
        PENDING.add(delivery);
    }

    private static synchronized Runnable next() {
        return PENDING.poll();
    }

    // Hands every waiting message to its handler in send order, also ones sent meanwhile.
    public static int flush() {
        int count = 0;
        for (Runnable next = next(); next != null; next = next()) {
            next.run();
            count++;
        }
        return count;
    }

    public static class ChannelBuilder {
        private ResourceLocation channelName;
        private Supplier<String> networkProtocolVersion;
        private Predicate<String> clientAcceptedVersions;
        private Predicate<String> serverAcceptedVersions;

        public static ChannelBuilder named(ResourceLocation channelName) {
            ChannelBuilder builder = new ChannelBuilder();
            builder.channelName = channelName;
            return builder;
        }

        public ChannelBuilder networkProtocolVersion(Supplier<String> networkProtocolVersion) {
            this.networkProtocolVersion = networkProtocolVersion;
            return this;
        }

        public ChannelBuilder clientAcceptedVersions(Predicate<String> clientAcceptedVersions) {
            this.clientAcceptedVersions = clientAcceptedVersions;
            return this;
        }

        public ChannelBuilder serverAcceptedVersions(Predicate<String> serverAcceptedVersions) {
            this.serverAcceptedVersions = serverAcceptedVersions;
            return this;
        }

        // Both sides run this same build, so the channel connects when each accepts the version.
        public SimpleChannel simpleChannel() {
            synchronized (NAMES) {
                if (!NAMES.add(channelName))
                    throw new IllegalArgumentException("Network channel " + channelName + " already registered.");
            }
            String version = networkProtocolVersion.get();
            return new SimpleChannel(channelName,
                    clientAcceptedVersions.test(version) && serverAcceptedVersions.test(version));
        }
    }
}
