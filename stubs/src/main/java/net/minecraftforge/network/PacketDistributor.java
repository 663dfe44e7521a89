// Stand-in for Forge's PacketDistributor: plain behaviour so the mod's calls run; not the game.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

// Picks the server players a client-bound message goes to.
public class PacketDistributor<T> {
    // Players closer than this (blocks) track an entity: a 10-chunk view distance.
    private static final double TRACKING_RANGE = 160.0;

    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(List::of);
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>(e -> trackers(e, false));
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(e -> trackers(e, true));

    private final Function<T, List<ServerPlayer>> players;

    private PacketDistributor(Function<T, List<ServerPlayer>> players) {
        this.players = players;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(() -> players.apply(input.get()));
    }

    private static List<ServerPlayer> trackers(Entity entity, boolean self) {
        List<ServerPlayer> list = new ArrayList<>();
        for (ServerPlayer p : entity.m_9236_().m_45976_(ServerPlayer.class, entity.m_20191_().m_82400_(TRACKING_RANGE))) {
            if (p != entity && p.m_20280_(entity) <= TRACKING_RANGE * TRACKING_RANGE) list.add(p);
        }
        if (self && entity instanceof ServerPlayer sp) list.add(sp);
        return list;
    }

    public record PacketTarget(Supplier<List<ServerPlayer>> players) { }
}
