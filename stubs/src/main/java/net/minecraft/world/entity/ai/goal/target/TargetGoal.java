// Stand-in for Minecraft's TargetGoal: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee;
    protected LivingEntity targetMob;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
        this.mustSee = mustSee;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) target = targetMob;
        if (target == null || !canTarget(target)) return false;
        double range = m_7623_();
        if (mob.m_20280_(target) > range * range) return false;
        mob.m_6710_(target);
        return true;
    }

    protected double m_7623_() {
        return mob.m_21133_(Attributes.f_22277_);
    }

    @Override
    public void m_8041_() {
        mob.m_6710_(null);
        targetMob = null;
    }

    // Alive, not the mob itself, and not a creative or spectator player.
    protected boolean canTarget(LivingEntity target) {
        // Unlike the game, this check ignores teams, visibility and invulnerability.
        if (target == mob || !target.m_6084_()) return false;
        return !(target instanceof Player p) || (!p.m_7500_() && !p.m_5833_());
    }
}
