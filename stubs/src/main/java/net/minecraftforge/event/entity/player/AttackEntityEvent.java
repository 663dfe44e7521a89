// Stand-in for Forge's AttackEntityEvent: plain behaviour so the mod's calls run; not the game.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;

// Posted by ForgeHooks.onPlayerAttackTarget when a player attacks; cancelling drops the attack.
@Cancelable
public class AttackEntityEvent extends PlayerEvent {
    public AttackEntityEvent(Player player, Entity target) {
        super(player);
    }
}
