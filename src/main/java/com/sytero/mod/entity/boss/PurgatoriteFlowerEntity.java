/*
 * A three-phase boss mob built on BossEntity. A SkillManager holding fourteen skills chooses
 * attacks, and this class adds the rest of the fight: a fallback that picks a ranged skill when
 * the target is far, catching a target and holding it as a passenger, phase-by-phase movement
 * (rooted, ground, then flying), a scripted transition timeline driven by phaseTick, and a death
 * sequence that can leave a loot chest. setPhase is the single point where phase changes take
 * effect, because it also resizes the entity and rebuilds its navigation. PHASE_SWITCH_COUNT
 * decides which transition branch runs, so it is synced, saved and loaded.
 */
package com.sytero.mod.entity.boss;

import com.sytero.mod.SyteRoMod;
import com.sytero.mod.client.event.ClientEvent;
import com.sytero.mod.client.event.MessageEntityCamera;
import com.sytero.mod.client.particle.lib.RippleParticleOptions;
import com.sytero.mod.config.SyteRoConfig;
import com.sytero.mod.entity.ai.skill.flower.CatchSkill;
import com.sytero.mod.entity.ai.skill.flower.ChargeLaserSkill;
import com.sytero.mod.entity.ai.skill.flower.EruptionSkill;
import com.sytero.mod.entity.ai.skill.flower.HeadHammerSkill;
import com.sytero.mod.entity.ai.skill.flower.HeavyStepSkill;
import com.sytero.mod.entity.ai.skill.flower.JumpSkill;
import com.sytero.mod.entity.ai.skill.flower.LaserSkill;
import com.sytero.mod.entity.ai.skill.flower.LeftBiteSkill;
import com.sytero.mod.entity.ai.skill.flower.RightBiteSkill;
import com.sytero.mod.entity.ai.skill.flower.RoarSkill;
import com.sytero.mod.entity.ai.skill.flower.ShootFireballSkill;
import com.sytero.mod.entity.ai.skill.flower.ShootPetalSkill;
import com.sytero.mod.entity.ai.skill.flower.SprintSkill;
import com.sytero.mod.entity.ai.skill.flower.StepSkill;
import com.sytero.mod.entity.lib.LivingEntitySquashAccessor;
import com.sytero.mod.entity.projectile.lib.RayAttackUser;
import com.sytero.mod.init.ModEffect;
import com.sytero.mod.init.ModSoundEvent;

import java.util.List;
import java.util.UUID;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;

import vzling.lib.animation.VzlingAnimation;
import vzling.lib.entity.mob.ISkillEntity;
import vzling.lib.entity.mob.ai.VzlingPathNavigateGround;
import vzling.lib.entity.mob.ai.goal.FreezeGoal;
import vzling.lib.entity.mob.ai.goal.LookAtTargetGoal;
import vzling.lib.entity.mob.ai.goal.MoveToTargetGoal;
import vzling.lib.entity.mob.ai.skill.SkillManager;
import vzling.lib.entity.mob.boss.BossEntity;
import vzling.lib.init.VLMobEffect;
import vzling.lib.particle.FlashParticleOptions;
import vzling.lib.particle.HorizontalRippleParticleOptions;
import vzling.lib.util.CameraUtil;
import vzling.lib.util.EntityUtil;
import vzling.lib.util.MiscUtil;
import vzling.lib.util.ParticleUtil;
import vzling.lib.util.VecUtil;

/**
 * Implements RayAttackUser so ray skills can ask where to aim and report where the ray ended; see
 * isRayFollowingHeadRotation, getRayRotationTarget and updateRayEnd.
 */
