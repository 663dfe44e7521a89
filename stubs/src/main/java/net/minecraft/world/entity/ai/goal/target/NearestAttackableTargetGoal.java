// Stand-in for Minecraft's NearestAttackableTargetGoal: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    protected final int randomInterval;
    protected LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee) {
        super(mob, mustSee);
        this.targetType = targetType;
        this.randomInterval = randomInterval;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        if (randomInterval > 0 && mob.m_217043_().m_188503_(randomInterval) != 0) return false;
        m_26073_();
        return target != null;
    }

    // Nearest living entity of the wanted class within the follow range.
    protected void m_26073_() {
        double range = m_7623_();
        target = null;
        double best = Double.MAX_VALUE;
        for (T e : mob.m_9236_().m_45976_(targetType, mob.m_20191_().m_82377_(range, 4.0, range))) {
            double d = mob.m_20280_(e);
            // No line-of-sight check is made, so mustSee has no effect in this stub; in the game
            // it requires the target to be visible.
            if (canTarget(e) && d <= range * range && d < best) {
                best = d;
                target = e;
            }
        }
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(target);
        targetMob = target;
    }
}
