/*
 * Flying eye entity that steers toward a point chosen by signalTo, then plays a sound, emits
 * particles and removes itself after 81 server ticks. On the server, each tick sets a new velocity
 * from the horizontal direction and distance to tx/tz and from whether the entity is below or
 * above ty, then moves. The client only spawns trail particles and moves by the current velocity.
 * Pitch and yaw ease toward the velocity direction through lerpRotation.
 */
package com.sytero.mod.entity;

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
     * Steering target; it stays at zero until signalTo runs.
     */
    private double tx;
    private double ty;
    private double tz;
    /**
     * Server ticks counted since the last signalTo; the entity is removed once this passes 80.
     */
    private int life;

    public AncientEyeEntity(EntityType<? extends AncientEyeEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public void signalTo(BlockPos pos) {
        double targetX = pos.m_123341_();
        int targetY = pos.m_123342_();
        double targetZ = pos.m_123343_();
        double dx = targetX - this.m_20185_();
        double dz = targetZ - this.m_20189_();
        // Only horizontal distance is used. With the eye at the origin and a target at (30, 40),
        // distance is 50, so the clamp below gives tx 7.2 and tz 9.6.
        double distance = Math.sqrt(dx * dx + dz * dz);
        // Far targets are clamped to a point 12 blocks away, 8 blocks above the eye
        if (distance > 12.0) {
            this.tx = this.m_20185_() + dx / distance * 12.0;
            this.tz = this.m_20189_() + dz / distance * 12.0;
            this.ty = this.m_20186_() + 8.0;
        } else {
            this.tx = targetX;
            this.ty = targetY;
            this.tz = targetZ;
        }
        this.life = 0;
    }

    public ItemStack m_7846_() {
        return new ItemStack((ItemLike) ModItem.ANCIENT_EYE.get());
    }

    public void m_6001_(double pX, double pY, double pZ) {
        this.m_20334_(pX, pY, pZ);
        // Angles are derived only while both stored rotations are zero. The factor
        // 57.29577951308232 is 180/π, converting radians to degrees.
        if (this.f_19860_ == 0.0F && this.f_19859_ == 0.0F) {
            double horizontal = Math.sqrt(pX * pX + pZ * pZ);
            this.m_146922_((float)(Mth.m_14136_(pX, pZ) * 57.29577951308232));
            this.m_146926_((float)(Mth.m_14136_(pY, horizontal) * 57.29577951308232));
            this.f_19859_ = this.m_146908_();
            this.f_19860_ = this.m_146909_();
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 vec3 = this.m_20184_();
        double nextX = this.m_20185_() + vec3.f_82479_;
        double nextY = this.m_20186_() + vec3.f_82480_;
        double nextZ = this.m_20189_() + vec3.f_82481_;
        double horizontalSpeed = vec3.m_165924_();
        // lerpRotation moves each angle a tenth of the way toward the new direction every tick.
        this.m_146926_(lerpRotation(this.f_19860_, (float)(Mth.m_14136_(vec3.f_82480_, horizontalSpeed) * 57.29577951308232)));
        this.m_146922_(lerpRotation(this.f_19859_, (float)(Mth.m_14136_(vec3.f_82479_, vec3.f_82481_) * 57.29577951308232)));
        if (!this.m_9236_().f_46443_) {
            double toTargetX = this.tx - nextX;
            double toTargetZ = this.tz - nextZ;
            float targetDistance = (float) Math.sqrt(toTargetX * toTargetX + toTargetZ * toTargetZ);
            // Mth.m_14136_ receives Z first and X second, matching the cos-to-X and sin-to-Z use
            // when the velocity is rebuilt.
            float angle = (float) Mth.m_14136_(toTargetZ, toTargetX);
            double speed = Mth.m_14139_(0.0025, horizontalSpeed, targetDistance);
            double verticalSpeed = vec3.f_82480_;
            // Within one block of the target, horizontally, both speeds are damped by 0.8 each
            // tick.
            if (targetDistance < 1.0F) {
                speed *= 0.8;
                verticalSpeed *= 0.8;
            }
            // This compares the current Y, not nextY.
            int direction = this.m_20186_() < this.ty ? 1 : -1;
            // Vertical speed closes 1.5% of the gap to ±1 each tick. For example, 0.5 with
            // direction -1 inside the damping radius becomes 0.4, then 0.4 + (-1.4 × 0.015) =
            // 0.379.
            vec3 = new Vec3(Math.cos(angle) * speed, verticalSpeed + (direction - verticalSpeed) * 0.015, Math.sin(angle) * speed);
            this.m_20256_(vec3);
            this.m_6034_(nextX, nextY, nextZ);
            // Starting from zero, the 81st server tick makes life 81 and triggers the finish.
            if (++this.life > 80) {
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11897_, SoundSource.NEUTRAL, 1.0F, 1.0F);
                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123745_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 16, 0.4, 0.4, 0.4, 0.05);
                    serverLevel.m_8767_(ParticleTypes.f_123746_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 12, 0.5, 0.5, 0.5, 0.06);
                    serverLevel.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, new ItemStack((ItemLike) ModItem.ANCIENT_EYE.get())), this.m_20185_(), this.m_20186_(), this.m_20189_(), 20, 0.3, 0.3, 0.3, 0.1);
                }
                this.m_146870_();
            }
            // Returning here keeps the server from running the client-side trail and m_20343_.
            return;
        }
        // Trail particles start a quarter of a tick's travel behind the eye. The first adds a
        // vertical jitter from f_19796_.m_188500_() minus 0.5, scaled by 0.2; the second rises an
        // extra 0.02.
        this.m_9236_().m_7106_(ParticleTypes.f_123745_, nextX - vec3.f_82479_ * 0.25, nextY - vec3.f_82480_ * 0.25 + (this.f_19796_.m_188500_() - 0.5) * 0.2, nextZ - vec3.f_82481_ * 0.25, vec3.f_82479_, vec3.f_82480_, vec3.f_82481_);
        this.m_9236_().m_7106_(ParticleTypes.f_123746_, nextX - vec3.f_82479_ * 0.25, nextY - vec3.f_82480_ * 0.25, nextZ - vec3.f_82481_ * 0.25, vec3.f_82479_, vec3.f_82480_ + 0.02, vec3.f_82481_);
        this.m_20343_(nextX, nextY, nextZ);
    }

    public boolean m_6783_(double pDistance) {
        // For example, an m_82309_ result of 0.25 gives size 1.0, then 64, so pDistance must be
        // below 4096.
        double size = this.m_20191_().m_82309_() * 4.0;
        if (Double.isNaN(size)) {
            size = 4.0;
        }
        size *= 64.0;
        return pDistance < size * size;
    }

    protected void m_8097_() {}

    /**
     * The tag is left untouched, so tx, ty, tz and life are not stored in it.
     */
    protected void m_7378_(CompoundTag pCompound) {}

    protected void m_7380_(CompoundTag pCompound) {}

    /**
     * Moves a tenth of the way along the shorter arc. The two checks map a delta of 200 to -160
     * and one of -200 to 160 first; from 170 with a delta of 20 the result is 172.
     */
    private static float lerpRotation(float pFrom, float pTo) {
        float delta = Mth.m_14177_(pTo - pFrom);
        if (delta >= 180.0F) {
            delta -= 360.0F;
        }
        if (delta < -180.0F) {
            delta += 360.0F;
        }
        return pFrom + delta * 0.1F;
    }
}