public class PurgatoriteFlowerEntity extends BossEntity implements RayAttackUser {
    /**
     * Synced flag set during transitions and on death. Clients record the age at which it changes
     * in headLockStartAge.
     */
    public static final EntityDataAccessor<Boolean> HEAD_LOCK = SynchedEntityData.m_135353_(PurgatoriteFlowerEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Number of completed phase transitions. transitionPhase reads it to choose a branch: 0 leads
     * to phase 2 and 1 leads to phase 3. It is only incremented once a transition finishes.
     */
    public static final EntityDataAccessor<Integer> PHASE_SWITCH_COUNT = SynchedEntityData.m_135353_(PurgatoriteFlowerEntity.class, EntityDataSerializers.f_135028_);
    /**
     * During the second transition this mirrors phaseTick while phaseTick is between 50 and 120,
     * and it is 0 at every other time.
     */
    public static final EntityDataAccessor<Integer> VANISH_TICK = SynchedEntityData.m_135353_(PurgatoriteFlowerEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Each animation is registered against this instance. getAnimations later iterates over them
     * to reset them all at transition start and on death.
     */
    public final VzlingAnimation IDLE = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower_idle"));
    public final VzlingAnimation BITE_LEFT = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower_bite_left"));
    public final VzlingAnimation BITE_RIGHT = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower_bite_right"));
    public final VzlingAnimation SHOOT_FIREBALL = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower_shoot_fireball"));
    public final VzlingAnimation BITE_CATCH = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower_bite_catch"));
    public final VzlingAnimation CATCH_SUCCESS = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower_catch_success"));
    public final VzlingAnimation P2PETAL = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower_petal"));
    public final VzlingAnimation ERUPTION = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower_eruption"));
    public final VzlingAnimation LASER = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower_laser"));
    public final VzlingAnimation ROAR = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower_roar"));
    public final VzlingAnimation P2LASER = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower_p2laser"));
    public final VzlingAnimation P2LEG = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower_p2leg"));
    public final VzlingAnimation PHASE2 = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower_phase2"));
    public final VzlingAnimation SHOOT_PETAL = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower_shoot_petal"));
    public final VzlingAnimation HEAD_HAMMER = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower_head_hammer"));
    public final VzlingAnimation PETAL_TRANS = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower_petal_trans"));
    public final VzlingAnimation STEP = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower_step"));
    public final VzlingAnimation JUMP = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower_jump"));
    public final VzlingAnimation SPRINT = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower_sprint"));
    public final VzlingAnimation HEAVY_STEP = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower_heavy_step"));
    public final VzlingAnimation SPAWN = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower_spawn"));

    /**
     * Counts up while there is no target, capped at 600. Once the cap is reached, the regeneration
     * branch in m_8107_ runs every 20th f_19797_.
     */
    private int waitTick;

    /**
     * Both ages start at negative infinity in the constructor. m_7350_ overwrites them with
     * f_19797_ when USING_SKILL or HEAD_LOCK changes.
     */
    private float skillBlendStartAge;
    private float headLockStartAge;

    /**
     * Catch-escape state. startCatchEscape sets it and stopCatchEscape clears it, and the m_8119_
     * update reads it before calling super.
     */
    private UUID escapeTarget;
    private int escapeStruggles;
    private boolean escapeActive;
    /**
     * Either 1.0 or 0.0, set together with skillBlendStartAge when USING_SKILL changes. It gives
     * the value to blend toward from that age.
     */
    private float skillBlendTarget;
    /**
     * The boss bar. Its progress is refreshed in m_8107_, its name is reset on load, and players
     * are added and removed through the m_6457_ and m_6452_ overrides.
     */
    private final ServerBossEvent bossEvent;

    /**
     * Skill ids used by setSkillType, getSkillPool and getRangedSkillPool are plain integers. The
     * manager also reports a per-id cooldown, which selectRangedSkill filters on.
     */
    private final SkillManager<PurgatoriteFlowerEntity> skillManager = new SkillManager<>(this, List.of(
            new LeftBiteSkill(),
            new RightBiteSkill(),
            new CatchSkill(),
            new ShootFireballSkill(),
            new EruptionSkill(),
            new LaserSkill(),
            new RoarSkill(),
            new ChargeLaserSkill(),
            new ShootPetalSkill(),
            new HeadHammerSkill(),
            new StepSkill(),
            new HeavyStepSkill(),
            new JumpSkill(),
            new SprintSkill()
    ));

    public PurgatoriteFlowerEntity(EntityType<PurgatoriteFlowerEntity> type, Level world) {
        super(type, world);

        // With negative infinity, any elapsed-time calculation f_19797_ minus these values is
        // infinite until the first synced change sets a real age.
        this.skillBlendStartAge = Float.NEGATIVE_INFINITY;
        this.headLockStartAge = Float.NEGATIVE_INFINITY;

        // The path cost for rail, fire-danger and fire-damage nodes is set to 0.0, so these path
        // types cost nothing extra when routes are planned.
        this.m_21441_(BlockPathTypes.UNPASSABLE_RAIL, 0.0f);
        this.m_21441_(BlockPathTypes.DANGER_FIRE, 0.0f);
        this.m_21441_(BlockPathTypes.DAMAGE_FIRE, 0.0f);

        // The anonymous subclass returns the entity's own m_20148_ UUID as the bar's id, which
        // ties the bar's identity to this entity.
        this.bossEvent = (ServerBossEvent) new ServerBossEvent(this.m_5446_(), ServerBossEvent.BossBarColor.WHITE, ServerBossEvent.BossBarOverlay.PROGRESS) {
            public UUID m_18860_() {
                return PurgatoriteFlowerEntity.this.m_20148_();
            }
        }.m_7003_(true);
        // On the f_46443_ side the instance is also registered in ClientEvent.BOSSES.
        if (world.f_46443_)
            ClientEvent.BOSSES.add(this);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(HEAD_LOCK, false);
        this.f_19804_.m_135372_(PHASE_SWITCH_COUNT, 0);
        this.f_19804_.m_135372_(VANISH_TICK, 0);
    }

    public boolean isHeadLocked() {
        return this.f_19804_.m_135370_(HEAD_LOCK);
    }

    public void setHeadLocked(boolean locked) {
        this.f_19804_.m_135381_(HEAD_LOCK, locked);
    }

    public float getHeadLockStartAge() {
        return this.headLockStartAge;
    }

    public int getPhaseSwitchCount() {
        return this.f_19804_.m_135370_(PHASE_SWITCH_COUNT);
    }

    public void setPhaseSwitchCount(int count) {
        // Writes only when f_46443_ is false, and clamps to at least 0. For example,
        // setPhaseSwitchCount(-3) stores 0. Because the write is skipped on the other side,
        // addPhaseSwitchCount and resetPhaseSwitchCount change nothing there.
        if (!this.m_9236_().f_46443_)
            this.f_19804_.m_135381_(PHASE_SWITCH_COUNT, Math.max(count, 0));
    }

    public void addPhaseSwitchCount() {
        this.setPhaseSwitchCount(this.getPhaseSwitchCount() + 1);
    }

    public void resetPhaseSwitchCount() {
        this.setPhaseSwitchCount(0);
    }

    public int getVanishTick() {
        return this.f_19804_.m_135370_(VANISH_TICK);
    }

    /**
     * Same side guard as setPhaseSwitchCount, but with no clamp.
     */
    public void setVanishTick(int tick) {
        if (!this.m_9236_().f_46443_)
            this.f_19804_.m_135381_(VANISH_TICK, tick);
    }

    @Override
    public boolean m_6094_() {
        return false;
    }


    @Override
    public void m_7378_(@NotNull CompoundTag tag) {
        super.m_7378_(tag);
        this.bossEvent.m_6456_(this.m_7755_());
        // The key is optional. Without it the count keeps its default of 0, and the next
        // transition runs the first (phase 2) branch.
        if (tag.m_128441_("PhaseSwitchCount"))
            this.setPhaseSwitchCount(tag.m_128451_("PhaseSwitchCount"));
    }

    @Override
    public void m_7380_(@NotNull CompoundTag tag) {
        super.m_7380_(tag);
        // Saved so that a reloaded boss keeps the correct transition branch. Without it, a phase-2
        // boss would replay the phase-1-to-2 script.
        tag.m_128405_("PhaseSwitchCount", this.getPhaseSwitchCount());
    }

    @Override
    public void m_8107_() {
        super.m_8107_();

        // Progress is the m_21223_ to m_21233_ ratio. For example, 300 of 600 gives 0.5.
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());

        // Phases 0 and 1 are rooted: any motion is cleared on every call. m_8119_ does the same
        // again after its super call.
        if (this.getPhase() < 2) {
            this.m_20256_(Vec3.f_82478_);
        }

        // The flag is true only for a phase-3 boss that m_21224_ does not report. This matches
        // updatePhase and the reset done in m_6667_.
        if (this.getPhase() == 3 && !this.m_21224_()) {
            this.m_20242_(true);
        } else {
            this.m_20242_(false);
        }

        // Target upkeep runs only when f_46443_ is false, m_21525_ is false and the entity is
        // alive per m_6084_.
        if (!this.m_9236_().f_46443_ && !this.m_21525_() && this.m_6084_()) {
            if (this.m_5448_() == null) {
                if (this.isSpawned() && !phaseTransitioning) {
                    // With no target, once spawned and not transitioning, waitTick climbs to 600.
                    // After that, m_5634_(5) runs whenever f_19797_ is a multiple of 20, which is
                    // 5 per 20 ticks of the counter.
                    if (this.waitTick < 600)
                        this.waitTick++;
                    else if (this.f_19797_ % 20 == 0)
                        this.m_5634_(5f);
                }
            } else {
                this.waitTick = 0;

                // A far target, where m_20280_ is at least 64, forces a ranged pick, but only
                // while no skill is running. Nearer targets are left to the normal skill
                // selection.
                if (!this.isUsingSkill() && this.m_20280_(this.m_5448_()) >= 64)
                    selectRangedSkill();
            }
        }
    }

    /**
     * Set at the phase-2 switch in transitionPhase. While it is set, both selection paths force
     * skill 12. It clears once skill 12 is actually running or after 300 counted updates.
     */
    private boolean suppressSkillSelection = false;
    private int suppressSkillTick = 0;

    /**
     * Overrides the parent's choice while suppression is on, so the first skill after phase 2
     * begins is always 12.
     */
    @Override
    public void selectSkillType() {
        if (this.suppressSkillSelection) {
            this.setSkillType(12);
            return;
        }
        super.selectSkillType();
    }

    /**
     * Ranged candidates per phase: phases 0 and 1 share one list, phase 2 has its own, and every
     * phase above 2 uses the last list.
     */
    public List<Integer> getRangedSkillPool() {
        if (getPhase() < 2) return List.of(3, 4, 5, 8, 6);
        if (getPhase() == 2) return List.of(3, 4, 7, 8, 12, 13);
        return List.of(3, 4, 7, 6);
    }

    /**
     * Picks uniformly among pool ids whose cooldown is 0. For example, if 3 and 8 are ready, each
     * has a one-in-two chance. If none are ready, it returns without setting anything, and the
     * next call tries again.
     */
    private void selectRangedSkill() {
        if (this.suppressSkillSelection) {
            this.setSkillType(12);
            return;
        }
        List<Integer> available = getRangedSkillPool().stream().filter(id -> this.getSkillManager().getCooldown(id) == 0).toList();
        if (available.isEmpty()) return;
        this.setSkillType(available.get(this.f_19796_.m_188503_(available.size())));
    }


    @Override
    public void m_6457_(@NotNull ServerPlayer player) {
        super.m_6457_(player);
        this.bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(@NotNull ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    /**
     * Starts escape tracking for a caught target. The struggle counter is reset so each catch gets
     * a fresh count.
     */
    public void startCatchEscape(UUID targetId) {
        this.escapeTarget = targetId;
        this.escapeStruggles = 0;
        this.escapeActive = true;
    }

    public void stopCatchEscape() {
        this.escapeTarget = null;
        this.escapeStruggles = 0;
        this.escapeActive = false;
    }

    public boolean isCatchEscapeActive() {
        return this.escapeActive;
    }

    /**
     * Before super runs, escape tracking is checked. Afterwards come suppression upkeep, rider
     * placement, yaw control, animation codes and movement per phase.
     */
    @Override
    public void m_8119_() {
        // Escape handling runs only when f_46443_ is false, on a live boss that is not m_21525_,
        // with a tracked id. The id is resolved through the ServerLevel.
        if (!this.m_9236_().f_46443_ && this.escapeActive && this.escapeTarget != null && this.m_6084_() && !this.m_21525_()) {
            Entity escTarget = this.m_9236_() instanceof ServerLevel serverLevel ? serverLevel.m_8791_(this.escapeTarget) : null;

            // A missing, non-living or dead target ends tracking.
            if (!(escTarget instanceof LivingEntity living) || !living.m_6084_()) {
                stopCatchEscape();
            } else if (this.m_20363_(living)) {
                // target is still held
            } else if (this.m_20270_(living) < 16) {
                // The target has left the boss but is within 16 by m_20270_. Each such call counts
                // as one struggle. On the 8th, the boss lets go and gets 20 ticks of VERTIGO
                // itself. Before that, the target is forced back on.
                this.escapeStruggles++;
                if (this.escapeStruggles >= 8) {
                    stopCatchEscape();
                    EntityUtil.forceAddEffect(this, new MobEffectInstance(VLMobEffect.VERTIGO.get(), 20, 0, false, false));
                } else {
                    // Re-seats the target with the forced flag, then calls m_20260_(false) on it,
                    // the same order HoldAttack uses.
                    living.m_7998_(this, true);
                    living.m_20260_(false);
                }
            } else {
                this.stopCatchEscape();
            }
        }

        super.m_8119_();

        // The counter is incremented on every call while suppression is set. Suppression ends as
        // soon as skill 12 is in use, or when the counter passes 300.
        if (this.suppressSkillSelection && ++this.suppressSkillTick > 0) {
            if ((this.isUsingSkill() && this.getSkillType() == 12) || this.suppressSkillTick > 300) {
                this.suppressSkillSelection = false;
                this.suppressSkillTick = 0;
            }
        }

        // The first passenger, which is the caught target, is re-placed on every call through
        // m_7332_. That runs the m_19956_ placement below.
        if (!this.m_20197_().isEmpty()) this.m_7332_(this.m_20197_().get(0));

        if (this.isUsingSkill()) {
            // For skill 5, from skillTick 10 on, the yaw is captured once, then all body and head
            // rotation fields are pinned to it. The boss cannot turn mid-skill even though a
            // target is set.
            if (this.getSkillType() == 5 && this.getSkillTick() >= 10) {
                if (!this.lockActive) {
                    this.lockActive = true;
                    this.lockYaw = this.m_146908_();
                }
                this.m_146922_(this.lockYaw);
                this.f_19859_ = this.lockYaw;
                this.f_20883_ = this.lockYaw;
                this.f_20884_ = this.lockYaw;
                this.f_20885_ = this.lockYaw;
                this.f_20886_ = this.lockYaw;
            } else {
                // Any other skill, or skill 5 before tick 10, releases the lock so the next lock
                // captures a fresh yaw. The boss then snaps to face the target, except during
                // skill 13.
                this.lockActive = false;
                if (this.m_5448_() != null && this.getSkillType() != 13)
                    instantLook(this, this.m_5448_().m_20182_());
            }
        }

        // Animation packet code 0 for P2PETAL is sent only in phase 2. Code 2 is sent in every
        // other phase, on every call.
        if (this.getPhase() == 2) {
            MiscUtil.sendAnimationPacket(this, 0, this.P2PETAL.getId());
        } else {
            MiscUtil.sendAnimationPacket(this, 2, this.P2PETAL.getId());
        }

        // IDLE gets code 2 while transitioning before phaseTick 135, in phase 3 and above, or when
        // m_21224_ is true. Otherwise it gets code 1.
        if ((phaseTransitioning && phaseTick < 135) || this.getPhase() >= 3 || this.m_21224_()) {
            MiscUtil.sendAnimationPacket(this, 2, this.IDLE.getId());
        } else {
            MiscUtil.sendAnimationPacket(this, 1, this.IDLE.getId());
        }

        // Phase 3 flight steering runs only when f_46443_ is false, for a live, non-m_21525_ boss.
        if (this.getPhase() < 2) {
            this.m_20256_(Vec3.f_82478_);
        } else if (this.getPhase() == 3 && !this.m_9236_().f_46443_ && this.m_6084_() && !this.m_21525_()) {
            this.updateFlight();
        }
    }

    /**
     * Phase-3 movement bypasses navigation: the path is stopped and the three movement inputs are
     * zeroed, so only the velocity set here moves the boss.
     */
    private void updateFlight() {
        this.m_21573_().m_26573_();
        this.m_21564_(0f);
        this.m_21570_(0f);
        this.m_21567_(0f);

        LivingEntity target = this.m_5448_();
        // With no target or during a skill, velocity decays to 70% per call. For example, 1.0
        // becomes 0.7, then 0.49, which drifts the boss to a stop.
        if (target == null || this.isUsingSkill()) {
            this.m_20256_(this.m_20184_().m_82490_(0.7));

            return;
        }

        // The boss aims 0.6 above the target's m_146892_ point.
        Vec3 aim = target.m_146892_().m_82520_(0, 0.6, 0);
        Vec3 to = aim.m_82546_(this.m_20182_());
        double dist = to.m_82553_();

        // Speed is the f_22280_ attribute capped by the remaining distance, so the boss never
        // overshoots. With the attribute at 0.4: a distance of 10 gives 0.4, a distance of 0.3
        // gives 0.3, and 0.25 or less stops the boss.
        if (dist > 0.25) {
            double speed = Math.min(this.m_21133_(Attributes.f_22280_), dist);
            this.m_20256_(to.m_82541_().m_82490_(speed));
        } else {
            this.m_20256_(Vec3.f_82478_);
        }
    }

    public float getSkillBlendStartAge() {
        return this.skillBlendStartAge;
    }

    public float getSkillBlendTarget() {
        return this.skillBlendTarget;
    }

    /**
     * When f_46443_ is true, changes to USING_SKILL and HEAD_LOCK stamp the current f_19797_ for
     * blending. Changes to PHASE only set a flag, and m_6075_ resizes on its next call instead of
     * inside this hook.
     */
    @Override
    public void m_7350_(@NotNull EntityDataAccessor<?> accessor) {
        if (accessor.equals(USING_SKILL) && this.m_9236_() != null && this.m_9236_().f_46443_) {
            this.skillBlendTarget = this.isUsingSkill() ? 1.0f : 0.0f;
            this.skillBlendStartAge = this.f_19797_;
        }
        if (accessor.equals(HEAD_LOCK) && this.m_9236_() != null && this.m_9236_().f_46443_) {
            this.headLockStartAge = this.f_19797_;
        }
        super.m_7350_(accessor);
        if (PHASE.equals(accessor))
            this.dimensionsDirty = true;
    }

    /**
     * Melee and general skill ids per phase. Phases 0 and 1 share a list, and every phase above 2
     * uses the last one.
     */
    public List<Integer> getSkillPool() {

        if (this.getPhase() < 2)
            return List.of(0, 1, 2, 4, 6, 5, 8, 9);
        else if (this.getPhase() == 2)
            return List.of(0, 1, 2, 4, 6, 7, 8, 10, 11, 13);
        else
            return List.of(4, 3, 7, 2, 6);
    }

    /**
     * Turns any living entity instantly. The 360-degree limits let the look control turn fully in
     * one step. Afterwards m_146908_ is copied into f_20883_ through f_20886_, so the body and
     * head fields agree at once.
     */
    public static void instantLook(LivingEntity entity, Vec3 pos) {
        if (entity instanceof Mob mob)
            mob.m_21563_().m_24950_(pos.f_82479_, pos.f_82480_, pos.f_82481_, 360f, 360f);
        entity.m_7618_(EntityAnchorArgument.Anchor.EYES, pos);
        entity.f_20883_ = entity.m_146908_();
        entity.f_20884_ = entity.m_146908_();
        entity.f_20885_ = entity.m_146908_();
        entity.f_20886_ = entity.m_146908_();
    }

    @NotNull
    @Override
    public SoundEvent m_5592_() {
        return SoundEvents.f_215779_;
    }

    /**
     * Reapplies the phase-3 m_20242_ flag. It never clears the flag; only m_8107_ and m_6667_ do
     * that.
     */
    public void updatePhase() {
        if (this.getPhase() == 3 && !this.m_21224_()) this.m_20242_(true);
    }

    /**
     * Spawn script keyed on getSpawnTick: a camera shake at 1, a sound at 20, and marked spawned
     * from 80 on. Until then, FreezeGoal and canPlayAnimation hold the boss.
     */
    @Override
    public void spawn() {
        super.spawn();
        if (this.getSpawnTick() == 1)
            CameraUtil.sendCameraShakePacket(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 32, 1.4f, 79);
        if (this.getSpawnTick() == 20)
            this.m_5496_(SoundEvents.f_215781_, 2, 0.8f);
        if (this.getSpawnTick() >= 80)
            this.setSpawned(true);
    }

    @Override
    public void m_6677_(@NotNull DamageSource source) {
        this.m_21551_();
        this.m_5496_(SoundEvents.f_12032_, this.m_6121_(), Mth.m_216267_(this.m_217043_(), 0.5f, 0.7f));
        this.m_5496_(ModSoundEvent.METAL_HIT.get(), this.m_6121_(), Mth.m_216267_(this.m_217043_(), 1f, 0.8f));
    }

    public int getDamageTime() {
        return 30;
    }

    public float getDamageCap() {
        return 35;
    }

    /**
     * These values are the base attributes. updateFlight reads f_22280_ at 0.4 as its flight speed
     * cap.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 600.0)
                .m_22268_(Attributes.f_22281_, 10.0)
                .m_22268_(Attributes.f_22284_, 7.5)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22277_, 1024.0)
                .m_22268_(Attributes.f_22278_, 10.0)
                .m_22268_(Attributes.f_22280_, 0.4);
    }

    /**
     * Every phase change must go through here. The order matters: super stores the phase, m_6210_
     * applies the new size, and then m_6037_ is re-run, because the navigation choice depends on
     * the stored phase.
     */
    @Override
    public void setPhase(int phase) {
        super.setPhase(phase);
        m_6210_();
        // m_6037_ picks the navigation by phase, so phase 3 gets the flying one.
        this.f_21344_ = this.m_6037_(this.m_9236_());
    }

    /**
     * Phase 3 uses a fixed 2.25 by 2.25 size. Every other phase falls back to the parent's
     * dimensions.
     */
    @Override
    public EntityDimensions m_6972_(Pose pose) {
        if (this.getPhase() == 3)
            return EntityDimensions.m_20395_(2.25f * 1f, 2.25f * 1f);

        return super.m_6972_(pose);
    }

    /**
     * The coordinates are saved before the parent call and restored after it, so a size change
     * leaves the boss at the same x, y and z.
     */
    @Override
    public void m_6210_() {
        double x = this.m_20185_();
        double y = this.m_20186_();
        double z = this.m_20189_();
        super.m_6210_();
        this.m_6034_(x, y, z);
    }

    /**
     * Set by m_7350_ when PHASE changes, and consumed once by the next m_6075_ call.
     */
    private boolean dimensionsDirty;

    @Override
    public void m_6075_() {
        super.m_6075_();
        if (dimensionsDirty) {
            dimensionsDirty = false;
            m_6210_();
        }
    }

    @NotNull
    @Override
    protected PathNavigation m_6037_(@NotNull Level level) {
        // Chosen by phase at creation and on each setPhase. A dying phase-3 boss swaps back to
        // ground navigation itself.
        if (this.getPhase() == 3) {
            // Phase-3 navigation. m_6342_ returns true for every position, and m_7638_ runs the
            // parent's full update only when f_26498_ is a multiple of 20 or m_26571_ is true.
            // Otherwise it just advances f_26498_.
            FlyingPathNavigation navigation = new FlyingPathNavigation(this, level) {
                public boolean m_6342_(BlockPos pos) {
                    return true;
                }

                @Override
                public void m_7638_() {
                    if (this.f_26498_ % 20 == 0 || this.m_26571_()) super.m_7638_();
                    else this.f_26498_++;
                }
            };
            navigation.m_26440_(false);
            navigation.m_7008_(true);
            navigation.m_26443_(true);

            return navigation;
        } else {
            // Used for phases 0 to 2, and rebuilt by setPhase whenever the phase changes.
            return new VzlingPathNavigateGround(this, level);
        }
    }


    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        Entity attacker = source.m_7639_();

        // Damage whose source carries any of these four tags is refused outright.
        if (source.m_269533_(DamageTypeTags.f_268549_) || source.m_269533_(DamageTypeTags.f_268745_) || source.m_269533_(DamageTypeTags.f_268419_) || source.m_269533_(DamageTypeTags.f_268415_))
            return false;

        // A current passenger, normally the caught target, cannot damage the boss that holds it.
        if (attacker != null && this.m_20197_().contains(attacker)) return false;

        return super.m_6469_(source, amount);
    }

    /**
     * A phase-3 boss is returned to ground behaviour on death: m_20242_ is cleared, the path is
     * stopped, and a ground navigator and plain MoveControl are installed. Vertical speed is
     * clamped to zero or below so the body cannot keep rising.
     */
    @Override
    public void m_6667_(@NotNull DamageSource source) {
        this.setHeadLocked(true);
        if (this.getPhase() == 3) {
            this.m_20242_(false);
            this.m_21573_().m_26573_();
            this.f_21344_ = new VzlingPathNavigateGround(this, this.m_9236_());
            this.f_21342_ = new MoveControl(this);
            this.m_20334_(this.m_20184_().f_82479_, Math.min(this.m_20184_().f_82480_, 0), this.m_20184_().f_82481_);
        }
        super.m_6667_(source);
    }

    private boolean lockActive;
    private float lockYaw;

    /**
     * Positions only this entity's own passengers. Others are ignored.
     */
    protected void m_19956_(Entity passenger, Entity.MoveFunction callback) {
        if (!this.m_20363_(passenger)) return;
        // The rider sits CATCH_RIDER_HEIGHT (1.5) above the boss's position, moved
        // CATCH_RIDER_FORWARD (2.5) along the f_20883_ angle.
        Vec3 targetPos = VecUtil.offsetForward(this.m_20182_().m_82520_(0, CATCH_RIDER_HEIGHT, 0), 0, this.f_20883_, CATCH_RIDER_FORWARD);
        callback.m_20372_(passenger, targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_);
    }

    private static final double CATCH_RIDER_FORWARD = 2.5;
    private static final double CATCH_RIDER_HEIGHT = 1.5;

    /**
     * Catch entry point. It does nothing when f_46443_ is true, when the target is null, when the
     * boss already carries someone, when the target is riding something (m_20159_), or when
     * m_20270_ exceeds 8.
     */
    public void HoldAttack(LivingEntity target) {
        if (this.m_9236_().f_46443_) return;

        if (target == null || !this.m_20197_().isEmpty() || target.m_20159_()) return;

        if (this.m_20270_(target) > 8.0F) return;
        target.m_20260_(false);

        // Only after a successful forced mount are non-player targets stripped of their m_6703_
        // and m_21335_ values. Mobs also lose their target and current path.
        if (target.m_7998_(this, true)) {
            if (!(target instanceof Player)) {
                target.m_6703_(null);
                target.m_21335_(null);
                if (target instanceof Mob mob) {
                    mob.m_6710_(null);
                    mob.m_21573_().m_26573_();
                }
            }
            // MessageEntityCamera (id, false) goes to the target and every player tracking it.
            SyteRoMod.NETWORK_WRAPPER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> target), new MessageEntityCamera(target.m_19879_(), false));
        }
    }

