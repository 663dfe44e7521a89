// Stand-in for Minecraft's VoxelShape: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.world.phys.AABB;

/** A union of boxes in block-local coordinates. */
public class VoxelShape {
    private final List<AABB> boxes;

    public VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public boolean m_83281_() { // isEmpty
        return boxes.isEmpty();
    }

    public List<AABB> m_83299_() { // toAabbs
        return boxes;
    }

    public AABB m_83215_() { // bounds
        if (boxes.isEmpty()) {
            throw new UnsupportedOperationException("No bounds for empty shape.");
        }
        AABB b = boxes.get(0);
        double x0 = b.f_82288_, y0 = b.f_82289_, z0 = b.f_82290_, x1 = b.f_82291_, y1 = b.f_82292_, z1 = b.f_82293_;
        for (AABB o : boxes) {
            x0 = Math.min(x0, o.f_82288_); y0 = Math.min(y0, o.f_82289_); z0 = Math.min(z0, o.f_82290_);
            x1 = Math.max(x1, o.f_82291_); y1 = Math.max(y1, o.f_82292_); z1 = Math.max(z1, o.f_82293_);
        }
        return new AABB(x0, y0, z0, x1, y1, z1);
    }
}
