/*
 * Runs a phase-driven boss mob that bites, catches and carries a target, feeds its state into a
 * VzlingServerBossEvent, and steers itself toward its target in phase 3. Each tick, m_8119_ first
 * runs the server-side catch-escape check, then super, then passes the first entry of m_20197_ to
 * m_7332_, faces the target during skills, and picks animations and movement by getPhase().
 * HoldAttack mounts a nearby target onto the boss, and startCatchEscape and stopCatchEscape
 * bracket the window in which m_8119_ keeps re-mounting it. When the synced USING_SKILL value
 * changes, m_7350_ starts the animation for getSkillType() and, on the client, records the blend
 * values read through the getters. Phase 3 also changes the navigator built by m_6037_, the size
 * from m_6972_ and the m_20242_ flag.
 */
package com.sytero.mod.entity;

import com.sytero.mod.SyteRoMod;
import com.sytero.mod.client.animation.flower.PurgatoriteFlowerAnimation;
import com.sytero.mod.client.animation.flower.PurgatoriteFlowerSkillAnimation;
import com.sytero.mod.client.event.ClientEvent;
import com.sytero.mod.client.event.MessageEntityCamera;
import com.sytero.mod.entity.skill.flower.CatchSkill;
import com.sytero.mod.entity.skill.flower.LeftBiteSkill;
import com.sytero.mod.entity.skill.flower.RightBiteSkill;
import com.sytero.mod.init.ModSoundEvent;

import java.util.List;
import java.util.UUID;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;

import vzling.lib.animation.VzlingAnimation;
import vzling.lib.entity.BossEntity;
import vzling.lib.entity.ISkillEntity;
import vzling.lib.entity.ai.VzlingPathNavigateGround;
import vzling.lib.entity.boss_event.VzlingServerBossEvent;
import vzling.lib.entity.goal.EmptyMeleeAttackGoal;
import vzling.lib.entity.goal.FreezeGoal;
import vzling.lib.entity.goal.LookAtTargetGoal;
import vzling.lib.entity.skill.SkillManager;
import vzling.lib.init.MobEffectInit;
import vzling.lib.util.EntityUtil;
import vzling.lib.util.VecUtil;

