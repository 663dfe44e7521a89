// Stand-in for Minecraft's GoalSelector: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();
    private final Map<Goal.Flag, WrappedGoal> locked = new EnumMap<>(Goal.Flag.class);

    public java.util.stream.Stream<WrappedGoal> m_25386_() { // getRunningGoals
        return goals.stream().filter(WrappedGoal::m_7620_);
    }

    public void m_25352_(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
    }

    // Once per mob tick: stop goals that can't go on, start usable ones in insertion order with
    // flag locking by priority, then tick every running goal.
    public void m_25373_() {
        for (WrappedGoal w : new ArrayList<>(goals)) {
            if (w.m_7620_() && !w.m_26015_().m_8045_()) w.m_8041_();
        }
        locked.values().removeIf(w -> !w.m_7620_());
        for (WrappedGoal w : new ArrayList<>(goals)) {
            if (w.m_7620_() || !flagsFree(w) || !w.m_26015_().m_8036_()) continue;
            for (Goal.Flag flag : w.m_26015_().m_7684_()) {
                WrappedGoal old = locked.put(flag, w);
                if (old != null && old != w) old.m_8041_();
            }
            locked.values().removeIf(g -> !g.m_7620_() && g != w);
            w.m_8056_();
        }
        for (WrappedGoal w : new ArrayList<>(goals)) {
            if (w.m_7620_()) w.m_26015_().m_8037_();
        }
    }

    private boolean flagsFree(WrappedGoal w) {
        for (Goal.Flag flag : w.m_26015_().m_7684_()) {
            WrappedGoal holder = locked.get(flag);
            if (holder != null && !holder.m_25270_(w)) return false;
        }
        return true;
    }
}
