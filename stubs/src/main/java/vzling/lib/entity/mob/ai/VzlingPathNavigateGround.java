// Replacement of vzling.lib's VzlingPathNavigateGround, written from the mod's calls.
package vzling.lib.entity.mob.ai;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.level.Level;

public class VzlingPathNavigateGround extends GroundPathNavigation {
    public VzlingPathNavigateGround(Mob mob, Level level) {
        super(mob, level);
    }
}