    /**
     * FreezeGoal at priority 0 blocks the boss until it is spawned and during transitions.
     * FloatGoal is limited to phase 2.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FreezeGoal(() -> !this.isSpawned() || this.phaseTransitioning));
        this.f_21345_.m_25352_(1, new FloatGoal(this) {
            @Override
            public boolean m_8036_() {
                return super.m_8036_() && PurgatoriteFlowerEntity.this.getPhase() == 2;
            }
        });
        this.f_21345_.m_25352_(2, new LookAtTargetGoal(this));
        this.f_21345_.m_25352_(3, new MoveToTargetGoal(this, 1, false) {
            @Override
            public boolean m_8036_() {
                // The rooted phase 1 does not walk; zeroing the motion after the step cannot undo it.
                return super.m_8036_() && PurgatoriteFlowerEntity.this.getPhase() >= 2;
            }
        });
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Mob.class, 8.0f));
        this.f_21346_.m_25352_(0, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, false));
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    private void stopAllAnimStates() {
        stopAnimation(BITE_LEFT);
        stopAnimation(BITE_RIGHT);
        stopAnimation(SHOOT_FIREBALL);
        stopAnimation(BITE_CATCH);
        stopAnimation(CATCH_SUCCESS);
    }

    // No step sound
    @Override
    protected void m_7355_(@NotNull BlockPos pos, @NotNull BlockState state) {
    }

    public SkillManager<? extends ISkillEntity> getSkillManager() {
        return this.skillManager;
    }

    /**
     * Only while skill 7 runs does the ray stop following head rotation.
     */
    @Override
    public boolean isRayFollowingHeadRotation() {
        return this.getSkillType() != 7;
    }

