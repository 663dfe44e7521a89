// Stand-in for Forge's MinecraftForge: plain behaviour so the mod's calls run; not the game.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    // The game (FORGE) bus: tick, hurt, attack, tooltip and render events.
    public static final IEventBus EVENT_BUS = new EventBus();
}
