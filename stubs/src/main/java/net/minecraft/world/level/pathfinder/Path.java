// Stand-in for Minecraft's Path: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.level.pathfinder;

import java.util.List;

public class Path {
    private final List<Node> nodes;
    private int nextNodeIndex;

    public Path(List<Node> nodes) {
        this.nodes = nodes;
    }

    public boolean m_77392_() { return nextNodeIndex >= nodes.size(); }

    public void m_77374_() { ++nextNodeIndex; }

    public int m_77399_() { return nextNodeIndex; }

    public Node m_77375_(int i) { return nodes.get(i); }
}