    @Override
    public Vec3 getRayRotationTarget() {
        // With a target, the ray aims at the middle of the target's height. Without one, it aims
        // at a random point in the boss's own box, x and z within half a width each way. For a
        // width of 2.25, that is -1.125 up to but not including 1.125.
        return this.m_5448_() == null ? this.m_20182_().m_82520_(this.m_20205_() * (this.m_217043_().m_188501_() - 0.5f), this.m_20206_() * this.m_217043_().m_188501_(), this.m_20205_() * (this.m_217043_().m_188501_() - 0.5f)) : this.m_5448_().m_20182_().m_82520_(0, this.m_5448_().m_20206_() / 2f, 0);
    }

    @Override
    public void updateRayEnd(Vec3 endPos) {
        // Turning to face the ray's end makes the boss track its own beam.
        instantLook(this, endPos);
    }

    @Override
    public boolean canPlayAnimation(VzlingAnimation animation) {
        // PHASE2 and SPAWN may always play. Every other animation also needs isSpawned.
        if (animation == PHASE2 || animation == SPAWN) return true;

        return super.canPlayAnimation(animation) && isSpawned();
    }

    /**
     * Timeline for a transition, keyed on phaseTick once super has set phaseTransitioning. The
     * parts at 0, 35/45, 153, 173, 175–205 and 225 run for both transitions. The blocks gated on
     * PHASE_SWITCH_COUNT 0 or 1 do the phase-specific switch.
     */
    @Override
    public void transitionPhase() {
        super.transitionPhase();
        // Slam point: 0.25 up from the boss and 3 forward along f_20883_, recomputed on every
        // call.
        Vec3 position = VecUtil.offsetForward(this.m_20182_().m_82520_(0, 0.25, 0), 0, this.f_20883_, 3f);
        if (this.phaseTransitioning) {
            // At the start: lock the head, send code 2 for every registered animation, play
            // sounds, then send code 0 for PHASE2.
            if (this.phaseTick == 0) {
                this.setHeadLocked(true);
                this.getAnimations().forEach(animation -> MiscUtil.sendAnimationPacket(this, 2, animation.getId()));
                this.m_5496_(SoundEvents.f_11704_, 2, 0.8f);
                this.m_5496_(SoundEvents.f_12229_, 1, 0.6f);
                MiscUtil.sendAnimationPacket(this, 0, PHASE2.getId());
            }
            if (this.phaseTick == 35 || this.phaseTick == 45) {
                // A zero-size box at the slam point inflated by 2.5 gives a 5-wide cube. Each
                // living entity in it, other than the boss and entities m_7307_ matches, is
                // force-hurt. Only on a successful hit does it get 20 ticks of VERTIGO, a 30%
                // chance of BROKEN_BONE for 200 ticks, and squash if the config enables it.
                for (LivingEntity rangeTarget : this.m_9236_().m_6443_(LivingEntity.class, new AABB(position.m_7096_(), position.m_7098_(), position.m_7094_(), position.m_7096_(), position.m_7098_(), position.m_7094_()).m_82400_(2.5), EntitySelector.f_20406_)) {
                    if (rangeTarget != this && !this.m_7307_(rangeTarget)) if (EntityUtil.doForceHurtTarget(this, rangeTarget, false, 1.8f, 0)) {
                        EntityUtil.forceAddEffect(rangeTarget, new MobEffectInstance(VLMobEffect.VERTIGO.get(), 20, 0, false, false));
                        if (this.m_217043_().m_188501_() < 0.3F) {
                            rangeTarget.m_7292_(new MobEffectInstance(ModEffect.BROKEN_BONE.get(), 200, 0, false, true));
                        }
                        if (SyteRoConfig.SQUASH_EFFECT.get()) {
                            LivingEntitySquashAccessor.of(rangeTarget).setSquashTicks(SyteRoConfig.SQUASH_DURATION.get());
                        }
                    }
                }

                CameraUtil.sendCameraShakePacket(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 16, 1.4f, 8);
                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(new HorizontalRippleParticleOptions(5.0f, 10), position.m_7096_(), position.m_7098_(), position.m_7094_(), 0, 0.0, 0.0, 0.0, 0.0);
                    // Forty dust particles at random angles, each moving 0.3 outward and 0.1 up
                    // from half a block above the slam point.
                    for (int i = 0; i < 40; i++) {
                        double angle = this.m_217043_().m_188500_() * Math.PI * 2;
                        double dx = Math.cos(angle) * 0.3;
                        double dy = 0.1;
                        double dz = Math.sin(angle) * 0.3;
                        serverLevel.m_8767_(ParticleTypes.f_123744_, position.m_7096_(), position.m_7098_() + 0.5, position.m_7094_(), 0, dx, dy, dz, 1);
                    }
                }
                this.m_5496_(ModSoundEvent.METAL_HIT.get(), 1, 1);
            }
            // First transition: the petal animation starts at 80, phase 2 begins at 90 with skill
            // suppression on, and ground particles run from 95 to 135.
            if (this.getPhaseSwitchCount() == 0) {
                if (this.phaseTick == 80)
                    MiscUtil.sendAnimationPacket(this, 0, this.PETAL_TRANS.getId());
                if (this.phaseTick == 90) {
                    this.setPhase(2);
                    suppressSkillSelection = true;
                    suppressSkillTick = 0;
                    if (this.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(new FlashParticleOptions(248, 199, 86, 6f), this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0.0, 0.0, 0.0, 0.0);
                    }

                    CameraUtil.sendCameraShakePacket(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 16, 1.6f, 7);
                    this.m_5496_(SoundEvents.f_12558_, 2f, 0.8f);
                    this.m_5496_(SoundEvents.f_215781_, 2, 0.8f);
                    MiscUtil.sendAnimationPacket(this, 0, this.P2LEG.getId());
                    MiscUtil.sendAnimationPacket(this, 2, this.PETAL_TRANS.getId());
                }
                if (this.phaseTick >= 95 && this.phaseTick <= 135 && this.m_9236_() instanceof ServerLevel serverLevel) {
                    Vec3 base = this.m_20182_().m_82520_(0, 0.25, 0);
                    // Six sampling points: forward offsets 1.75, 0 and -1.75, each paired with
                    // side offsets of -1.5 and 1.5 times 2.0, which is ±3. Each burst uses the
                    // block state one below its point.
                    double[] forwardOffsets = {1.75, 0.0, -1.75};
                    for (double forward : forwardOffsets) {
                        for (float side : new float[]{-1.5f, 1.5f}) {
                            Vec3 front = VecUtil.offsetForward(base, 0, this.f_20883_, forward);
                            Vec3 pos = VecUtil.offsetSide(front, this.f_20883_, side * 2.0);

                            serverLevel.m_8767_(
                                    new BlockParticleOption(
                                            ParticleTypes.f_123794_,
                                            serverLevel.m_8055_(BlockPos.m_274561_(
                                                    pos.f_82479_,
                                                    pos.f_82480_ - 1.0,
                                                    pos.f_82481_
                                            ))
                                    ),
                                    pos.f_82479_,
                                    pos.f_82480_,
                                    pos.f_82481_,
                                    5,
                                    0.2,
                                    0.2,
                                    0.2,
                                    0.05
                            );
                        }
                    }
                }
            }
            // Second transition: the vanish window runs from 50 to 120, and phase 3 begins at 110.
            if (this.getPhaseSwitchCount() == 1) {
                if (this.phaseTick >= 50 && this.phaseTick <= 120)
                    this.setVanishTick(this.phaseTick);
                else
                    this.setVanishTick(0);
                // Every 5th tick in the window, from 50 to 120, gives 15 sound and particle
                // pulses.
                if (this.phaseTick >= 50 && this.phaseTick <= 120 && this.phaseTick % 5 == 0) {
                    this.m_5496_(SoundEvents.f_11913_, 0.8f, 1f);
                    if (this.m_9236_() instanceof ServerLevel serverLevel)
                        serverLevel.m_8767_(ParticleTypes.f_123812_, this.m_20185_(), this.m_20186_() + this.m_20206_() * 0.5, this.m_20189_(), 1, 0, 0, 0, 0);
                }

                if (this.phaseTick == 110) {
                    // After setPhase(3) has rebuilt navigation, a skill is chosen immediately and
                    // the boss is moved up 2 by m_6021_ to start airborne.
                    this.setPhase(3);

                    this.selectSkillType();

                    this.m_6021_(this.m_20185_(), this.m_20186_() + 2, this.m_20189_());

                    if (this.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(new FlashParticleOptions(248, 199, 86, 6f), this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0.0, 0.0, 0.0, 0.0);
                    }

                    CameraUtil.sendCameraShakePacket(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 16, 1.6f, 7);
                    this.m_5496_(SoundEvents.f_12558_, 2f, 0.8f);
                }
            }
            if (this.phaseTick == 153) {
                CameraUtil.sendCameraZoomPacket(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 32, 1.25f, 20, -0.2f, 40, 1f);
            }

            // Shockwave: every other living entity within 16 of the box has m_20094_ raised to at
            // least 100, gets 80 ticks of VERTIGO, and is knocked back with strength 2, directed
            // from the difference between the boss and target positions.
            if (this.phaseTick == 173) {
                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    ParticleUtil.sendSphereParticles(serverLevel, ParticleTypes.f_123744_, this.m_20185_(), this.m_20186_() + this.m_20206_() / 2.0, this.m_20189_(), 0, 1024, 3.0 / 4.0);
                }
                for (LivingEntity target : this.m_9236_().m_6443_(LivingEntity.class, this.m_20191_().m_82400_(16), EntitySelector.f_20406_)) {
                    if (target != this && !this.m_7307_(target)) {
                        target.m_7311_(Math.max(target.m_20094_(), 100));
                        EntityUtil.forceAddEffect(target, new MobEffectInstance(VLMobEffect.VERTIGO.get(), 80, 0, false, false));
                        EntityUtil.knockback(target, 2, this.m_20185_() - target.m_20185_(), this.m_20189_() - target.m_20189_());
                        // The motion packet pushes the knockback velocity to clients straight
                        // away.
                        if (target.m_9236_() instanceof ServerLevel targetLevel)
                            targetLevel.m_7726_().m_8394_(target, new ClientboundSetEntityMotionPacket(target));
                    }
                }
                this.m_5496_(SoundEvents.f_215769_, 5, 0.7f);
                CameraUtil.sendCameraShakePacket(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 32, 3f, 32);
            }

