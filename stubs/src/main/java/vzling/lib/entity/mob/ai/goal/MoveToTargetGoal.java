// Replacement of vzling.lib's MoveToTargetGoal, written from the mod's calls.
package vzling.lib.entity.mob.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import vzling.lib.entity.mob.ISkillEntity;
import vzling.lib.entity.mob.ai.skill.BaseSkill;
import vzling.lib.init.VLMobEffect;

// A melee approach without the attack (MOVE only): repaths toward the target every 4-11 ticks,
// holds still while a skill runs or once inside the chosen skill's reach.
public class MoveToTargetGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;
    private final boolean followEvenIfNotSeen;
    private int repathDelay;

    public MoveToTargetGoal(PathfinderMob mob, double speedModifier, boolean followEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.followEvenIfNotSeen = followEvenIfNotSeen;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_() && !VLMobEffect.isDazed(mob);
    }

    @Override
    public void m_8056_() { this.repathDelay = 0; }

    @Override
    public void m_8041_() { mob.m_21573_().m_26573_(); }

    @Override
    public boolean m_183429_() { return true; }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) return;
        mob.m_21563_().m_24960_(target, 30.0f, 30.0f);
        if (mob instanceof ISkillEntity skillEntity) {
            if (skillEntity.isUsingSkill()) return;
            BaseSkill<?> skill = skillEntity.getSkillManager().getSkill();
            if (skill != null && mob.m_20270_(target) <= skill.getDistance() * 0.8f) {
                mob.m_21573_().m_26573_();
                return;
            }
        }
        if (--this.repathDelay <= 0) {
            this.repathDelay = 4 + mob.m_217043_().m_188503_(8);
            mob.m_21573_().m_5624_(target, this.speedModifier);
        }
    }
}
