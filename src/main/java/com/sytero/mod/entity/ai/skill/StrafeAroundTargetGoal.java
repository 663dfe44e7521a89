/*
 * Lets a skill-using mob circle its target while it uses a bow-type item during skill type 1. It
 * walks toward the target while far away, then stops pathing and sidesteps around it within a
 * distance band taken from the strafe radius. m_8036_ and m_8045_ run the same four checks: a
 * target from m_5448_ exists, it passes m_6084_, a BowItem satisfies m_21093_, and the mob is an
 * ISkillEntity using skill type 1. m_8056_ resets the strafe timer and picks a random direction.
 * m_8037_ then updates the timer, direction and movement on each call.
 */
package com.sytero.mod.entity.ai.skill;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.BowItem;

import vzling.lib.entity.mob.ISkillEntity;

public class StrafeAroundTargetGoal extends Goal {
    private final Mob mob;
    private final double speedModifier;
    /**
     * Stored squared so m_8037_ can compare it with squared distance directly; a radius of 4 gives
     * 16.
     */
    private final float strafeRadiusSqr;

    private boolean strafingClockwise;
    private boolean strafingBackwards;
    /**
     * Set to -1 by m_8056_, by m_8041_ and while approaching. The first close-range call of
     * m_8037_ then raises it to 0, and the direction reroll comes on the 21st close-range call in
     * a row.
     */
    private int strafingTime;

    public StrafeAroundTargetGoal(Mob mob, double speedModifier, float strafeRadius) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.strafeRadiusSqr = strafeRadius * strafeRadius;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return mob.m_5448_() != null
                && mob.m_5448_().m_6084_()
                && isHoldingBow()
                && isUsingShootSkill();
    }

    @Override
    public boolean m_8045_() {
        return mob.m_5448_() != null
                && mob.m_5448_().m_6084_()
                && isHoldingBow()
                && isUsingShootSkill();
    }

    private boolean isHoldingBow() {
        return mob.m_21093_(item -> item.m_41720_() instanceof BowItem);
    }

    // Skill type 1 is the shooting skill
    private boolean isUsingShootSkill() {
        if (mob instanceof ISkillEntity skillEntity) {
            return skillEntity.isUsingSkill() && skillEntity.getSkillType() == 1;
        }
        // A mob that does not implement ISkillEntity never passes, so the goal never runs for it.
        return false;
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        this.strafingTime = -1;
        // The sideways direction starts as a random boolean from m_217043_; backward motion always
        // starts off.
        this.strafingClockwise = mob.m_217043_().m_188499_();
        this.strafingBackwards = false;
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        this.strafingTime = -1;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) return;

        double distanceSqr = mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());

        // Beyond 1.5 times the squared radius the mob paths toward the target and the timer
        // restarts. With radius 4, any squared distance above 24 (about 4.9) counts as far.
        if (distanceSqr > strafeRadiusSqr * 1.5f) {
            mob.m_21573_().m_5624_(target, speedModifier);
            this.strafingTime = -1;
        } else {
            mob.m_21573_().m_26573_();
            ++this.strafingTime;

            // Every 20 close-range calls, the direction flag and the backward flag each flip on
            // their own with a 30% chance.
            if (this.strafingTime >= 20) {
                if (mob.m_217043_().m_188501_() < 0.3F) {
                    this.strafingClockwise = !this.strafingClockwise;
                }

                if (mob.m_217043_().m_188501_() < 0.3F) {
                    this.strafingBackwards = !this.strafingBackwards;
                }

                this.strafingTime = 0;
            }

            // The distance band overrides the random backward flag: above 0.75 of the squared
            // radius the mob moves forward, and below 0.25 it backs off. With radius 4 those
            // limits are 12 and 4 squared, about 3.46 and 2.
            if (distanceSqr > strafeRadiusSqr * 0.75f) {
                this.strafingBackwards = false;
            } else if (distanceSqr < strafeRadiusSqr * 0.25f) {
                this.strafingBackwards = true;
            }

            // The forward part is -0.5 when backing off and 0.5 otherwise; the sideways part is
            // 0.5 or -0.5 depending on strafingClockwise.
            mob.m_21566_().m_24988_(this.strafingBackwards ? -0.5F : 0.5F, this.strafingClockwise ? 0.5F : -0.5F);
            mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        }
    }
}
