/*
 * Keeps a bow-holding skill mob circling its target while its skill type 1 is active. m_8036_ and
 * m_8045_ test the same condition, so the goal starts and stops together with that skill, and
 * m_183429_ returning true makes m_8037_ run on every tick. On each tick the mob either paths
 * toward a far target or stops and strafes, flipping direction at random every 20 strafing ticks
 * and backing away when too close.
 */
package com.sytero.mod.entity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.BowItem;

import vzling.lib.entity.ISkillEntity;

/**
 * 手持弓并正在使用射击技能（技能类型1）时，围绕目标走位
 */
public class StrafeAroundTargetGoal extends Goal {
    private final Mob mob;
    private final double speedModifier;
    /**
     * Stored squared so m_8037_ compares directly with m_20275_; a radius of 10 gives 100.
     */
    private final float strafeRadiusSqr;


    private boolean strafingClockwise;
    private boolean strafingBackwards;
    private int strafingTime;

    public StrafeAroundTargetGoal(Mob mob, double speedModifier, float strafeRadius) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.strafeRadiusSqr = strafeRadius * strafeRadius;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return this.mob.m_5448_() != null
                && this.mob.m_5448_().m_6084_()
                && isHoldingBow()
                && isUsingShootSkill();
    }

    @Override
    public boolean m_8045_() {
        return this.mob.m_5448_() != null
                && this.mob.m_5448_().m_6084_()
                && isHoldingBow()
                && isUsingShootSkill();
    }

    private boolean isHoldingBow() {
        return mob.m_21093_(item -> item.m_41720_() instanceof BowItem);
    }

    private boolean isUsingShootSkill() {
        // A mob that is not an ISkillEntity never qualifies, so the goal never starts for it.
        if (mob instanceof ISkillEntity skillEntity) {
            return skillEntity.isUsingSkill() && skillEntity.getSkillType() == 1;
        }
        return false;
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        // -1 makes the first strafing tick count as 0, so the first random flip check comes on the
        // 21st strafing tick.
        this.strafingTime = -1;
        this.strafingClockwise = this.mob.m_217043_().m_188499_();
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
        LivingEntity target = this.mob.m_5448_();
        if (target == null) return;
        double distanceSqr = this.mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());

        // With a radius of 10, a squared distance beyond 150 (about 12.2 blocks) sends the mob
        // pathing to the target and restarts the strafe clock.
        if (distanceSqr > strafeRadiusSqr * 1.5F) {
            this.mob.m_21573_().m_5624_(target, this.speedModifier);
            this.strafingTime = -1;
        } else {
            this.mob.m_21573_().m_26573_();
            ++this.strafingTime;

            if (this.strafingTime >= 20) {
                // Each of the two flips has its own 30% chance at every 20-tick check.
                if (this.mob.m_217043_().m_188501_() < 0.3F) {
                    this.strafingClockwise = !this.strafingClockwise;
                }
                if (this.mob.m_217043_().m_188501_() < 0.3F) {
                    this.strafingBackwards = !this.strafingBackwards;
                }
                this.strafingTime = 0;
            }

            // The distance bands override the random choice: above 75 (about 8.7 blocks at radius
            // 10) it strafes forward, below 25 (5 blocks) backward, and between them the random
            // value stands.
            if (distanceSqr > strafeRadiusSqr * 0.75F) {
                this.strafingBackwards = false;
            } else if (distanceSqr < strafeRadiusSqr * 0.25F) {
                this.strafingBackwards = true;
            }

            this.mob.m_21566_().m_24988_(this.strafingBackwards ? -0.5F : 0.5F, this.strafingClockwise ? 0.5F : (-0.5F));
            this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        }
    }
}