public class PurgatoriteFlowerEntity extends BossEntity {
    /**
     * Animation handles exist on both sides, but definitions are attached to them only in the
     * constructor, and only on the client distribution.
     */
    public final VzlingAnimation IDLE = new VzlingAnimation(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower_idle"));
    public final VzlingAnimation BITE_LEFT = new VzlingAnimation(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower_bite_left"));
    public final VzlingAnimation BITE_RIGHT = new VzlingAnimation(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower_bite_right"));
    public final VzlingAnimation SHOOT_FIREBALL = new VzlingAnimation(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower_shoot_fireball"));
    public final VzlingAnimation BITE_CATCH = new VzlingAnimation(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower_bite_catch"));
    public final VzlingAnimation CATCH_SUCCESS = new VzlingAnimation(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower_catch_success"));
    public final VzlingAnimation P2PETAL = new VzlingAnimation(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower_petal"));
    private int waitTick;
    /**
     * Keeps negative infinity until USING_SKILL first changes on a client level, where it becomes
     * the f_19797_ of that change.
     */
    private float skillBlendStartAge = Float.NEGATIVE_INFINITY;
    /**
     * escapeTarget is held as a UUID and resolved through ServerLevel.m_8791_ on each server tick;
     * escapeStruggles counts ticks on which that entity was found outside m_20363_; escapeActive
     * gates the whole check.
     */
    private UUID escapeTarget;
    private int escapeStruggles;
    private boolean escapeActive;
    private float skillBlendTarget;

    private final VzlingServerBossEvent bossEvent;
    private boolean lockActive;
    private float lockYaw;

    public PurgatoriteFlowerEntity(EntityType<PurgatoriteFlowerEntity> type, Level world) {
        super(type, world);
        this.m_21441_(BlockPathTypes.UNPASSABLE_RAIL, 0F);   // 轨道
        this.m_21441_(BlockPathTypes.DANGER_FIRE, 0F);
        this.m_21441_(BlockPathTypes.DAMAGE_FIRE, 0F);
        // The definitions come from client-only animation classes, so they are set only when
        // FMLLoader reports the client distribution.
        if (FMLLoader.getDist().isClient()) {
            IDLE.setDefinition(PurgatoriteFlowerAnimation.IDLE);
            BITE_LEFT.setDefinition(PurgatoriteFlowerSkillAnimation.BITE_LEFT);
            BITE_RIGHT.setDefinition(PurgatoriteFlowerSkillAnimation.BITE_RIGHT);
            SHOOT_FIREBALL.setDefinition(PurgatoriteFlowerSkillAnimation.SHOOT_FIREBALL);
            BITE_CATCH.setDefinition(PurgatoriteFlowerSkillAnimation.BITE_CATCH);
            CATCH_SUCCESS.setDefinition(PurgatoriteFlowerSkillAnimation.BITE_SUCCESS);
            P2PETAL.setDefinition(PurgatoriteFlowerAnimation.PHASE2_PETAL);
        }
        // The cast requires m_7003_(true) to return a VzlingServerBossEvent; the bar is white with
        // the progress overlay.
        this.bossEvent = (VzlingServerBossEvent) new VzlingServerBossEvent(this, m_5446_(), BossEvent.BossBarColor.WHITE, BossEvent.BossBarOverlay.PROGRESS).m_7003_(true);
        // Only instances in a client level are added to ClientEvent.BOSSES.
        if (world.f_46443_) {
            ClientEvent.BOSSES.add(this);
        }
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public void m_7378_(@NotNull CompoundTag tag) {
        super.m_7378_(tag);
        // After saved data loads, the bar takes this entity's m_20148_ as its id and m_7755_ as
        // its name.
        this.bossEvent.setId(this.m_20148_());
        this.bossEvent.m_6456_(this.m_7755_());
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Progress is the ratio m_21223_() / m_21233_(); values 450 and 600 give 0.75.
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
        // Below phase 2, m_20256_ gets Vec3.f_82478_ here and again at the end of m_8119_, so both
        // update paths apply it.
        if (getPhase() < 2) {
            this.m_20256_(Vec3.f_82478_);
        }
        // The flag is re-set on every call from the current phase, so leaving phase 3 turns it
        // back to false even though updatePhase only ever sets it to true.
        if (getPhase() == 3)
            this.m_20242_(true);
        else this.m_20242_(false);
        // Server side only, and only while alive, not m_21525_ and without a m_5448_ target.
        // waitTick is reset to 0 whenever a target is present, so once 600 counted calls have
        // passed without one, m_5634_(5.0F) runs on every 20th f_19797_ until a target appears.
        // That is 15.0F per 60 ticks.
        if (!this.m_9236_().f_46443_ && !this.m_21525_() && this.m_6084_() && this.m_5448_() == null) {
            if (this.waitTick < 600) {
                this.waitTick++;
            } else {
                if (this.f_19797_ % 20 == 0) {
                    this.m_5634_(5.0F);
                }
            }
        } else if (this.m_5448_() != null) {
            // This branch also runs on the client or while m_21525_ is true, so a target resets
            // the wait count on either side.
            this.waitTick = 0;
        }
    }

    @Override
    public void m_6457_(@NotNull ServerPlayer player) {
        super.m_6457_(player);
        // After super, the player goes to the bar through m_6543_ here and through m_6539_ in
        // m_6452_.
        this.bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(@NotNull ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    /**
     * The struggle count restarts at 0 on every call, so calling again with the same target gives
     * it eight fresh struggles.
     */
    public void startCatchEscape(UUID targetId) {
        this.escapeTarget = targetId;
        this.escapeStruggles = 0;
        this.escapeActive = true;
    }

    /**
     * Clears all three escape fields; m_8119_ calls it when the target is missing or not alive, is
     * 16 or more away, or reaches its eighth struggle.
     */
    public void stopCatchEscape() {
        this.escapeTarget = null;
        this.escapeStruggles = 0;
        this.escapeActive = false;
    }

    public boolean isCatchEscapeActive() {
        return this.escapeActive;
    }

    @Override
    public void m_8119_() {
        // Runs before super.m_8119_, only on the server, while a capture is active and this entity
        // is m_6084_ and not m_21525_.
        if (!this.m_9236_().f_46443_ && escapeActive && escapeTarget != null && m_6084_() && !m_21525_()) {
            // A level that is not a ServerLevel, or an id that does not resolve, gives null, which
            // reaches the else branch and ends the capture.
            Entity escTarget = this.m_9236_() instanceof ServerLevel s ? s.m_8791_(escapeTarget) : null;
            if (escTarget instanceof LivingEntity target && target.m_6084_()) {
                // While the target is inside m_20363_ nothing changes and the count is kept; each
                // tick outside adds one struggle. For example, with eight such ticks within range,
                // the first seven re-mount it with m_7998_(this, true) and the eighth ends the
                // capture and gives this boss VERTIGO for 20 ticks at amplifier 0.
                if (!this.m_20363_(target)) {
                    // At a distance of 16 or more the capture is dropped instead of the target
                    // being pulled back.
                    if (this.m_20270_(target) < 16.0) {
                        this.escapeStruggles++;
                        if (this.escapeStruggles >= 8) {
                            stopCatchEscape();
                            EntityUtil.forceAddEffect(this, new MobEffectInstance(MobEffectInit.VERTIGO.get(), 20, 0, false, false));
                        } else {
                            target.m_7998_(this, true);
                            target.m_20260_(false);
                        }
                    } else {
                        stopCatchEscape();
                    }
                }
            } else {
                stopCatchEscape();
            }
        }
        super.m_8119_();
        // Only the first entry of m_20197_ is passed to m_7332_, and only after super.m_8119_ has
        // run.
        if (!this.m_20197_().isEmpty()) {
            this.m_7332_(this.m_20197_().get(0));
        }
        // While a skill is active and a target exists, instantLook is applied on every tick after
        // super.m_8119_.
        if (this.isUsingSkill() && this.m_5448_() != null) {
            instantLook(this, this.m_5448_().m_20182_());
        }
        // P2PETAL plays only in phase 2 and is stopped in every other phase, while IDLE is
        // requested on every tick in every phase.
        if (getPhase() == 2) {
            playAnimationIfStopped(this, P2PETAL);
        } else {
            stopAnimation(this, P2PETAL);
        }
        playAnimationIfStopped(this, IDLE);
        if (getPhase() < 2) {
            this.m_20256_(Vec3.f_82478_);
        } else if (getPhase() == 3 && !this.m_9236_().f_46443_ && this.m_6084_() && !this.m_21525_()) {
            updateFlight();
        }
    }

    /**
     * m_21573_().m_26573_() and three setters with 0.0F run first, and then m_20256_ receives a
     * vector computed straight toward the target.
     */
    private void updateFlight() {
        this.m_21573_().m_26573_();
        this.m_21564_(0.0F);
        this.m_21570_(0.0F);
        this.m_21567_(0.0F);
        LivingEntity target = this.m_5448_();
        if (target == null || this.isUsingSkill()) {
            // Without a target or during a skill, the current m_20184_ is scaled by 0.7 on each
            // call, so 0.4 becomes 0.28 and then 0.196, falling toward zero.
            this.m_20256_(this.m_20184_().m_82490_(0.7));
            return;
        }
        // The aim point sits 0.6 above the target's m_146892_.
        Vec3 aim = target.m_146892_().m_82520_(0.0, 0.6, 0.0);
        Vec3 to = aim.m_82546_(this.m_20182_());
        double dist = to.m_82553_();
        // Within 0.25 of the aim point the vector is set to Vec3.f_82478_ rather than scaled.
        if (dist <= 0.25) {
            this.m_20256_(Vec3.f_82478_);
            return;
        }
        // Speed is the f_22280_ attribute capped by the remaining distance: with the 0.4 set in
        // createAttributes, a distance of 10 gives 0.4 along the unit vector, and a distance of
        // 0.3 gives 0.3.
        double speed = Math.min(this.m_21133_(Attributes.f_22280_), dist);
        this.m_20256_(to.m_82541_().m_82490_(speed));
    }

    public float getSkillBlendStartAge() {
        return skillBlendStartAge;
    }

    public float getSkillBlendTarget() {
        return skillBlendTarget;
    }

    /**
     * Gives a Mob's look control 360F limits on both axes, aims the EYES anchor at pos with
     * m_7618_, and then copies the resulting m_146908_ into f_20883_ through f_20886_ so all four
     * match it; being static, it takes any LivingEntity.
     */
    public static void instantLook(LivingEntity entity, Vec3 pos) {
        if (entity instanceof Mob mob) {
            mob.m_21563_().m_24950_(pos.f_82479_, pos.f_82480_, pos.f_82481_, 360F, 360F);
        }
        entity.m_7618_(EntityAnchorArgument.Anchor.EYES, pos);
        entity.f_20883_ = entity.m_146908_();
        entity.f_20884_ = entity.m_146908_();
        entity.f_20885_ = entity.m_146908_();
        entity.f_20886_ = entity.m_146908_();
    }

    @Override
    public @NotNull SoundEvent m_5592_() {
        return SoundEvents.f_215779_;
    }

    @Override
    public void updatePhase() {
        // Only sets m_20242_ to true for phase 3; setting it back to false in other phases is left
        // to m_8107_.
        if (getPhase() == 3) {
            this.m_20242_(true);
        }
    }

    @Override
    public void spawn() {

    }

    @Override
    public boolean hasSpawnProcess() {
        return false;
    }

    @Override
    public void m_6677_(@NotNull DamageSource damageSource) {
        // The damage source is ignored: m_21551_ runs, then two sounds play at m_6121_ volume with
        // pitches from Mth.m_216267_ using bounds 0.5F to 0.7F and 1.0F to 0.8F.
        this.m_21551_();
        this.m_5496_(SoundEvents.f_12032_, this.m_6121_(), Mth.m_216267_(this.m_217043_(), 0.5F, 0.7F));
        this.m_5496_(ModSoundEvent.METAL_HIT.get(), this.m_6121_(), Mth.m_216267_(this.m_217043_(), 1.0F, 0.8F));
    }

    @Override
    public int getDamageTime() {
        return 30;
    }

    @Override
    public float getDamageMap() {
        return 35F;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from Monster.m_33035_ and overrides seven attributes; the 0.4 for f_22280_ is the
        // per-tick cap that updateFlight reads.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 600)
                .m_22268_(Attributes.f_22281_, 10)
                .m_22268_(Attributes.f_22284_, 7.5)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22277_, 1024)
                .m_22268_(Attributes.f_22278_, 10)
                .m_22268_(Attributes.f_22280_, 0.4D); // Fly speed
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // In phase 3 the size from super goes through m_20388_(0.3F); because the phase is read on
        // each call, a new phase takes effect only when this method is next called.
        if (getPhase() == 3) {
            return super.m_6972_(pose).m_20388_(0.3F);
        } else {
            return super.m_6972_(pose);
        }
    }

    @Override
    public void m_6210_() {
        // The coordinates read before super.m_6210_ are passed back to m_6034_ afterward, so the
        // call ends with the same x, y and z values it started with.
        double d = this.m_20185_();
        double e = this.m_20186_();
        double f = this.m_20189_();
        super.m_6210_();
        this.m_6034_(d, e, f);
    }

    @Override
    protected @NotNull PathNavigation m_6037_(@NotNull Level p_21480_) {
        // The navigator type is fixed by the phase at the moment m_6037_ is called: phase 3 gets a
        // FlyingPathNavigation whose m_6342_ accepts every BlockPos, and other phases get
        // VzlingPathNavigateGround.
        if (getPhase() == 3) {
            FlyingPathNavigation navigator = new FlyingPathNavigation(this, p_21480_) {
                public boolean m_6342_(BlockPos p_26522_) {
                    return true;
                }

                @Override
                public void m_7638_() {
                    // super.m_7638_() runs only on every 20th f_26498_, or when m_26571_() is
                    // true. It counts f_26498_ itself, so the skipped ticks count it here.
                    if (this.f_26498_ % 20 == 0) {
                        super.m_7638_();
                    } else if (this.m_26571_()) {
                        super.m_7638_();
                    } else {
                        this.f_26498_++;
                    }
                }
            };
            navigator.m_26440_(false);
            navigator.m_7008_(true);
            navigator.m_26443_(true);
            return navigator;
        } else {
            return new VzlingPathNavigateGround(this, p_21480_);
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // When m_7639_ returns null, both entity checks are skipped and only the tag check
        // applies.
        Entity direct = source.m_7639_();
        if (source.m_269533_(DamageTypeTags.f_268549_)
                || source.m_269533_(DamageTypeTags.f_268745_)
                || source.m_269533_(DamageTypeTags.f_268419_)
                || source.m_269533_(DamageTypeTags.f_268415_)) {
            return false;
        }
        if (direct instanceof LivingEntity livingAttacker) {
            if (livingAttacker instanceof SoulSkeletonEntity skeletonEntity) {
                LivingEntity owner = skeletonEntity.getOwner();
                // Ownership is compared by UUID, so a skeleton owned by a different boss instance
                // can still damage this one.
                if (owner != null && owner.m_20148_().equals(this.m_20148_())) {
                    return false;
                }
            }
        }
        if (direct != null && this.m_20197_().contains(direct)) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    protected void m_19956_(Entity pPassenger, Entity.@NotNull MoveFunction pCallback) {
        // Only entries for which m_20363_ holds are moved, to a point 1.5 above m_20182_ offset by
        // 2.5 through VecUtil.offsetForward with f_20883_ and 0.0F.
        if (!this.m_20363_(pPassenger)) return;
        Vec3 targetPos = VecUtil.offsetForward(this.m_20182_().m_82520_(0, 1.5, 0), 0.0F, this.f_20883_, 2.5);
        pCallback.m_20372_(pPassenger, targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_);
    }

    /**
     * Acts only on the server, only when m_20197_ is empty, the target is not m_20159_ and the
     * target is within 8; it does not call startCatchEscape.
     */
    public void HoldAttack(LivingEntity target) {
        if (this.m_9236_().f_46443_)
            return;
        if (target == null)
            return;
        if (this.m_20197_().isEmpty() && !target.m_20159_()) {
            if (this.m_20270_(target) > 8F)
                return;
            // m_20260_(false) runs before m_7998_(this, true), and everything after depends on
            // that mount call returning true.
            target.m_20260_(false);
            if (target.m_7998_(this, true)) {
                // Players keep their state; other targets have m_6703_ and m_21335_ cleared, and a
                // Mob also loses its m_6710_ target and has m_26573_ called on its navigation.
                if (!(target instanceof Player)) {
                    target.m_6703_(null);
                    target.m_21335_(null);
                    if (target instanceof Mob mob) {
                        mob.m_6710_(null);
                        mob.m_21573_().m_26573_();
                    }
                }
                // The camera message with false goes to every client tracking the target and to
                // the target itself.
                SyteRoMod.NETWORK_WRAPPER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> target), new MessageEntityCamera(target.m_19879_(), false));
            }
        }
    }

    @Override
    protected void m_8099_() {
        // FreezeGoal at priority 0 holds while isSpawned() is false, and the FloatGoal can start
        // only in phase 2.
        this.f_21345_.m_25352_(0, new FreezeGoal(() -> !this.isSpawned()));
        this.f_21345_.m_25352_(1, new FloatGoal(this) {
            @Override
            public boolean m_8036_() {
                return super.m_8036_() && getPhase() == 2;
            }
        });
        this.f_21345_.m_25352_(2, new EmptyMeleeAttackGoal(this, 1.0D, false));
        this.f_21345_.m_25352_(3, new LookAtTargetGoal(this));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Mob.class, 8.0F));
        // Targeting tries HurtByTargetGoal first, then the nearest Player.
        this.f_21346_.m_25352_(0, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, false));
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    @Override
    protected void m_7355_(@NotNull BlockPos pPos, @NotNull BlockState pState) {
    }

    /**
     * Built during field initialization with this entity; four of the six entries are
     * LeftBiteSkill.
     */
    private final SkillManager<PurgatoriteFlowerEntity> skillManager = new SkillManager<>(this, List.of(
            new LeftBiteSkill(),
            new RightBiteSkill(),
            new CatchSkill(),
            new LeftBiteSkill(),
            new LeftBiteSkill(),
            new LeftBiteSkill()
    ));

    @Override
    public SkillManager<? extends ISkillEntity> getSkillManager() {
        return skillManager;
    }

    /**
     * Stops only the five skill handles, leaving IDLE and P2PETAL running, so the next skill
     * animation does not overlap an earlier one.
     */
    private void stopAllAnimStates() {
        stopAnimation(this, BITE_LEFT);
        stopAnimation(this, BITE_RIGHT);
        stopAnimation(this, SHOOT_FIREBALL);
        stopAnimation(this, BITE_CATCH);
        stopAnimation(this, CATCH_SUCCESS);
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> pKey) {
        // On both sides, a USING_SKILL change first updates the blend fields on a client level,
        // with 1 on start and 0 on end at the current f_19797_. When a skill starts, every skill
        // animation stops before the one for getSkillType() plays: 0 is BITE_LEFT, 1 is
        // BITE_RIGHT, 2 is BITE_CATCH, and any other value plays none. super.m_7350_ runs last.
        if (pKey.equals(USING_SKILL)) {
            if (this.m_9236_() != null && this.m_9236_().f_46443_) {
                this.skillBlendTarget = this.isUsingSkill() ? 1F : 0F;
                this.skillBlendStartAge = this.f_19797_;
            }
            if (this.isUsingSkill()) {
                stopAllAnimStates();
                switch (this.getSkillType()) {
                    case 0 -> {
                        playAnimation(this, BITE_LEFT);
                    }
                    case 1 -> {
                        playAnimation(this, BITE_RIGHT);
                    }
                    case 2 -> {
                        playAnimation(this, BITE_CATCH);
                    }
                }
            }
        }
        super.m_7350_(pKey);
    }

    @Override
    public List<Integer> getSkillPool() {
        return getPhase() > 1 ? List.of(0, 1, 2) : List.of(0, 1, 2);
    }
}
