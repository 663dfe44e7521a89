// Stand-in for Minecraft's WrappedGoal: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal {
    private final int priority;
    private final Goal goal;
    private boolean running;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    // Another goal may take this one's flags only with a strictly better (lower) priority.
    public boolean m_25270_(WrappedGoal other) {
        return goal.m_6767_() && other.priority < priority;
    }

    public void m_8056_() {
        if (!running) {
            running = true;
            goal.m_8056_();
        }
    }

    public void m_8041_() {
        if (running) {
            running = false;
            goal.m_8041_();
        }
    }

    public boolean m_7620_() { return running; }

    public Goal m_26015_() { return goal; }
}
