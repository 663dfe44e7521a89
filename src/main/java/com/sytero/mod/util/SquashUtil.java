/*
 * Reads the squash counter added by LivingEntitySquashMixin, and an entity counts as squashed only
 * while that counter is above zero.
 */
package com.sytero.mod.util;

import com.sytero.mod.entity.lib.LivingEntitySquashAccessor;

import net.minecraft.world.entity.LivingEntity;

public class SquashUtil {

    public static boolean isSquashed(LivingEntity entity) {
        try {
            return LivingEntitySquashAccessor.of(entity).getSquashTicks() > 0;
        } catch (RuntimeException e) {
            // Entité sans la mixin : pas compressée
            return false;
        }
    }
}
