// Stand-in for Minecraft's ServerBossEvent: plain behaviour so the mod's calls run; not the game.
package net.minecraft.server.level;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    // the events shown to at least one player, for the host to send to the clients
    public static final Set<ServerBossEvent> SHOWN = Collections.newSetFromMap(new java.util.WeakHashMap<>());
    private final Set<ServerPlayer> players = new LinkedHashSet<>();
    private boolean visible = true;

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(UUID.randomUUID(), name, color, overlay);
    }

    public void m_6543_(ServerPlayer player) { // addPlayer
        players.add(player);
        SHOWN.add(this);
    }

    public void m_6539_(ServerPlayer player) { // removePlayer
        players.remove(player);
        if (players.isEmpty()) SHOWN.remove(this);
    }

    public Collection<ServerPlayer> m_8324_() { // getPlayers
        return Collections.unmodifiableCollection(players);
    }

    public boolean m_8323_() { // isVisible
        return visible;
    }

}
