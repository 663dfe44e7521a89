// Stand-in for Minecraft's DirectionProperty: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import net.minecraft.core.Direction;

public class DirectionProperty extends Property<Direction> {
    protected DirectionProperty(String name, List<Direction> values) {
        super(name, Direction.class, values);
    }

    public static DirectionProperty m_156018_(String name, Direction... values) { // create
        return new DirectionProperty(name, List.of(values));
    }
}
