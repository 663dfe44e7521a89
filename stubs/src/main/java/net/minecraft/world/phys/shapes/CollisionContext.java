// Stand-in for Minecraft's CollisionContext: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    static CollisionContext m_82749_() { // empty
        return new EntityCollisionContext(null);
    }

    static CollisionContext m_82750_(Entity entity) { // of
        return new EntityCollisionContext(entity);
    }

    record EntityCollisionContext(Entity entity) implements CollisionContext { }
}
