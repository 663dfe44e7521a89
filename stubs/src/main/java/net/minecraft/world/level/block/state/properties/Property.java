// Stand-in for Minecraft's Property: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;
    private final List<T> values;

    protected Property(String name, Class<T> type, List<T> values) {
        this.name = name;
        this.type = type;
        this.values = List.copyOf(values);
    }

    public String m_61708_() { // getName
        return name;
    }

    public Class<T> m_61709_() { // getValueClass
        return type;
    }

    public Collection<T> m_6908_() { // getPossibleValues
        return values;
    }

    public String m_6940_(T value) { // getName(value)
        return String.valueOf(value).toLowerCase(java.util.Locale.ROOT);
    }

    @Override
    public String toString() {
        return name;
    }
}
