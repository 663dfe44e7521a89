// Stand-in for Minecraft's BooleanProperty: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class BooleanProperty extends Property<Boolean> {
    protected BooleanProperty(String name) {
        super(name, Boolean.class, List.of(true, false));
    }

    public static BooleanProperty m_61465_(String name) { // create
        return new BooleanProperty(name);
    }
}
