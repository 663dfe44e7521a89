package com.sytero.mod.entity.projectile.lib;

import net.minecraft.world.phys.Vec3;

/**
 * A caster that steers its RayAttack. When the ray does not follow the caster's head, it turns
 * toward getRayRotationTarget and reports where it ends through updateRayEnd.
 */
public interface RayAttackUser {

    boolean isRayFollowingHeadRotation();

    Vec3 getRayRotationTarget();

    void updateRayEnd(Vec3 endPos);
}
