// Stand-in for Minecraft's Shapes: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.AABB;

public class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

    public static VoxelShape m_83040_() { // empty
        return EMPTY;
    }

    public static VoxelShape m_83144_() { // block
        return BLOCK;
    }

    public static VoxelShape m_83048_(double x0, double y0, double z0, double x1, double y1, double z1) { // box
        return new VoxelShape(List.of(new AABB(x0, y0, z0, x1, y1, z1)));
    }

}
