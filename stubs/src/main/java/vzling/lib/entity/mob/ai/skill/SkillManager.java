// Replacement of vzling.lib's SkillManager, written from the mod's calls.
package vzling.lib.entity.mob.ai.skill;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import vzling.lib.entity.mob.ISkillEntity;

// Skills by list position (= skill type), cooldowns by position; ticked once per server tick.
public class SkillManager<T extends ISkillEntity> {
    private final T entity;
    private final List<? extends BaseSkill<T>> skills;
    private final int[] cooldowns;

    public SkillManager(T entity, List<? extends BaseSkill<T>> skills) {
        this.entity = entity;
        this.skills = List.copyOf(skills);
        this.cooldowns = new int[skills.size()];
    }

    public boolean isValid(int id) { return id >= 0 && id < skills.size(); }

    // the skill of the current (synced) type; null when the type names none (e.g. an empty list)
    public BaseSkill<T> getSkill() {
        int id = entity.getSkillType();
        return isValid(id) ? skills.get(id) : null;
    }

    public List<? extends BaseSkill<T>> getSkills() { return skills; }

    public int getCooldown(int id) { return isValid(id) ? cooldowns[id] : 0; }

    public void setCooldown(int id, int ticks) {
        if (isValid(id)) cooldowns[id] = Math.max(0, ticks);
    }

    // stops the running skill (phase change, death)
    public void interrupt() {
        BaseSkill<T> skill = getSkill();
        if (entity.isUsingSkill()) {
            if (skill != null) skill.stop(entity);
            else entity.setUsingSkill(false);
        }
    }

    public void tick(boolean canStart) {
        for (int i = 0; i < cooldowns.length; i++) {
            if (cooldowns[i] > 0) cooldowns[i]--;
        }
        if (entity.isUsingSkill()) {
            BaseSkill<T> skill = getSkill();
            if (skill == null) {
                entity.setUsingSkill(false);
                return;
            }
            int next = entity.getSkillTick() + 1;
            if (next >= skill.getDuration()) {
                skill.stop(entity);
                return;
            }
            entity.setSkillTick(next);
            run(skill);
        } else if (canStart && !skills.isEmpty()) {
            int id = entity.getSkillType();
            if (!isValid(id) || cooldowns[id] > 0) {
                entity.selectSkillType();
                id = entity.getSkillType();
            }
            if (!isValid(id) || cooldowns[id] > 0) return;
            BaseSkill<T> skill = skills.get(id);
            Mob mob = (Mob) entity;
            LivingEntity target = mob.m_5448_();
            if (target != null && mob.m_20270_(target) <= skill.getDistance()) {
                skill.start(entity);
                run(skill);
            }
        }
    }

    // tick then effect for the current skill tick; a skill may stop itself in tick()
    private void run(BaseSkill<T> skill) {
        skill.tick(entity);
        if (entity.isUsingSkill()) skill.effect(entity);
    }
}
