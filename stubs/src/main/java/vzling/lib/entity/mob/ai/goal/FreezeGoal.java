// Replacement of vzling.lib's FreezeGoal, written from the mod's calls.
package vzling.lib.entity.mob.ai.goal;

import java.util.EnumSet;
import java.util.function.BooleanSupplier;

import net.minecraft.world.entity.ai.goal.Goal;

// While the condition holds it claims MOVE, LOOK and JUMP, so no lower goal with those flags runs;
// a skill entity starts no skill while it runs.
public class FreezeGoal extends Goal {
    private final BooleanSupplier condition;

    public FreezeGoal(BooleanSupplier condition) {
        this.condition = condition;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
    }

    @Override
    public boolean m_8036_() { return condition.getAsBoolean(); }

    @Override
    public boolean m_8045_() { return condition.getAsBoolean(); }

    @Override
    public boolean m_183429_() { return true; }
}
