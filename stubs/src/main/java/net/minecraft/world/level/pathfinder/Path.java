// Stand-in for Minecraft's Path: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.level.pathfinder;

import java.util.List;

import net.minecraft.core.BlockPos;

public class Path {
    private final List<Node> nodes;
    private final BlockPos target;
    private final boolean reached;
    private int nextNodeIndex;

    public Path(List<Node> nodes, BlockPos target, boolean reached) {
        this.nodes = nodes;
        this.target = target;
        this.reached = reached;
    }

    public boolean m_77392_() { return nextNodeIndex >= nodes.size(); }

    public void m_77374_() { ++nextNodeIndex; }

    public int m_77399_() { return nextNodeIndex; }

    public Node m_77375_(int i) { return nodes.get(i); }

    public int m_77398_() { return nodes.size(); }

    public Node m_77395_() { return nodes.isEmpty() ? null : nodes.get(nodes.size() - 1); }

    public BlockPos m_77406_() { return target; }

    public boolean m_77403_() { return reached; }
}
