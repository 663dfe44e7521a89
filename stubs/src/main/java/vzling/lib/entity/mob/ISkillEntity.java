// Replacement of vzling.lib's ISkillEntity, written from the mod's calls.
package vzling.lib.entity.mob;

import java.util.List;
import vzling.lib.entity.mob.ai.skill.SkillManager;

public interface ISkillEntity {
    boolean isUsingSkill();

    void setUsingSkill(boolean using);

    int getSkillType();

    void setSkillType(int type);

    int getSkillTick();

    void setSkillTick(int tick);

    List<Integer> getSkillPool();

    SkillManager<? extends ISkillEntity> getSkillManager();

    void selectSkillType();
}
