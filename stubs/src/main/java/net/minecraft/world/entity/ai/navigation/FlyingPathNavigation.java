// Stand-in for Minecraft's FlyingPathNavigation: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class FlyingPathNavigation extends PathNavigation {
    protected boolean canOpenDoors;
    protected boolean canPassDoors = true;

    public FlyingPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    public void m_26440_(boolean canOpenDoors) {
        this.canOpenDoors = canOpenDoors;
    }

    public void m_26443_(boolean canPassDoors) {
        this.canPassDoors = canPassDoors;
    }
}
