// Stand-in for Minecraft's Camera: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;
import org.joml.Vector3f;

// Eye position and yaw/pitch of the viewed entity; detached means third person, pulled back.
public class Camera {
    private Vec3 position = Vec3.f_82478_;
    private final Quaternionf rotation = new Quaternionf();
    private final Vector3f forwards = new Vector3f(0F, 0F, 1F), up = new Vector3f(0F, 1F, 0F), left = new Vector3f(1F, 0F, 0F);
    private Entity entity;
    private boolean detached;
    private float yRot, xRot;

    public void setup(Entity entity, boolean detached, boolean mirror, float partialTick) {
        this.entity = entity;
        this.detached = detached;
        m_90572_(entity.m_5675_(partialTick), entity.m_5686_(partialTick));
        Vec3 p = entity.m_20318_(partialTick);
        // The eye height is added as it is now, while the game's camera eases between the previous
        // and the current eye height by partialTick.
        position = new Vec3(p.f_82479_, p.f_82480_ + entity.m_20192_(), p.f_82481_);
        if (detached) {
            if (mirror) m_90572_(yRot + 180F, -xRot);
            m_90568_(-m_90566_(4D), 0D, 0D);
        }
    }

    public void m_90572_(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
        float r = (float) Math.PI / 180F;
        rotation.rotationYXZ(-yRot * r, xRot * r, 0F);
        forwards.set(0F, 0F, 1F).rotate(rotation);
        up.set(0F, 1F, 0F).rotate(rotation);
        left.set(1F, 0F, 0F).rotate(rotation);
    }

    // no blocks block the view here
    public double m_90566_(double distance) {
        return distance;
    }

    public void m_90568_(double forward, double upward, double leftward) {
        position = position.m_82520_(forwards.x * forward + up.x * upward + left.x * leftward,
            forwards.y * forward + up.y * upward + left.y * leftward, forwards.z * forward + up.z * upward + left.z * leftward);
    }

    public Vec3 m_90583_() { return position; }

    public Quaternionf m_253121_() { return rotation; }

    public Vector3f m_253058_() { return forwards; }

    public Entity m_90592_() { return entity; }

    public boolean m_90594_() { return detached; }

    public float m_90589_() { return xRot; }

    public float m_90590_() { return yRot; }
}
