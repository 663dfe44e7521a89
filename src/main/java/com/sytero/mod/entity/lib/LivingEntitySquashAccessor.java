/*
 * Gives living entities a squash tick counter; of() casts directly, throwing ClassCastException
 * unless the entity implements this interface.
 */
package com.sytero.mod.entity.lib;

import net.minecraft.world.entity.LivingEntity;

public interface LivingEntitySquashAccessor {
    void setSquashTicks(int ticks);

    int getSquashTicks();

    static LivingEntitySquashAccessor of(LivingEntity entity) {
        return (LivingEntitySquashAccessor) entity;
    }
}
