// Stand-in for Minecraft's MoveControl: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

// Moves the mob by setting its horizontal motion straight toward the wanted spot (or sideways when strafing).
public class MoveControl {
    public enum Operation { WAIT, MOVE_TO, STRAFE, JUMPING }

    protected final Mob mob;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;
    protected double speedModifier;
    protected float strafeForwards;
    protected float strafeRight;
    protected Operation operation = Operation.WAIT;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public void m_6849_(double x, double y, double z, double speed) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        speedModifier = speed;
        operation = Operation.MOVE_TO;
    }

    public void m_24988_(float forwards, float right) {
        operation = Operation.STRAFE;
        strafeForwards = forwards;
        strafeRight = right;
        speedModifier = 1.0;
    }

    public void m_8126_() {
        double speed = speedModifier * mob.m_21133_(Attributes.f_22279_);
        Vec3 motion = mob.m_20184_();
        // A JUMPING operation does nothing here; the game keeps it until the mob lands.
        if (operation == Operation.STRAFE) {
            float yaw = mob.f_20885_ * ((float) Math.PI / 180F);
            double sin = Mth.m_14031_(yaw);
            double cos = Mth.m_14089_(yaw);
            double x = (strafeRight * cos - strafeForwards * sin) * speed;
            double z = (strafeForwards * cos + strafeRight * sin) * speed;
            mob.m_20334_(x, motion.f_82480_, z);
            operation = Operation.WAIT;
        } else if (operation == Operation.MOVE_TO) {
            // The game instead sets speed and forward input for travel to apply, and jumps toward
            // higher targets.
            operation = Operation.WAIT;
            double dx = wantedX - mob.m_20185_();
            double dz = wantedZ - mob.m_20189_();
            double h = Math.sqrt(dx * dx + dz * dz);
            if (h < 1.0E-4) return;
            float yaw = (float) (Mth.m_14136_(dz, dx) * 180.0 / Math.PI) - 90.0F;
            mob.m_146922_(LookControl.rotateTowards(mob.m_146908_(), yaw, 90.0F));
            double step = Math.min(speed, h);
            mob.m_20334_(dx / h * step, motion.f_82480_, dz / h * step);
        }
    }
}
