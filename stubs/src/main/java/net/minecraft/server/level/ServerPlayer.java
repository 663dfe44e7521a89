// Stand-in for Minecraft's ServerPlayer: plain behaviour so the mod's calls run; not the game.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_;

    public ServerPlayer(ServerLevel level, BlockPos pos, float yRot) {
        super(level, pos, yRot);
        this.f_8906_ = new ServerGamePacketListenerImpl(new Connection(), this);
    }

}
