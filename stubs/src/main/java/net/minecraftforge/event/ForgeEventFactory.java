// Stand-in for Forge's ForgeEventFactory: plain behaviour so the mod's calls run; not the game.
package net.minecraftforge.event;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public class ForgeEventFactory {
    // Whether the entity may change blocks: the level's mobGriefing rule.
    public static boolean getMobGriefingEvent(Level level, @Nullable Entity entity) {
        return level.m_46469_().m_46207_(GameRules.f_46132_);
    }

    public static void onPlayerPreTick(Player player) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
    }

    public static void onPlayerPostTick(Player player) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }

    // Called after the item added its own lines to the list.
    public static ItemTooltipEvent onItemTooltip(ItemStack stack, @Nullable Player player, List<Component> list,
            TooltipFlag flags) {
        ItemTooltipEvent event = new ItemTooltipEvent(stack, player, list, flags);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }
}
