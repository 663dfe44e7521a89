/*
 * Adds a synced squash counter to every living entity and exposes it through the accessor
 * interface using the syteRo$ prefix. A setter arms the counter, and each tick, at the head of
 * tick, it drops by one until it reaches zero. SquashUtil reads the counter to decide whether the
 * entity is squashed. While squashed, the returned dimensions are widened and flattened, and a
 * change of state triggers a size refresh so the box follows.
 */
package com.sytero.mod.mixin;

import com.sytero.mod.entity.lib.LivingEntitySquashAccessor;
import com.sytero.mod.util.SquashUtil;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;

import org.spongepowered.asm.mixin.Implements;
import org.spongepowered.asm.mixin.Interface;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
@Implements(@Interface(iface = LivingEntitySquashAccessor.class, prefix = "syteRo$"))
public abstract class LivingEntitySquashMixin {

    /**
     * Registered once for LivingEntity, and defineSquashData starts it at 0, so a new entity is
     * not squashed.
     */
    @Unique
    private static final EntityDataAccessor<Integer> syteRo$squashTicks =
            SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Not synced; it holds the state seen on the previous tick, so the refresh call runs only on
     * the tick where the state flips.
     */
    @Unique
    private boolean syteRo$wasSquashed = false;

    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    private void defineSquashData(CallbackInfo ci) {
        ((LivingEntity) (Object) this).m_20088_().m_135372_(syteRo$squashTicks, 0);
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void tickSquash(CallbackInfo ci) {
        LivingEntity self = (LivingEntity) (Object) this;
        boolean now = SquashUtil.isSquashed(self);
        if (now != syteRo$wasSquashed) {
            syteRo$wasSquashed = now;
            // Recalcule la boîte de collision quand l'état d'écrasement change
            self.m_6210_();
        }
        SynchedEntityData data = self.m_20088_();
        int ticks = data.m_135370_(syteRo$squashTicks);
        // The counter stops at 0; set to 3, the entity is squashed for three ticks (3, 2, 1) and
        // flips back on the fourth.
        if (ticks > 0) {
            data.m_135381_(syteRo$squashTicks, ticks - 1);
        }
    }

    /**
     * Values above 0 squash the entity for that many ticks; 0 or a negative value leaves it
     * unsquashed, and tick does not change it.
     */
    @Unique
    public void syteRo$setSquashTicks(int ticks) {
        ((LivingEntity) (Object) this).m_20088_().m_135381_(syteRo$squashTicks, ticks);
    }

    @Unique
    public int syteRo$getSquashTicks() {
        return ((LivingEntity) (Object) this).m_20088_().m_135370_(syteRo$squashTicks);
    }

    // Pendant l'écrasement : boîte 1,5 fois plus large et 10 fois moins haute.
    @Inject(method = "getDimensions", at = @At("RETURN"), cancellable = true)
    private void squashDimensions(Pose pose, CallbackInfoReturnable<EntityDimensions> cir) {
        if (SquashUtil.isSquashed((LivingEntity) (Object) this)) {
            EntityDimensions d = cir.getReturnValue();
            // For example, a 0.6 by 1.8 box becomes 0.9 by 0.18, and the third field is carried
            // over unchanged.
            cir.setReturnValue(new EntityDimensions(d.f_20377_ * 1.5f, d.f_20378_ * 0.1f, d.f_20379_));
        }
    }
}
