// Replacement of vzling.lib's VzlingAnimation, written from the mod's calls.
package vzling.lib.animation;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.AnimationState;
import vzling.lib.entity.mob.AbstractSkillEntity;

// One named animation of an entity; its id is its index in the owner's list (same order on both sides).
public class VzlingAnimation {
    private final AbstractSkillEntity owner;
    private final ResourceLocation name;
    private final int id;
    private final AnimationState state = new AnimationState();

    private VzlingAnimation(AbstractSkillEntity owner, ResourceLocation name, int id) {
        this.owner = owner;
        this.name = name;
        this.id = id;
    }

    public static VzlingAnimation register(AbstractSkillEntity owner, ResourceLocation name) {
        VzlingAnimation animation = new VzlingAnimation(owner, name, owner.getAnimations().size());
        owner.addAnimation(animation);
        return animation;
    }

    public int getId() { return id; }

    public ResourceLocation getName() { return name; }

    public AbstractSkillEntity getOwner() { return owner; }

    public AnimationState getState() { return state; }

    public void play(int tickCount) { state.m_216977_(tickCount); }

    public void playIfStopped(int tickCount) { state.m_216982_(tickCount); }

    public void stop() { state.m_216973_(); }

    public boolean isPlaying() { return state.m_216984_(); }

    @Override
    public String toString() { return name + "#" + id; }
}
