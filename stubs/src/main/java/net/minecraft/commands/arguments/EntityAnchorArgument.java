// Stand-in for Minecraft's EntityAnchorArgument: plain behaviour so the mod's calls run; not the game.
package net.minecraft.commands.arguments;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class EntityAnchorArgument {
    public enum Anchor {
        FEET, EYES;

        public Vec3 m_90377_(Entity entity) { // apply
            Vec3 pos = entity.m_20182_();
            return this == EYES ? new Vec3(pos.f_82479_, entity.m_20188_(), pos.f_82481_) : pos;
        }
    }
}
