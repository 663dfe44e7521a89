/*
 * Turns an attack made with the platinum meteor hammer into a straight throw, on the game event
 * bus.
 */
package com.sytero.mod.event;

import com.sytero.mod.init.ModItem;
import com.sytero.mod.item.PlatinumMeteorHammerItem;

import net.minecraft.world.InteractionHand;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "anka_mobs", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PlatinumMeteorHammerEvents {

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        if (event.getEntity().m_21205_().m_41720_() != ModItem.PLATINUM_METEOR_HAMMER.get()) return;

        // Cancelling the attack stops the normal melee hit, so the hammer deals damage only
        // through throwStraight, which is given the main hand to match the stack checked above.
        event.setCanceled(true);
        PlatinumMeteorHammerItem.throwStraight(event.getEntity(), InteractionHand.MAIN_HAND);
    }
}
