// Stand-in for Minecraft's path Node: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.level.pathfinder;

public class Node {
    public final int f_77271_;
    public final int f_77272_;
    public final int f_77273_;

    public Node(int x, int y, int z) {
        f_77271_ = x;
        f_77272_ = y;
        f_77273_ = z;
    }
}
