// Stand-in for Minecraft's PathNavigation: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.entity.ai.navigation;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;

// Paths are a single straight leg to the goal block; the move control walks it.
public abstract class PathNavigation {
    public final Mob f_26494_;
    public final Level f_26495_;
    public Path f_26496_;
    public double f_26497_;
    public int f_26498_;
    protected boolean canFloat;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    public Path m_7864_(BlockPos pos, int accuracy) {
        // Always returns a one-node path straight to the block, never null, and ignores accuracy;
        // the game's pathfinder searches the world and returns null when no route exists.
        return new Path(List.of(new Node(pos.m_123341_(), pos.m_123342_(), pos.m_123343_())));
    }

    public Path m_6570_(Entity entity, int accuracy) {
        return m_7864_(entity.m_20183_(), accuracy);
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        return m_26536_(m_7864_(BlockPos.m_274561_(x, y, z), 1), speed);
    }

    public boolean m_5624_(Entity entity, double speed) {
        return m_26536_(m_6570_(entity, 1), speed);
    }

    public boolean m_26536_(Path path, double speed) {
        this.f_26496_ = path;
        this.f_26497_ = speed;
        return path != null;
    }

    // Once per mob tick: skip reached nodes, then send the move control to the next one.
    public void m_7638_() {
        ++f_26498_;
        if (m_26571_()) return;
        Node node = f_26496_.m_77375_(f_26496_.m_77399_());
        double x = node.f_77271_ + 0.5;
        double z = node.f_77273_ + 0.5;
        double dx = x - f_26494_.m_20185_();
        double dz = z - f_26494_.m_20189_();
        float w = f_26494_.m_20205_();
        double reach = w > 0.75F ? w / 2.0 : 0.75 - w / 2.0;
        if (dx * dx + dz * dz < reach * reach && Math.abs(node.f_77272_ - f_26494_.m_20186_()) < 1.5) {
            f_26496_.m_77374_();
            if (m_26571_()) return;
            node = f_26496_.m_77375_(f_26496_.m_77399_());
            x = node.f_77271_ + 0.5;
            z = node.f_77273_ + 0.5;
        }
        f_26494_.m_21566_().m_6849_(x, node.f_77272_, z, f_26497_);
    }

    public boolean m_26571_() {
        return f_26496_ == null || f_26496_.m_77392_();
    }

    public void m_26573_() {
        f_26496_ = null;
    }

    public boolean m_6342_(BlockPos pos) {
        // Every block counts as a stable destination here, whereas the game checks the ground
        // beneath it.
        return true;
    }

    public void m_7008_(boolean canFloat) {
        this.canFloat = canFloat;
    }
}
