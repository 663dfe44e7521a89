// Stand-in for Minecraft's ClientLevel: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

// The client's copy of the world; particles added here go to the particle engine.
public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    public Iterable<Entity> m_104735_() {
        return m_8583_();
    }

    @Override
    public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        super.m_7106_(options, x, y, z, dx, dy, dz);
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == this) mc.f_91061_.m_107370_(options, x, y, z, dx, dy, dz);
    }
}
