// Stand-in for Minecraft's LocalPlayer: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

// The player this client controls, living in the client level.
public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, BlockPos pos, float yRot) {
        super(level, pos, yRot);
    }
}
