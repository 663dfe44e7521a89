// Stand-in for Minecraft's Mob: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    public PathNavigation f_21344_;
    public MoveControl f_21342_;
    public LookControl f_21365_;
    /**
     * Stored but never read here; the game's path finder reads these costs.
     */
    private final Map<BlockPathTypes, Float> pathfindingMalus = new HashMap<>();
    private LivingEntity target;
    /**
     * The game keeps the no-AI flag in synced entity data, not in a plain field.
     */
    private boolean persistenceRequired, noAi;
    private int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21365_ = new LookControl(this);
        this.f_21342_ = new MoveControl(this);
        this.f_21344_ = this.m_6037_(level);
        if (level != null && !level.f_46443_) {
            this.m_8099_();
        }
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0).m_22268_(Attributes.f_22282_, 0.0);
    }

    protected void m_8099_() {
    }

    protected PathNavigation m_6037_(Level level) {
        return new GroundPathNavigation(this, level);
    }

    public PathNavigation m_21573_() {
        return f_21344_;
    }

    public MoveControl m_21566_() {
        return f_21342_;
    }

    public LookControl m_21563_() {
        return f_21365_;
    }

    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    public void m_21441_(BlockPathTypes type, float malus) {
        pathfindingMalus.put(type, malus);
    }

    public void m_21530_() {
        persistenceRequired = true;
    }

    public boolean m_21525_() {
        return noAi;
    }

    public void m_21557_(boolean noAi) {
        this.noAi = noAi;
    }

    public void m_21564_(float zza) {
        this.f_20902_ = zza;
    }

    public void m_21567_(float yya) {
        this.f_20901_ = yya;
    }

    public void m_21570_(float xxa) {
        this.f_20900_ = xxa;
    }

    /**
     * Returns the data unchanged; the game also adds a random follow-range bonus and may make the
     * mob left-handed.
     */
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) {
        return data;
    }

    // turns the whole body straight at the entity, at most by the given angles
    public void m_21391_(Entity e, float maxYaw, float maxPitch) {
        double dx = e.m_20185_() - this.m_20185_(), dz = e.m_20189_() - this.m_20189_();
        double dy = e.m_20188_() - this.m_20188_();
        double h = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float) (Mth.m_14136_(dz, dx) * 180.0 / Math.PI) - 90.0F;
        float pitch = (float) -(Mth.m_14136_(dy, h) * 180.0 / Math.PI);
        this.m_146922_(this.m_146908_() + Mth.m_14036_(Mth.m_14177_(yaw - this.m_146908_()), -maxYaw, maxYaw));
        this.m_146926_(this.m_146909_() + Mth.m_14036_(Mth.m_14177_(pitch - this.m_146909_()), -maxPitch, maxPitch));
    }

    @Override
    public boolean m_7327_(Entity target) {
        // Uses only the base attack damage; the game adds enchantment damage, knockback and fire
        // aspect.
        float damage = (float) this.m_21133_(Attributes.f_22281_);
        boolean hurt = target.m_6469_(this.m_269291_().m_269333_(this), damage);
        if (hurt) {
            this.m_21335_(target);
        }
        return hurt;
    }

    protected SoundEvent m_7515_() {
        return null;
    }

    public void m_21551_() {
        this.ambientSoundTime = -80;
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        // Fixed 80-tick interval and pitch 1.0; the game takes both from overridable methods.
        if (this.m_6084_() && this.f_19796_.m_188503_(1000) < this.ambientSoundTime++) {
            this.m_21551_();
            SoundEvent s = this.m_7515_();
            if (s != null) {
                this.m_5496_(s, this.m_6121_(), 1.0F);
            }
        }
    }

    @Override
    protected boolean m_6107_() {
        return super.m_6107_() || this.noAi;
    }

    // serverAiStep: targets, goals, path, then the controls
    @Override
    protected void m_6140_() {
        // The game also ticks sensing, a custom server step hook and jump control.
        this.f_21346_.m_25373_();
        this.f_21345_.m_25373_();
        this.f_21344_.m_7638_();
        this.f_21342_.m_8126_();
        this.f_21365_.m_8128_();
    }

    // body rotation: moving, the head stays within 75 degrees of the body (set to the heading); still, the body
    // follows the head, and once the head has kept still for 10 ticks the body turns to it over 10 more
    @Override
    public void m_8119_() {
        super.m_8119_();
        net.minecraft.world.phys.Vec3 v = this.m_20184_();
        if (v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_ > 2.5E-7) {
            this.f_20885_ = turnWithin(this.f_20885_, this.f_20883_, 75.0F);
            this.stableHeadRot = this.f_20885_;
            this.headStableTime = 0;
        } else if (Math.abs(this.f_20885_ - this.stableHeadRot) > 15.0F) {
            this.headStableTime = 0;
            this.stableHeadRot = this.f_20885_;
            this.f_20883_ = turnWithin(this.f_20883_, this.f_20885_, 75.0F);
        } else if (++this.headStableTime > 10) {
            this.f_20883_ = turnWithin(this.f_20883_, this.f_20885_, 75.0F * (1.0F - Mth.m_14036_((this.headStableTime - 10) / 10.0F, 0.0F, 1.0F)));
        }
    }

    private float stableHeadRot;
    private int headStableTime;

    private static float turnWithin(float angle, float toward, float max) {
        return toward - Mth.m_14036_(Mth.m_14177_(toward - angle), -max, max);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Saves only these two flags; the game also saves equipment, drop chances and handedness.
        tag.m_128379_("PersistenceRequired", persistenceRequired);
        tag.m_128379_("NoAI", noAi);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        persistenceRequired = tag.m_128471_("PersistenceRequired");
        noAi = tag.m_128471_("NoAI");
    }
}
