// Replacement of vzling.lib's FreezeGoal, written from the mod's calls.
package vzling.lib.entity.mob.ai.goal;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.world.entity.ai.goal.Goal;

// While the condition holds it claims MOVE, LOOK and JUMP, so no lower goal with those flags runs;
// a skill entity built with it (goals are made inside its constructor) also starts no skill then.
public class FreezeGoal extends Goal {
    public static final ThreadLocal<List<BooleanSupplier>> CONSTRUCTING = ThreadLocal.withInitial(ArrayList::new);
    private final BooleanSupplier condition;

    public FreezeGoal(BooleanSupplier condition) {
        this.condition = condition;
        CONSTRUCTING.get().add(condition);
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
    }

    @Override
    public boolean m_8036_() { return condition.getAsBoolean(); }

    @Override
    public boolean m_8045_() { return condition.getAsBoolean(); }

    @Override
    public boolean m_183429_() { return true; }
}
