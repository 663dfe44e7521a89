// Replacement of vzling.lib's BaseSkill, written from the mod's calls.
package vzling.lib.entity.mob.ai.skill;

import net.minecraft.world.entity.Entity;
import vzling.lib.animation.VzlingAnimation;
import vzling.lib.entity.mob.ISkillEntity;
import vzling.lib.util.MiscUtil;

// One skill: id (its index in the manager), duration in ticks, reach in blocks, cooldown in ticks.
public abstract class BaseSkill<T extends ISkillEntity> {
    private final int id;
    private final int duration;
    private final float distance;
    private final int cooldown;
    private VzlingAnimation playing;

    protected BaseSkill(int id, int duration, float distance, int cooldown) {
        this.id = id;
        this.duration = duration;
        this.distance = distance;
        this.cooldown = cooldown;
    }

    public int getId() { return id; }

    public int getDuration() { return duration; }

    public float getDistance() { return distance; }

    public int getCooldown() { return cooldown; }

    public abstract VzlingAnimation getAnimation(T entity);

    public abstract void tick(T entity);

    public abstract void effect(T entity);

    public void start(T entity) {
        entity.setSkillTick(0);
        entity.setUsingSkill(true);
        this.playing = this.getAnimation(entity);
        if (this.playing != null) MiscUtil.sendAnimationPacket((Entity) entity, MiscUtil.RESTART, this.playing.getId());
    }

    // idempotent: ends the skill, starts its cooldown and picks the next one
    public void stop(T entity) {
        boolean wasUsing = entity.isUsingSkill();
        entity.setUsingSkill(false);
        entity.setSkillTick(0);
        if (this.playing != null) {
            MiscUtil.sendAnimationPacket((Entity) entity, MiscUtil.STOP, this.playing.getId());
            this.playing = null;
        }
        if (wasUsing) {
            entity.getSkillManager().setCooldown(this.id, this.cooldown);
            entity.selectSkillType();
        }
    }
}
