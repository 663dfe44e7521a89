// Stand-in for Minecraft's DefaultAttributes: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class DefaultAttributes {
    // The loader hands this map to EntityAttributeCreationEvent, which fills it (Forge's hook in the game).
    public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    // An unregistered type gets an empty supplier: every attribute then starts at its default.
    public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) {
        return SUPPLIERS.getOrDefault(type, AttributeSupplier.m_22244_().m_22265_());
    }
}
