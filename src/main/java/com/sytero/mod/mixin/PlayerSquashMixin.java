/*
 * Applies the squash scaling to Player's own getDimensions and also lowers the standing eye
 * height, both only while SquashUtil reports the player as squashed.
 */
package com.sytero.mod.mixin;

import com.sytero.mod.util.SquashUtil;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public abstract class PlayerSquashMixin {

    @Inject(method = "getDimensions", at = @At("RETURN"), cancellable = true)
    private void squashDimensions(Pose pose, CallbackInfoReturnable<EntityDimensions> cir) {
        if (SquashUtil.isSquashed((Player) (Object) this)) {
            EntityDimensions d = cir.getReturnValue();
            // Same scaling as the living-entity hook; it runs on the returned value, so
            // pose-specific sizes are scaled as well.
            cir.setReturnValue(new EntityDimensions(d.f_20377_ * 1.5f, d.f_20378_ * 0.1f, d.f_20379_));
        }
    }

    @Inject(method = "getStandingEyeHeight(Lnet/minecraft/world/entity/Pose;Lnet/minecraft/world/entity/EntityDimensions;)F",
            at = @At("RETURN"), cancellable = true)
    private void squashEyeHeight(Pose pose, EntityDimensions dimensions, CallbackInfoReturnable<Float> cir) {
        if (SquashUtil.isSquashed((Player) (Object) this)) {
            // Keeps the eyes inside the flattened box: an eye height of 1.62 becomes 0.162, under
            // a box height of 0.18.
            cir.setReturnValue(cir.getReturnValue() * 0.1f);
        }
    }
}
