// Replacement of vzling.lib's AbstractSkillEntity, written from the mod's calls.
package vzling.lib.entity.mob;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import vzling.lib.animation.VzlingAnimation;
import vzling.lib.entity.mob.ai.goal.FreezeGoal;
import vzling.lib.entity.mob.ai.skill.SkillManager;
import vzling.lib.init.VLMobEffect;

// A monster that runs skills from its pool (server) and owns a list of synced-by-id animations.
public abstract class AbstractSkillEntity extends Monster implements ISkillEntity {
    public static final EntityDataAccessor<Boolean> USING_SKILL = SynchedEntityData.m_135353_(AbstractSkillEntity.class, EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Integer> SKILL_TYPE = SynchedEntityData.m_135353_(AbstractSkillEntity.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Integer> SKILL_TICK = SynchedEntityData.m_135353_(AbstractSkillEntity.class, EntityDataSerializers.f_135028_);

    // a field initialiser: it exists before the subclasses' animation fields register into it
    private final List<VzlingAnimation> animations = new ArrayList<>();

    protected AbstractSkillEntity(EntityType<? extends AbstractSkillEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(USING_SKILL, false);
        this.f_19804_.m_135372_(SKILL_TYPE, 0);
        this.f_19804_.m_135372_(SKILL_TICK, 0);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) {
            if (this.m_6084_()) this.getSkillManager().tick(this.canUseSkill());
            else this.getSkillManager().interrupt();
        }
    }

    // may a new skill start now (target alive, not frozen, not dazed); bosses add their own gates
    public boolean canUseSkill() {
        LivingEntity target = this.m_5448_();
        if (!this.m_6084_() || target == null || !target.m_6084_() || VLMobEffect.isDazed(this)) return false;
        return this.f_21345_.m_25386_().noneMatch(goal -> goal.m_26015_() instanceof FreezeGoal);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("SkillType", this.getSkillType());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("SkillType")) this.setSkillType(tag.m_128451_("SkillType"));
    }

    public boolean isUsingSkill() { return this.f_19804_.m_135370_(USING_SKILL); }

    public void setUsingSkill(boolean using) { this.f_19804_.m_135381_(USING_SKILL, using); }

    public int getSkillType() { return this.f_19804_.m_135370_(SKILL_TYPE); }

    public void setSkillType(int type) { this.f_19804_.m_135381_(SKILL_TYPE, type); }

    public int getSkillTick() { return this.f_19804_.m_135370_(SKILL_TICK); }

    public void setSkillTick(int tick) { this.f_19804_.m_135381_(SKILL_TICK, tick); }

    // a random ready skill of the pool; keeps the current type when none is ready
    public void selectSkillType() {
        SkillManager<? extends ISkillEntity> manager = this.getSkillManager();
        List<Integer> ready = new ArrayList<>();
        for (int id : this.getSkillPool()) {
            if (manager.isValid(id) && manager.getCooldown(id) == 0) ready.add(id);
        }
        if (!ready.isEmpty()) this.setSkillType(ready.get(this.m_217043_().m_188503_(ready.size())));
    }

    public abstract List<Integer> getSkillPool();

    public abstract SkillManager<? extends ISkillEntity> getSkillManager();

    // animations: local play/stop; MiscUtil.sendAnimationPacket is the networked form
    public List<VzlingAnimation> getAnimations() { return Collections.unmodifiableList(animations); }

    public void addAnimation(VzlingAnimation animation) { animations.add(animation); }

    public boolean canPlayAnimation(VzlingAnimation animation) { return this.m_6084_(); }

    public void playAnimation(VzlingAnimation animation) {
        if (this.canPlayAnimation(animation)) animation.play(this.f_19797_);
    }

    public void playAnimationIfStopped(VzlingAnimation animation) {
        if (this.canPlayAnimation(animation)) animation.playIfStopped(this.f_19797_);
    }

    public void stopAnimation(VzlingAnimation animation) { animation.stop(); }
}
