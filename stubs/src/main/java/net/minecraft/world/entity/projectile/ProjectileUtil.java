// Stand-in for Minecraft's ProjectileUtil: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {}

    // The first block or entity on the projectile's path this tick; null when nothing is hit.
    public static HitResult m_278158_(Entity projectile, Predicate<Entity> canHit) {
        Vec3 motion = projectile.m_20184_();
        Vec3 from = projectile.m_20182_();
        Vec3 to = from.m_82549_(motion);
        Level level = projectile.m_9236_();
        BlockHitResult block = clipBlocks(level, from, to);
        if (block != null) to = block.m_82450_();
        EntityHitResult entity = m_37304_(level, projectile, from, to,
                projectile.m_20191_().m_82369_(motion).m_82400_(1.0), canHit);
        // When nothing is hit this gives null, where the game returns a miss-type result.
        return entity != null ? entity : block;
    }

    // The nearest entity whose box (grown by 0.3) the segment enters.
    public static EntityHitResult m_37304_(Level level, Entity projectile, Vec3 from, Vec3 to, AABB area, Predicate<Entity> canHit) {
        double best = Double.MAX_VALUE;
        EntityHitResult result = null;
        for (Entity e : level.m_6443_(Entity.class, area, e -> e != projectile && canHit.test(e))) {
            Optional<Vec3> at = e.m_20191_().m_82400_(0.3).m_82371_(from, to);
            if (at.isPresent() && from.m_82557_(at.get()) < best) {
                best = from.m_82557_(at.get());
                result = new EntityHitResult(e, at.get());
            }
        }
        return result;
    }

    // Walks the segment in small steps; the first non-air block is hit on the face it was entered through.
    private static BlockHitResult clipBlocks(Level level, Vec3 from, Vec3 to) {
        double len = from.m_82554_(to);
        if (len < 1.0E-7) return null;
        int steps = (int) Math.ceil(len / 0.05);
        Vec3 prev = from;
        BlockPos prevPos = BlockPos.m_274561_(from.f_82479_, from.f_82480_, from.f_82481_);
        for (int i = 1; i <= steps; i++) {
            Vec3 p = from.m_165921_(to, (double) i / steps);
            BlockPos pos = BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_);
            // Any non-air block stops the path whatever its shape, and blocks are checked only
            // every 0.05 blocks, while the game traces exact collision shapes.
            if (!pos.equals(prevPos) && !level.m_8055_(pos).m_60795_()) {
                return new BlockHitResult(prev, face(prevPos, pos), pos, false);
            }
            prev = p;
            prevPos = pos;
        }
        return null;
    }

    private static Direction face(BlockPos from, BlockPos into) {
        if (from.m_123342_() > into.m_123342_()) return Direction.UP;
        if (from.m_123342_() < into.m_123342_()) return Direction.DOWN;
        if (from.m_123341_() < into.m_123341_()) return Direction.WEST;
        if (from.m_123341_() > into.m_123341_()) return Direction.EAST;
        return from.m_123343_() < into.m_123343_() ? Direction.NORTH : Direction.SOUTH;
    }

    public static InteractionHand getWeaponHoldingHand(LivingEntity entity, Predicate<Item> isWeapon) {
        return isWeapon.test(entity.m_21205_().m_41720_()) ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
    }

    // A plain arrow from the shooter, its damage set from the bow's power.
    public static AbstractArrow m_37300_(LivingEntity shooter, ItemStack arrowStack, float power) {
        // arrowStack is ignored, so every arrow is plain, while the game builds the arrow from the
        // stack's arrow item and applies tipped-arrow effects.
        Arrow arrow = new Arrow(shooter.m_9236_(), shooter);
        arrow.m_36745_(shooter, power);
        return arrow;
    }
}
