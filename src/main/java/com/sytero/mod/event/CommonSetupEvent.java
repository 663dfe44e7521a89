/*
 * Supplies the attribute sets for the four living entity types registered in ModEntity, on the mod
 * event bus where the attribute creation event fires.
 */
package com.sytero.mod.event;

import com.sytero.mod.entity.SoulSkeletonEntity;
import com.sytero.mod.entity.boss.AncientWraithEntity;
import com.sytero.mod.entity.boss.DemagicSkullEntity;
import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;
import com.sytero.mod.init.ModEntity;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "anka_mobs", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CommonSetupEvent {

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Each entry finalizes the builder returned by that entity class's createAttributes and
        // keys it by the registered type; get() works here because entity types are registered
        // before this event fires.
        event.put(ModEntity.ANCIENT_WRAITH.get(), AncientWraithEntity.createAttributes().m_22265_());
        event.put(ModEntity.PURGATORITE_FLOWER.get(), PurgatoriteFlowerEntity.createAttributes().m_22265_());
        event.put(ModEntity.SOUL_SKELETON.get(), SoulSkeletonEntity.createAttributes().m_22265_());
        event.put(ModEntity.DEMAGIC_SKULL.get(), DemagicSkullEntity.createAttributes().m_22265_());
    }

}
