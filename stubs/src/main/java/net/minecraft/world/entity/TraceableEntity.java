// Stand-in for Minecraft's TraceableEntity: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.entity;

public interface TraceableEntity {
    Entity m_19749_();
}
