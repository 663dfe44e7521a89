/*
 * Steers a flying eye entity toward a target point and removes it after a fixed number of updates.
 * signalTo stores the target in tx/ty/tz and resets life, and m_8119_ reads them on every call, so
 * signalTo is expected first or the target stays at the 0.0 field defaults. On the branch where
 * the level's f_46443_ is false, each call recomputes velocity from the horizontal gap and from
 * the height relative to ty, and after 80 updates it plays a sound, bursts particles and calls
 * m_146870_. The other branch only emits trail particles. m_7846_ supplies the ItemSupplier stack.
 */
package com.sytero.mod.entity.projectile;

import com.sytero.mod.init.ModItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class AncientEyeEntity extends Entity implements ItemSupplier {
    /**
     * Target point written by signalTo and steered toward in m_8119_.
     */
    private double tx, ty, tz;
    /**
     * Updates counted since the last signalTo; it decides when the eye finishes.
     */
    private int life;

    public AncientEyeEntity(EntityType<? extends AncientEyeEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Example: eye at x=0, z=0 with a target block at (30, 64, 40) gives dist 50, so tx = 30/50*12
     * = 7.2, tz = 40/50*12 = 9.6 and ty = eye y + 8.
     */
    public void signalTo(BlockPos target) {
        double dx = target.m_123341_();
        int ty0 = target.m_123342_();
        double dz = target.m_123343_();
        double hx = dx - this.m_20185_();
        double hz = dz - this.m_20189_();
        // Only the horizontal gap is measured; the target's height plays no part in choosing the
        // clamp.
        double dist = Math.sqrt(hx * hx + hz * hz);
        // Far targets are clamped to a point 12 blocks away, 8 blocks above the eye
        if (dist > 12.0) {
            this.tx = this.m_20185_() + hx / dist * 12.0;
            this.tz = this.m_20189_() + hz / dist * 12.0;
            this.ty = this.m_20186_() + 8.0;
        } else {
            // Near targets use the block's integer coordinates as they are.
            this.tx = dx;
            this.ty = ty0;
            this.tz = dz;
        }
        this.life = 0;
    }

    @Override public ItemStack m_7846_() {
        return new ItemStack((ItemLike) ModItem.ANCIENT_EYE.get());
    }

    @Override public void m_6001_(double dx, double dy, double dz) {
        this.m_20334_(dx, dy, dz);
        // Angles are derived from the vector only while both f_19860_ and f_19859_ are still 0;
        // the factor 57.2957... converts radians to degrees.
        if (this.f_19860_ == 0.0F && this.f_19859_ == 0.0F) {
            double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
            this.m_146922_((float)(Mth.m_14136_(dx, dz) * 57.29577951308232));
            this.m_146926_((float)(Mth.m_14136_(dy, horizontalDistance) * 57.29577951308232));
            this.f_19859_ = this.m_146908_();
            this.f_19860_ = this.m_146909_();
        }
    }

    @Override public void m_8119_() {
        super.m_8119_();
        Vec3 motion = this.m_20184_();
        double x = this.m_20185_() + motion.f_82479_;
        double y = this.m_20186_() + motion.f_82480_;
        double z = this.m_20189_() + motion.f_82481_;
        double horizontalDistance = motion.m_165924_();

        // Each call moves the angles only 10% of the way toward the direction of motion (see
        // lerpRotation), so turns are eased.
        this.m_146926_(lerpRotation(this.f_19860_, (float)(Mth.m_14136_(motion.f_82480_, horizontalDistance) * 57.29577951308232)));
        this.m_146922_(lerpRotation(this.f_19859_, (float)(Mth.m_14136_(motion.f_82479_, motion.f_82481_) * 57.29577951308232)));

        if (!this.m_9236_().f_46443_) {
            double dx = this.tx - x;
            double dz = this.tz - z;
            float distance = (float)Math.sqrt(dx * dx + dz * dz);
            float yaw = (float)Mth.m_14136_(dz, dx);
            double acceleration = Mth.m_14139_(0.0025, horizontalDistance, distance);
            double targetDy = motion.f_82480_;

            // Inside one block horizontally, both horizontal speed and vertical velocity shrink by
            // 20% per update, for example 0.5 becoming 0.4.
            if (distance < 1.0F) {
                acceleration *= 0.8;
                targetDy *= 0.8;
            }

            // Vertical velocity eases 1.5% per update toward +1 below ty or -1 at or above it;
            // from 0 below ty it becomes 0.015, then 0.015 + 0.985 * 0.015 = 0.029775.
            int direction = this.m_20186_() < this.ty ? 1 : -1;
            motion = new Vec3(Math.cos(yaw) * acceleration, targetDy + (direction - targetDy) * 0.015, Math.sin(yaw) * acceleration);
            this.m_20256_(motion);
            // The position comes from the previous motion, so the velocity set just above takes
            // effect on the next call.
            this.m_6034_(x, y, z);

            // Pre-increment: life reaches 81 on the 81st update after signalTo, which is the first
            // that passes the check.
            if (++this.life > 80) {
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        SoundEvents.f_11897_, SoundSource.NEUTRAL, 1.0F, 1.0F);
                // The sound is played on any level, but the burst particles are sent only through
                // a ServerLevel.
                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123745_, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                            16, 0.4, 0.4, 0.4, 0.05);
                    serverLevel.m_8767_(ParticleTypes.f_123746_, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                            12, 0.5, 0.5, 0.5, 0.06);
                    serverLevel.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_,
                            new ItemStack((ItemLike) ModItem.ANCIENT_EYE.get())), this.m_20185_(), this.m_20186_(), this.m_20189_(),
                            20, 0.3, 0.3, 0.3, 0.1);
                }
                this.m_146870_();
            }
        } else {
            // Trail particles start a quarter of one step behind the new position; the first gets
            // a random vertical offset of up to ±0.1.
            this.m_9236_().m_7106_(ParticleTypes.f_123745_,
                    x - motion.f_82479_ * 0.25,
                    y - motion.f_82480_ * 0.25 + (this.f_19796_.m_188500_() - 0.5) * 0.2,
                    z - motion.f_82481_ * 0.25,
                    motion.f_82479_, motion.f_82480_, motion.f_82481_);
            this.m_9236_().m_7106_(ParticleTypes.f_123746_,
                    x - motion.f_82479_ * 0.25,
                    y - motion.f_82480_ * 0.25,
                    z - motion.f_82481_ * 0.25,
                    motion.f_82479_, motion.f_82480_ + 0.02, motion.f_82481_);
            this.m_20343_(x, y, z);
        }
    }

    @Override public boolean m_6783_(double distance) {
        // The size is squared and compared to the argument, so the argument is treated as a
        // squared distance; with the NaN fallback, 4 * 64 = 256 gives a threshold of 65536.
        double size = this.m_20191_().m_82309_() * 4.0;
        if (Double.isNaN(size)) {
            size = 4.0;
        }
        size *= 64.0;
        return distance < size * size;
    }

    /**
     * No synced data is registered, and none of tx/ty/tz or life is read from or written to the
     * tag.
     */
    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}

    /**
     * The difference is forced into [-180, 180) before stepping 10% of it, so the turn takes the
     * short way round; a difference of 200 becomes -160, and from 10 the result is 10 - 16 = -6.
     */
    private static float lerpRotation(float currentRotation, float targetRotation) {
        float difference = Mth.m_14177_(targetRotation - currentRotation);
        if (difference >= 180.0F) {
            difference -= 360.0F;
        }
        if (difference < -180.0F) {
            difference += 360.0F;
        }
        return currentRotation + difference * 0.1F;
    }
}