            // Ripples every 5th tick from 175 to 205 (seven of them), placed 1 above the slam
            // point on the second transition and 3 above otherwise.
            if (this.phaseTick >= 175 && this.phaseTick <= 205 && this.phaseTick % 5 == 0)
                RippleParticleOptions.spawn(this.m_9236_(), position.f_82479_, (this.getPhaseSwitchCount() == 1 ? position.f_82480_ + 1 : position.f_82480_ + 3), position.f_82481_, 250, 204, 52, 0f, 0f, 0f, 5.5f, 8, true, true, false, true);
            // From 225 on, the transition ends. After the first transition skill 12 is queued. The
            // count is incremented only here, so the branch choice stays fixed for the whole
            // timeline.
            if (this.phaseTick >= 225) {
                if (this.getPhaseSwitchCount() == 0) this.setSkillType(12);
                this.phaseTransitioning = false;
                this.setHeadLocked(false);
                addPhaseSwitchCount();
            }
        }
    }

    /**
     * Death sequence, counted in f_20919_. It reuses the PHASE2 animation and the slam at 35/45
     * from transitionPhase, and ends at 100 by placing the loot chest and removing the entity.
     */
    @Override
    protected void m_6153_() {
        Vec3 position = VecUtil.offsetForward(this.m_20182_().m_82520_(0, 0.25, 0), 0, this.f_20883_, 3f);

        // On every call, skill state is cleared so no skill keeps running on a dying boss.
        this.playAnimationIfStopped(PHASE2);
        this.setUsingSkill(false);
        this.setSkillTick(0);
        this.f_20919_++;
        // On the first call, every animation is stopped before PHASE2 plays from the start.
        if (this.f_20919_ == 1) {
            this.m_5496_(SoundEvents.f_11704_, 2, 0.8f);
            this.m_5496_(SoundEvents.f_12229_, 1, 0.6f);
            for (VzlingAnimation animation : this.getAnimations())
                this.stopAnimation(animation);
            this.playAnimation(PHASE2);
        }
        // Same slam as the transition's ticks 35 and 45, with the same cube, effects and
        // particles.
        if (this.f_20919_ == 35 || this.f_20919_ == 45) {
            for (LivingEntity rangeTarget : this.m_9236_().m_6443_(LivingEntity.class, new AABB(position.m_7096_(), position.m_7098_(), position.m_7094_(), position.m_7096_(), position.m_7098_(), position.m_7094_()).m_82400_(2.5), EntitySelector.f_20406_)) {
                if (rangeTarget != this && !this.m_7307_(rangeTarget)) if (EntityUtil.doForceHurtTarget(this, rangeTarget, false, 1.8f, 0)) {
                    EntityUtil.forceAddEffect(rangeTarget, new MobEffectInstance(VLMobEffect.VERTIGO.get(), 20, 0, false, false));
                    if (this.m_217043_().m_188501_() < 0.3F) {
                        rangeTarget.m_7292_(new MobEffectInstance(ModEffect.BROKEN_BONE.get(), 200, 0, false, true));
                    }
                    if (SyteRoConfig.SQUASH_EFFECT.get()) {
                        LivingEntitySquashAccessor.of(rangeTarget).setSquashTicks(SyteRoConfig.SQUASH_DURATION.get());
                    }
                }
            }

            CameraUtil.sendCameraShakePacket(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 16, 1.4f, 8);
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(new HorizontalRippleParticleOptions(5.0f, 10), position.m_7096_(), position.m_7098_(), position.m_7094_(), 0, 0.0, 0.0, 0.0, 0.0);
                for (int i = 0; i < 40; i++) {
                    double angle = this.m_217043_().m_188500_() * Math.PI * 2;
                    double dx = Math.cos(angle) * 0.3;
                    double dy = 0.1;
                    double dz = Math.sin(angle) * 0.3;
                    serverLevel.m_8767_(ParticleTypes.f_123744_, position.m_7096_(), position.m_7098_() + 0.5, position.m_7094_(), 0, dx, dy, dz, 1);
                }
            }
            this.m_5496_(ModSoundEvent.METAL_HIT.get(), 1, 1);

        }

        if (this.f_20919_ >= 100) {
            // Runs only when m_5776_ is false and m_213877_ is false, so the chest is placed and
            // the removal done a single time.
            if (!this.m_9236_().m_5776_() && !this.m_213877_()) {
                this.m_9236_().m_7605_(this, (byte) 60);
                if (this.m_9236_() instanceof ServerLevel serverLevel)
                    serverLevel.m_8767_(new HorizontalRippleParticleOptions(6f, 10), this.m_20185_(), this.m_20186_() + 0.25f, this.m_20189_(), 0, 0.0, 0.0, 0.0, 0.0);

                // The chest goes at the boss's block position, or one block higher when m_60795_
                // is false for that block.
                BlockPos chestPos = this.m_20183_();
                if (!this.m_9236_().m_8055_(chestPos).m_60795_())
                    chestPos = chestPos.m_7494_();
                // The chest is placed only when the f_46135_ game rule is on. It faces m_6350_ and
                // gets the flower_treasure loot table seeded from the boss's random source.
                if (this.m_9236_().m_46469_().m_46207_(GameRules.f_46135_)) {
                    this.m_9236_().m_7731_(chestPos, net.minecraft.world.level.block.Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, this.m_6350_()), 3);
                    if (this.m_9236_().m_7702_(chestPos) instanceof ChestBlockEntity chest)
                        chest.m_59626_(ResourceLocation.fromNamespaceAndPath("anka_mobs", "chests/flower_treasure"), this.m_217043_().m_188505_());
                }

                this.m_142687_(Entity.RemovalReason.KILLED);
            }
        }
    }

    /**
     * Transition thresholds: below phase 2 at two-thirds of m_21233_, and in phase 2 at one-third.
     * With m_21233_ at 600, the first fires at m_21223_ of 400 or less and the second at 200 or
     * less. Phase 3 never transitions.
     */
    protected boolean shouldTransitionPhase() {
        return (this.m_21223_() <= this.m_21233_() * 2 / 3f && this.getPhase() < 2) || (this.m_21223_() <= this.m_21233_() / 3f && this.getPhase() == 2);
    }
}
