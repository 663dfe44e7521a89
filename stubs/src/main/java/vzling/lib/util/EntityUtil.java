// Replacement of vzling.lib's EntityUtil, written from the mod's calls.
package vzling.lib.util;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import vzling.lib.entity.misc.BlockDebrisEntity;
import vzling.lib.init.VLRegistries;

public class EntityUtil {
    // A melee hit of attack damage x multiplier (server only). True when it landed; then heals the attacker.
    // Targets still in invulnerability ticks are not hit again; a blockable hit (flag) is stopped by a raised shield.
    public static boolean doForceHurtTarget(Mob attacker, LivingEntity target, boolean flag, float damageMultiplier, float heal) {
        if (attacker == null || target == null || attacker.m_9236_().f_46443_ || !target.m_6084_()) return false;
        if (target.f_19802_ > 10) return false;
        if (flag && target.m_21254_()) return false;
        float damage = (float) attacker.m_21133_(Attributes.f_22281_) * damageMultiplier;
        boolean hurt = target.m_6469_(attacker.m_269291_().m_269333_(attacker), damage);
        if (hurt && heal > 0) attacker.m_5634_(heal);
        return hurt;
    }

    // adds (or refreshes) the effect whatever the target's own rules say
    public static void forceAddEffect(LivingEntity target, MobEffectInstance effect) {
        if (target == null || target.m_9236_().f_46443_) return;
        target.m_7292_(effect);
    }

    // one hit that ignores the target's invulnerability ticks
    public static boolean forceHurt(LivingEntity target, DamageSource source, float amount) {
        if (target == null || target.m_9236_().f_46443_) return false;
        target.f_19802_ = 0;
        return target.m_6469_(source, amount);
    }

    // dx, dz point from the target to the attacker; the target is pushed the other way
    public static void knockback(LivingEntity target, double strength, double dx, double dz) {
        double length = Math.sqrt(dx * dx + dz * dz);
        if (strength <= 0 || length < 1.0E-5) return;
        Vec3 old = target.m_20184_();
        double vx = dx / length * strength, vz = dz / length * strength;
        double vy = target.m_20096_() ? Math.min(0.4, old.f_82480_ / 2.0 + strength) : old.f_82480_;
        target.m_20334_(old.f_82479_ / 2.0 - vx, vy, old.f_82481_ / 2.0 - vz);
        target.f_19812_ = true;
    }

    // cosmetic debris: copies of the ground blocks of a (2r+1)^2 square pop up (the world is unchanged)
    public static void spawnFallingBlocks(Level level, @Nullable Entity source, BlockPos center, int radius, double maxSpeed, float spread) {
        if (level.f_46443_ || !VLRegistries.BLOCK_DEBRIS.isPresent()) return;
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                if (level.f_46441_.m_188501_() >= 0.75f) continue;
                BlockPos pos = center.m_7918_(dx, 0, dz);
                BlockState state = level.m_8055_(pos);
                if (state.m_60795_()) continue;
                double vy = 0.1 + level.f_46441_.m_188500_() * maxSpeed;
                Vec3 motion = new Vec3(dx * 0.05 * spread, vy, dz * 0.05 * spread);
                level.m_7967_(new BlockDebrisEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5, state, motion, 0f, 0f, 40));
            }
        }
    }

    // cosmetic ground wave: the blocks on a ring around center tilt outward by angle, then settle over duration
    public static void spawnTiltingBlocks(Level level, BlockPos center, int radius, float angle, int duration) {
        if (level.f_46443_ || !VLRegistries.BLOCK_DEBRIS.isPresent()) return;
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                double dist = Math.sqrt(dx * dx + dz * dz);
                if (Math.abs(dist - radius) >= 0.5) continue;
                BlockPos pos = center.m_7918_(dx, 0, dz);
                BlockState state = level.m_8055_(pos);
                if (state.m_60795_()) continue;
                float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
                level.m_7967_(new BlockDebrisEntity(level, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, state, Vec3.f_82478_, yaw, angle, duration));
            }
        }
    }
}
