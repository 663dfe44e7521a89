/*
 * Defines a boss mob that fights with a held mace or greatsword, runs its attacks through a
 * SkillManager, and ends either by dying or by retiring after a player offers it one of two items.
 * Each tick, m_8119_ drives the held-weapon animations, the facing lock during smash and the timed
 * retire sequence. updatePhase runs a separate timed change to phase 2 once m_21223_() reaches
 * half of m_21233_(). The synced values RETIRING and OFFERED_ITEM, the flags updatePhase and
 * updateRetire, and the counters phaseTick and retireTick are shared by these paths, the damage
 * handler, the goal list and the offer methods. Both endings finish alike: a chest filled from a
 * loot table is placed at the mob's position and the entity is removed.
 */
package com.sytero.mod.entity;

import com.sytero.mod.client.animation.molen.AncientMolenAnimation;
import com.sytero.mod.client.animation.molen.AncientMolenLegacyAnimation;
import com.sytero.mod.client.animation.molen.AncientMolenSkillsAnimation;
import com.sytero.mod.client.event.ClientEvent;
import com.sytero.mod.config.SyteRoConfig;
import com.sytero.mod.entity.lib.LivingEntitySquashAccessor;
import com.sytero.mod.entity.skill.molen.DoubleAttackSkill;
import com.sytero.mod.entity.skill.molen.SmashSkill;
import com.sytero.mod.entity.skill.molen.SpinSkill;
import com.sytero.mod.entity.skill.molen.SummonSkill;
import com.sytero.mod.entity.skill.molen.SwingSkill;
import com.sytero.mod.init.ModItem;

import java.util.List;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.FMLLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import vzling.lib.animation.VzlingAnimation;
import vzling.lib.entity.BossEntity;
import vzling.lib.entity.ISkillEntity;
import vzling.lib.entity.VzlingFallingBlockEntity;
import vzling.lib.entity.ai.VzlingPathNavigateGround;
import vzling.lib.entity.boss_event.VzlingServerBossEvent;
import vzling.lib.entity.goal.EmptyMeleeAttackGoal;
import vzling.lib.entity.goal.FreezeGoal;
import vzling.lib.entity.goal.LookAtTargetGoal;
import vzling.lib.entity.skill.SkillManager;
import vzling.lib.init.MobEffectInit;
import vzling.lib.util.CameraUtil;
import vzling.lib.util.EntityUtil;
import vzling.lib.util.MiscUtil;
import vzling.lib.util.ParticleUtil;
import vzling.lib.util.VecUtil;

public class AncientMolenEntity extends BossEntity {
    /**
     * Synced flag set by m_7111_ after an accepted offer; it is saved under Retiring, and while it
     * is true m_6469_ rejects every hit and the FreezeGoal condition holds.
     */
    public static final EntityDataAccessor<Boolean> RETIRING = SynchedEntityData.m_135353_(AncientMolenEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Synced offer code, one of OFFER_NONE, OFFER_DIAMOND or OFFER_IRON; any value other than
     * OFFER_NONE blocks further offers, and at retireTick 65 it decides both the weapon drop and
     * which loot table fills the chest.
     */
    public static final EntityDataAccessor<Integer> OFFERED_ITEM = SynchedEntityData.m_135353_(AncientMolenEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Counts up only while updateRetire is set. updateRetire is neither synced nor saved; a load
     * sets it again from Retiring or the offered item, and the sequence restarts at tick 0.
     */
    public int retireTick = 0;
    /**
     * Makes each m_8119_ call cancel skills and advance retireTick; nothing in this class clears
     * it, because the sequence ends with removal.
     */
    public boolean updateRetire = false;
    /**
     * Offer codes stored in OFFERED_ITEM: acceptOffer sets OFFER_DIAMOND for MOLEN_TOKEN and
     * OFFER_IRON for ANCIENT_RELIC.
     */
    private static final int OFFER_NONE = 0;
    private static final int OFFER_DIAMOND = 1;
    private static final int OFFER_IRON = 2;
    /**
     * Animation handles exist on both sides; their definitions are attached only in the
     * constructor's client branch.
     */
    public final VzlingAnimation IDLE = new VzlingAnimation(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_idle"));
    public final VzlingAnimation HOLD_MACE = new VzlingAnimation(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_hold_mace"));
    public final VzlingAnimation TAKE = new VzlingAnimation(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_take"));
    public final VzlingAnimation BACK = new VzlingAnimation(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_back"));
    /**
     * Phase 2 variants; the constructor picks the legacy or current definitions for these three
     * from SyteRoConfig.LEGACY_MODEL.
     */
    public final VzlingAnimation P2HOLD_MACE = new VzlingAnimation(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_hold_mace_p2"));
    public final VzlingAnimation P2TAKE = new VzlingAnimation(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_take_p2"));
    public final VzlingAnimation P2BACK = new VzlingAnimation(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_back_p2"));
    public final VzlingAnimation SMASH = new VzlingAnimation(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_smash"));
    public final VzlingAnimation DOUBLE_ATTACK = new VzlingAnimation(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_double_attack"));
    public final VzlingAnimation SWING = new VzlingAnimation(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_swing"));
    public final VzlingAnimation HEART_IDLE = new VzlingAnimation(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_heart_idle"));
    public final VzlingAnimation BLOCK = new VzlingAnimation(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_block"));
    public final VzlingAnimation PHASE = new VzlingAnimation(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_phase"));
    public final VzlingAnimation SUMMON = new VzlingAnimation(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_summon"));
    public final VzlingAnimation SPIN = new VzlingAnimation(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_spin"));
    public final VzlingAnimation DEAD = new VzlingAnimation(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_dead"));
    /**
     * Ticks spent without a target, capped at 600 and reset to 0 whenever a target exists; m_8107_
     * uses it to start the fast heal.
     */
    private int waitTick;
    private final VzlingServerBossEvent bossEvent;
    /**
     * Facing lock for the smash skill in m_8119_: lockActive marks that lockYaw has already been
     * captured for the current lock.
     */
    private boolean lockActive;
    private float lockYaw;
    /**
     * The first five entries appear in the same order as skill types 0 to 4 in the m_7350_ switch,
     * and getSkillPool returns type numbers from that same range.
     */
    private final SkillManager<AncientMolenEntity> skillManager = new SkillManager<>(this, List.of(
            new SmashSkill(),
            new DoubleAttackSkill(),
            new SwingSkill(),
            new SummonSkill(),
            new SpinSkill(),
            new SmashSkill(),
            new SmashSkill(),
            new SmashSkill()
    ));



    public AncientMolenEntity(EntityType<AncientMolenEntity> type, Level world) {
        super(type, world);
        this.m_21441_(BlockPathTypes.UNPASSABLE_RAIL, 0.0f);
        this.m_21441_(BlockPathTypes.DANGER_FIRE, 0.0f);
        this.m_21441_(BlockPathTypes.DAMAGE_FIRE, 0.0f);

        // The gate is the loaded distribution, not the level side, so every entity created under a
        // client distribution gets the definitions.
        if (FMLLoader.getDist().isClient()) {
            IDLE.setDefinition(AncientMolenAnimation.IDLE);
            PHASE.setDefinition(AncientMolenAnimation.PHASE2);
            DEAD.setDefinition(AncientMolenAnimation.DEAD);
            HEART_IDLE.setDefinition(AncientMolenAnimation.HEART_IDLE);
            HOLD_MACE.setDefinition(AncientMolenAnimation.HOLD_MACE);
            // Read once at construction, so a later change to LEGACY_MODEL does not rebind these
            // three definitions on existing entities, although m_8119_ and updatePhase read the
            // option on every call.
            if (SyteRoConfig.LEGACY_MODEL.get()) {
                P2HOLD_MACE.setDefinition(AncientMolenLegacyAnimation.HOLD_MACE_PHASE2);
                P2TAKE.setDefinition(AncientMolenLegacyAnimation.P2TAKE);
                P2BACK.setDefinition(AncientMolenLegacyAnimation.P2BACK);
            } else {
                P2HOLD_MACE.setDefinition(AncientMolenAnimation.HOLD_MACE_PHASE2);
                P2TAKE.setDefinition(AncientMolenAnimation.P2TAKE);
                P2BACK.setDefinition(AncientMolenAnimation.P2BACK);
            }
            BLOCK.setDefinition(AncientMolenAnimation.BLOCK);
            TAKE.setDefinition(AncientMolenAnimation.TAKE);
            BACK.setDefinition(AncientMolenAnimation.BACK);
            SMASH.setDefinition(AncientMolenSkillsAnimation.SMASH);
            SUMMON.setDefinition(AncientMolenSkillsAnimation.SUMMON);
            DOUBLE_ATTACK.setDefinition(AncientMolenSkillsAnimation.DOUBLE_ATTACK);
            SWING.setDefinition(AncientMolenSkillsAnimation.SWING);
            SPIN.setDefinition(AncientMolenSkillsAnimation.SPIN);
        }

        // Boss bar with WHITE colour and PROGRESS overlay; m_7378_ later rebinds its id and name,
        // and m_8107_ keeps its progress current.
        this.bossEvent = (VzlingServerBossEvent)(Object)new VzlingServerBossEvent(this, this.m_5446_(), BossEvent.BossBarColor.WHITE, BossEvent.BossBarOverlay.PROGRESS).m_7003_(true);

        // When the level has f_46443_ set, the entity also registers itself in ClientEvent.BOSSES.
        if (world.f_46443_)
            ClientEvent.BOSSES.add(this);
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor levelAccessor, @NotNull DifficultyInstance instance, @NotNull MobSpawnType spawnType, @Nullable SpawnGroupData groupData, @Nullable CompoundTag tag) {
        // An even random boolean from f_19796_ picks the main-hand weapon, MOLEN_MACE or
        // MOLEN_GREATSWORD, before the call is handed on to the superclass.
        if(this.f_19796_.m_188499_())
            this.m_21008_(InteractionHand.MAIN_HAND, ModItem.MOLEN_MACE.get().m_7968_());
        else
            this.m_21008_(InteractionHand.MAIN_HAND, ModItem.MOLEN_GREATSWORD.get().m_7968_());

        return super.m_6518_(levelAccessor, instance, spawnType, groupData, tag);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defaults are not retiring and OFFER_NONE; both values must be defined here before
        // m_7380_, m_7378_ or any getter reads them.
        this.f_19804_.m_135372_(RETIRING, false);
        this.f_19804_.m_135372_(OFFERED_ITEM, OFFER_NONE);
    }

    @Override
    public void m_7380_(@NotNull CompoundTag tag) {
        super.m_7380_(tag);
        // Both synced values are stored so a reload can resume retiring; retireTick and phaseTick
        // are not written, so timed sequences restart after a load.
        tag.m_128379_("Retiring", this.isRetiring());
        tag.m_128405_("OfferedItem", this.getOfferedItem());
    }

    @Override
    public void m_7378_(@NotNull CompoundTag tag) {
        super.m_7378_(tag);

        // The boss bar is rebound to the loaded UUID and name before the two flags are read.
        this.bossEvent.setId(this.m_20148_());
        this.bossEvent.m_6456_(this.m_7755_());
        // Each key is read only if it is present, so a tag without it keeps the defaults from
        // m_8097_.
        if (tag.m_128441_("Retiring"))
            this.setRetiring(tag.m_128471_("Retiring"));
        if (tag.m_128441_("OfferedItem"))
            this.setOfferedItem(tag.m_128451_("OfferedItem"));
        // Either value is enough to resume, so a stored offer without Retiring still runs the
        // retire sequence through to the chest.
        if (this.isRetiring() || this.getOfferedItem() != OFFER_NONE)
            this.updateRetire = true;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();

        // The bar shows the ratio m_21223_()/m_21233_() on both sides; for example, 100 of 200
        // shows half.
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());

        // Healing runs only where f_46443_ is false, m_21525_() is false and m_6084_() holds.
        if (!this.m_9236_().f_46443_ && !this.m_21525_() && this.m_6084_()) {
            // Every 40 ticks below full, phase 2 heals 2.0 when the dimension key equals
            // Level.f_46429_ and 1.5 otherwise, while phase 1 heals 1.5 or 1.0; for example, 2.0
            // every 40 ticks averages 1.0 per 20 ticks.
            if (this.f_19797_ % 40 == 0 && this.m_21223_() < this.m_21233_())
                if(this.getPhase() > 1)
                    this.m_5634_(this.m_9236_().m_46472_() == Level.f_46429_ ? 2.0F : 1.5F);
                else
                    this.m_5634_(this.m_9236_().m_46472_() == Level.f_46429_ ? 1.5F : 1.0F);

            // Idle without a target: heal quickly after a grace period
            if (this.m_5448_() == null) {
                // After 600 ticks without a target, an extra 5.0 heal fires on each tick count
                // divisible by 20, on top of the slow rate above.
                if (this.waitTick < 600)
                    this.waitTick++;
                else if (this.f_19797_ % 20 == 0)
                    this.m_5634_(5.0F);
            } else {
                // Any target resets the grace period, so the fast heal only returns after another
                // 600 ticks without one.
                this.waitTick = 0;
            }
        }
    }

    @Override
    public void m_6457_(@NotNull ServerPlayer player) {
        super.m_6457_(player);
        // Each player passed here joins the boss bar, and the m_6452_ override below takes them
        // off it again.
        this.bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(@NotNull ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (this.isUsingSkill()) {
            // Smash keeps its facing once committed; other skills track the target
            if (this.getSkillType() == 0 && this.getSkillTick() >= 10) {
                // The yaw is captured once, on the first locked tick (skill tick 10); later ticks
                // reuse it, so a target that moves after that point no longer turns the smash.
                if (!lockActive) {
                    lockActive = true;
                    lockYaw = this.m_146908_();
                }

                // lockYaw is set through m_146922_ and also copied into each of these rotation
                // fields, so no field keeps an older angle that could turn the model.
                this.m_146922_(lockYaw);
                this.f_19859_ = this.lockYaw;
                this.f_20883_ = this.lockYaw;
                this.f_20884_ = this.lockYaw;
                this.f_20885_ = this.lockYaw;
                this.f_20886_ = this.lockYaw;
            } else {
                // Leaving the lock clears lockActive so the next smash captures a fresh yaw; every
                // other skill snaps the mob to the target's position through instantLook on each
                // tick.
                lockActive = false;
                if (this.m_5448_() != null)
                    instantLook(this, this.m_5448_().m_20182_());
            }
        }

        // Ambient particles appear only where f_46443_ holds: one of the first type and two of the
        // second per tick, spread ±1 horizontally and ±0.5 around m_20186_() + 0.5.
        if (this.m_9236_().f_46443_) {
            this.m_9236_().m_7106_(ParticleTypes.f_123745_, this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 2.0D, this.m_20186_() + 0.5D + (this.f_19796_.m_188500_() - 0.5D) * 1.0D, this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 2.0D, 0.0D, 0.05D, 0.0D);
            for (int i = 0; i < 2; i++)
                this.m_9236_().m_7106_(ParticleTypes.f_123746_, this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 2.0D, this.m_20186_() + 0.5D + (this.f_19796_.m_188500_() - 0.5D) * 1.0D, this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 2.0D, 0.0D, 0.1D, 0.0D);
        }

        // The idle and heart-idle loops are restarted whenever they have stopped, so they run
        // underneath every other animation.
        playAnimationIfStopped(this, IDLE);
        playAnimationIfStopped(this, HEART_IDLE);

        // Duration of the skill the manager currently holds; it times the hold pose and the weapon
        // take-back below.
        int duration = this.getSkillManager().getSkill().getDuration();

        // With LEGACY_MODEL set, hold, take and back resolve to the P2 variants even in phase 1.
        boolean legacy = SyteRoConfig.LEGACY_MODEL.get();
        VzlingAnimation hold = legacy ? P2HOLD_MACE : HOLD_MACE;
        VzlingAnimation take = legacy ? P2TAKE : TAKE;
        VzlingAnimation back = legacy ? P2BACK : BACK;

        // The hold pose needs a non-empty main hand, no phase change, no retire, and either no
        // running skill or one that has reached its duration; in phase above 1 it is always
        // P2HOLD_MACE.
        if (!this.m_21205_().m_41619_()) {
            if (!this.updatePhase && !this.updateRetire && (!this.isUsingSkill() || this.getSkillTick() >= duration)) {
                if(this.getPhase() > 1) {
                    playAnimationIfStopped(this, P2HOLD_MACE);
                }
                else {
                    playAnimationIfStopped(this, hold);
                }
            } else {
                stopAnimation(this, hold);
            }
        } else {
            stopAnimation(this, hold);
        }

        // Weapon hand-off during a skill: take starts on skill tick 1 through an animation packet,
        // back starts 10 ticks before the duration ends and stops at the duration; with a duration
        // of 40, back plays from tick 30 to tick 40.
        if (this.isUsingSkill() && !this.m_21205_().m_41619_()) {
            if (this.getSkillTick() == 1)
                if (this.getPhase() > 1)
                    MiscUtil.sendAnimationPacket(this.m_9236_(), 0, this.m_19879_(), P2TAKE.getId());
                else
                    MiscUtil.sendAnimationPacket(this.m_9236_(), 0, this.m_19879_(), take.getId());

            if (duration - this.getSkillTick() == 10)
                if (this.getPhase() > 1)
                    playAnimationIfStopped(this, P2BACK);
                else
                    playAnimationIfStopped(this, back);

            if (this.getSkillTick() >= duration)
                if (this.getPhase() > 1)
                    stopAnimation(this, P2BACK);
                else
                    stopAnimation(this, back);
        }

        // Retire sequence, one step per call. Skills are cancelled on every tick so none resumes
        // midway; tick 1 starts SUMMON, tick 25 slams the ground, and tick 65 places the chest and
        // removes the mob.
        if (this.updateRetire) {
            this.setUsingSkill(false);
            this.setSkillTick(0);

            // retireTick is still 0 on the first call and is only incremented at the end, so this
            // fires on the second call of the sequence.
            if (this.retireTick == 1) {
                stopAllAnimStates();
                playAnimationIfStopped(this, SUMMON);
            }

            if (this.retireTick == 25) {
                // Targets the block one step ahead along the body yaw f_20883_ and one block down;
                // the particles use the same forward point raised by 0.25.
                BlockPos blockPosition = BlockPos.m_274446_(VecUtil.offsetForward(this.m_20182_().m_82520_(0.0D, -1.0D, 0.0D), 0.0F, this.f_20883_, 1.0D));
                Vec3 position = VecUtil.offsetForward(this.m_20182_().m_82520_(0.0D, 0.25D, 0.0D), 0.0F, this.f_20883_, 1.0D);

                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12513_, SoundSource.HOSTILE, 3.0F, 0.8F);
                // Each of the 25 positions in the 5 by 5 square has a 75% chance to launch a
                // falling copy of its state with up to 0.45 upward speed, about 19 blocks on
                // average; no entities are searched or hit here.
                for (BlockPos pos : BlockPos.m_121940_(blockPosition.m_121955_(new Vec3i(-2, 0, -2)), blockPosition.m_121955_(new Vec3i(2, 0, 2)))) {
                    if (this.m_217043_().m_188501_() < 0.75D) {
                        BlockState state = this.m_9236_().m_8055_(pos);
                        VzlingFallingBlockEntity blockEntity = new VzlingFallingBlockEntity(this.m_9236_(), pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, state);
                        blockEntity.m_20334_(0.0D, this.m_217043_().m_188501_() * 0.45D, 0.0D);
                        this.m_9236_().m_7967_(blockEntity);
                    }
                }

                CameraUtil.sendCameraShakePacket(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 16.0D, 1.0F, 5);

                // Particles are sent through ServerLevel so clients receive them; 40 more leave in
                // random horizontal directions at speed 0.3.
                if (this.m_9236_() instanceof ServerLevel slevel) {
                    slevel.m_8767_(ParticleUtil.createHorizontalRippleData(6.0F), position.m_7096_(), position.m_7098_(), position.m_7094_(), 0, 0.0D, 0.0D, 0.0D, 1.0D);
                    for (int i = 0; i < 40; i++) {
                        double angle = this.m_217043_().m_188500_() * Math.PI * 2.0D;
                        slevel.m_8767_(ParticleTypes.f_123746_, position.m_7096_(), position.m_7098_() + 0.5D, position.m_7094_(), 0, Math.cos(angle) * 0.3D, 0.1D, Math.sin(angle) * 0.3D, 1.0D);
                    }
                }
            }

            // Runs once at tick 65, and only when m_5776_() is false and the entity has not
            // already been removed.
            if (this.retireTick == 65 && !this.m_9236_().m_5776_() && !this.m_213877_()) {
                this.m_9236_().m_7605_(this, (byte)60);
                // Only OFFER_DIAMOND drops the held weapon, as an item entity 1.5 above the mob
                // with zero motion; OFFER_IRON gets no weapon.
                if (this.getOfferedItem() == OFFER_DIAMOND && !this.m_21205_().m_41619_()) {
                    ItemStack mainHandItem = this.m_21205_().m_41777_();
                    ItemEntity itemEntity = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_() + 1.5D, this.m_20189_(), mainHandItem);
                    itemEntity.m_146915_(true);
                    itemEntity.m_20242_(true);
                    itemEntity.m_20334_(0.0D, 0.0D, 0.0D);
                    itemEntity.m_32010_(40);
                    this.m_9236_().m_7967_(itemEntity);
                }

                if (this.m_9236_() instanceof ServerLevel slevel) {
                    slevel.m_8767_(ParticleUtil.createHorizontalRippleData(6.0F), this.m_20185_(), this.m_20186_() + 0.25D, this.m_20189_(), 0, 0.0D, 0.0D, 0.0D, 1.0D);
                }
                // The chest goes at the entity's block position, or at the position from m_7494_
                // when m_60795_() is false there, facing along m_6350_().
                BlockPos blockPos = this.m_20183_();
                BlockPos chestPos = blockPos;
                if(!this.m_9236_().m_8055_(chestPos).m_60795_()) {
                    chestPos = blockPos.m_7494_();
                }
                this.m_9236_().m_7731_(chestPos, Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, this.m_6350_()), 3);
                BlockEntity blockEntity = this.m_9236_().m_7702_(chestPos);
                // OFFER_DIAMOND fills the chest from molen_treasure_rich and any other code from
                // molen_treasure_few, seeded with a long drawn from f_19796_.
                if (blockEntity instanceof ChestBlockEntity chestBlockEntity) {
                    if (getOfferedItem() == OFFER_DIAMOND) {
                        chestBlockEntity.m_59626_(ResourceLocation.fromNamespaceAndPath("anka_mobs", "chests/molen_treasure_rich"), this.f_19796_.m_188505_());
                    } else {
                        chestBlockEntity.m_59626_(ResourceLocation.fromNamespaceAndPath("anka_mobs", "chests/molen_treasure_few"), this.f_19796_.m_188505_());
                    }
                }
                this.m_142687_(Entity.RemovalReason.KILLED);
            }

            this.retireTick++;
        }
    }

    /**
     * Turns a living entity fully toward pos in one call. A Mob's look control gets 360-degree
     * limits, the eyes are aimed at pos, and the resulting yaw is copied into f_20883_ through
     * f_20886_ so none of them trails behind.
     */
    public static void instantLook(LivingEntity entity, Vec3 pos) {
        if (entity instanceof Mob mob)
            mob.m_21563_().m_24950_(pos.f_82479_, pos.f_82480_, pos.f_82481_, 360.0F, 360.0F);

        entity.m_7618_(EntityAnchorArgument.Anchor.EYES, pos);
        entity.f_20883_ = entity.m_146908_();
        entity.f_20884_ = entity.m_146908_();
        entity.f_20885_ = entity.m_146908_();
        entity.f_20886_ = entity.m_146908_();
    }

    @Override
    public boolean shouldPlayAnimation(Entity entity, VzlingAnimation animation) {
        // DEAD bypasses both the superclass check and isSpawned, so it can always start; every
        // other animation also needs isSpawned() to be true.
        if (animation == DEAD)
            return true;
        return super.shouldPlayAnimation(entity, animation) && this.isSpawned();
    }

    @NotNull
    public SoundEvent m_5592_() {
        return SoundEvents.f_215779_;
    }

    /**
     * Dead sequence, advanced one step per call through f_20919_. Skills are cancelled on every
     * call. Tick 1 plays sounds and stops rejected animations, tick 25 shakes cameras within 32
     * and fires a particle shell, and from tick 100 the weapon is dropped, a chest placed and the
     * entity removed.
     */
    protected void m_6153_() {
        playAnimationIfStopped(this, DEAD);
        this.setUsingSkill(false);
        this.setSkillTick(0);

        this.f_20919_++;

        if (this.f_20919_ == 1) {
            this.m_5496_(SoundEvents.f_12059_, 3.0F, 0.6F);
            this.m_5496_(SoundEvents.f_215779_, 2.0F, 0.3F);

            // Since DEAD is always allowed, this stops only the animations that
            // shouldPlayAnimation refuses.
            for (VzlingAnimation animation : this.getAnimations())
                if (!shouldPlayAnimation(this, animation))
                    stopAnimation(this, animation);
        }

        if (this.f_20919_ == 25) {
            this.m_5496_(SoundEvents.f_12558_, 3.0F, 0.6F);
            CameraUtil.sendCameraShakePacket(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 32.0D, 1.75F, 85);

            // Particle shell: for inner (i, j) pairs, k jumps from -5 to 4 and then to 5, so only
            // the surface of the 11 by 11 by 11 grid emits. That is 40 full columns of 11 plus 81
            // pairs of 2, 602 particles in all.
            for (float i = -5.0F; i <= 5.0F; i++) {
                for (float j = -5.0F; j <= 5.0F; j++) {
                    for (float k = -5.0F; k <= 5.0F; k++) {
                        // Each offset gets up to ±0.5 of jitter, and dist is about twice its
                        // length plus under 1 of noise, so each velocity is roughly 0.5 long and
                        // points outward; for example, offset (5,0,0) gives dist near 10 to 11 and
                        // a speed of about 0.45 to 0.5.
                        double dx = j + (this.f_19796_.m_188500_() - this.f_19796_.m_188500_()) * 0.5D;
                        double dy = i + (this.f_19796_.m_188500_() - this.f_19796_.m_188500_()) * 0.5D;
                        double dz = k + (this.f_19796_.m_188500_() - this.f_19796_.m_188500_()) * 0.5D;
                        double dist = Mth.m_14116_((float)(dx * dx + dy * dy + dz * dz)) / 0.5D + this.f_19796_.m_188500_() - this.f_19796_.m_188500_() * 0.05D;
                        this.m_9236_().m_7106_(ParticleTypes.f_123745_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), dx / dist, dy / dist, dz / dist);
                        if (i != -5.0F && i != 5.0F && j != -5.0F && j != 5.0F) k += 9.0F;
                    }
                }
            }
        }

        // From tick 100, where m_5776_() is false and before removal, the held weapon drops
        // whatever the offer state, and the chest is always filled from molen_treasure_general.
        if (this.f_20919_ >= 100 && !this.m_9236_().m_5776_() && !this.m_213877_()) {
            this.m_9236_().m_7605_(this, (byte)60);
            if (!this.m_21205_().m_41619_()) {
                ItemStack mainHandItem = this.m_21205_().m_41777_();
                ItemEntity itemEntity = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_() + 1.5D, this.m_20189_(), mainHandItem);
                itemEntity.m_146915_(true);
                itemEntity.m_20242_(true);
                itemEntity.m_20334_(0.0D, 0.0D, 0.0D);
                itemEntity.m_32010_(40);
                this.m_9236_().m_7967_(itemEntity);
            }

            if (this.m_9236_() instanceof ServerLevel slevel) {
                slevel.m_8767_(ParticleUtil.createHorizontalRippleData(6.0F), this.m_20185_(), this.m_20186_() + 0.25D, this.m_20189_(), 0, 0.0D, 0.0D, 0.0D, 1.0D);
            }
            BlockPos blockPos = this.m_20183_();
            BlockPos chestPos = blockPos;
            if(!this.m_9236_().m_8055_(chestPos).m_60795_()) {
                chestPos = blockPos.m_7494_();
            }
            this.m_9236_().m_7731_(chestPos, Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, this.m_6350_()), 3);
            BlockEntity blockEntity = this.m_9236_().m_7702_(chestPos);
            if (blockEntity instanceof ChestBlockEntity chestBlockEntity) {
                chestBlockEntity.m_59626_(ResourceLocation.fromNamespaceAndPath("anka_mobs", "chests/molen_treasure_general"), this.f_19796_.m_188505_());
            }
            this.m_142687_(Entity.RemovalReason.KILLED);
        }
    }

    @Override
    public void updatePhase() {
        boolean legacy = SyteRoConfig.LEGACY_MODEL.get();
        VzlingAnimation take = legacy ? P2TAKE : TAKE;

        // The change starts once m_21223_() is at or below half of m_21233_() (for example 100 of
        // 200) while the phase is not 2 and isSpawned() holds. After that, updatePhase keeps the
        // condition true even though phase becomes 2 at tick 22, until tick 155 clears it; each
        // call advances phaseTick by one.
        if ((this.m_21223_() <= this.m_21233_() / 2.0F || this.updatePhase) && (this.getPhase() != 2 || this.updatePhase) && this.isSpawned()) {
            // First call only: stops skill and hold animations, plays PHASE, resets phaseTick and
            // sets updatePhase, which also stops the hold pose, blocks offers and meets the
            // FreezeGoal condition.
            if (!this.updatePhase) {
                this.stopAllAnimStates();
                playAnimation(this, PHASE);
                this.phaseTick = 0;
                this.updatePhase = true;

                if(!this.m_21205_().m_41619_()) {
                    playAnimationIfStopped(this, take);
                    playAnimationIfStopped(this, take);
                }

                this.m_5496_(SoundEvents.f_215772_, 2.0F, 0.8F);
            }

            this.phaseTick++;
            // Two bursts, at ticks 22 and 42, each with a camera shake and the same 602-particle
            // shell as the dead sequence; tick 22 also switches to phase 2, reselects the skill
            // type and adds a second shake.
            if (this.phaseTick == 22 || this.phaseTick == 42) {
                if (this.phaseTick == 22) {
                    this.setPhase(2);
                    this.selectSkillType();
                    this.m_5496_(SoundEvents.f_12513_, 3.0F, 0.8F);
                    this.m_5496_(SoundEvents.f_215769_, 3.0F, 0.8F);
                    CameraUtil.sendCameraShakePacket(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 32.0D, 8.0F, 20);
                }
                CameraUtil.sendCameraShakePacket(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 32.0D, 8.0F, 20);

                ParticleOptions particleType = this.phaseTick == 25 ? ParticleTypes.f_123745_ : ParticleTypes.f_123746_;
                for (float i = -5.0F; i <= 5.0F; i++) {
                    for (float j = -5.0F; j <= 5.0F; j++) {
                        for (float k = -5.0F; k <= 5.0F; k++) {
                            double dx = j + (this.f_19796_.m_188500_() - this.f_19796_.m_188500_()) * 0.5D;
                            double dy = i + (this.f_19796_.m_188500_() - this.f_19796_.m_188500_()) * 0.5D;
                            double dz = k + (this.f_19796_.m_188500_() - this.f_19796_.m_188500_()) * 0.5D;
                            double dist = Mth.m_14116_((float)(dx * dx + dy * dy + dz * dz)) / 0.5D + this.f_19796_.m_188500_() - this.f_19796_.m_188500_() * 0.05D;
                            this.m_9236_().m_7106_(particleType, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), dx / dist, dy / dist, dz / dist);
                            if (i != -5.0F && i != 5.0F && j != -5.0F && j != 5.0F) k += 9.0F;
                        }
                    }
                }
            }

            // Tick 90 starts SUMMON, and tick 115 repeats the retire slam at the same forward
            // point, but this time nearby entities are also hit.
            if (this.phaseTick == 90)
                playAnimationIfStopped(this, SUMMON);

            if (this.phaseTick == 115) {
                BlockPos blockPosition = BlockPos.m_274446_(VecUtil.offsetForward(this.m_20182_().m_82520_(0.0D, -1.0D, 0.0D), 0.0F, this.f_20883_, 1.0D));
                Vec3 position = VecUtil.offsetForward(this.m_20182_().m_82520_(0.0D, 0.25D, 0.0D), 0.0F, this.f_20883_, 1.0D);

                // The hit box is the forward point grown by 2.5 on every side, a 5 by 5 by 5 cube.
                // The mob itself and anything m_7307_ matches are skipped; only targets where
                // doForceHurtTarget succeeds get 20 ticks of VERTIGO and, when SQUASH_EFFECT is
                // on, squash for SQUASH_DURATION ticks.
                for (LivingEntity rangeTarget : this.m_9236_().m_6443_(LivingEntity.class, new AABB(position.m_7096_(), position.m_7098_(), position.m_7094_(), position.m_7096_(), position.m_7098_(), position.m_7094_()).m_82400_(2.5D), EntitySelector.f_20406_)) {
                    if (rangeTarget != this && !this.m_7307_(rangeTarget) && EntityUtil.doForceHurtTarget(this, rangeTarget, false, 1.4F, 0.0F)) {
                        EntityUtil.forceAddEffect(rangeTarget, new MobEffectInstance(MobEffectInit.VERTIGO.get(), 20, 0, false, false));
                        if(SyteRoConfig.SQUASH_EFFECT.get())
                            LivingEntitySquashAccessor.of(rangeTarget).setSquashTicks(SyteRoConfig.SQUASH_DURATION.get());
                    }
                }

                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12513_, SoundSource.HOSTILE, 3.0F, 0.8F);
                for (BlockPos pos : BlockPos.m_121940_(blockPosition.m_121955_(new Vec3i(-2, 0, -2)), blockPosition.m_121955_(new Vec3i(2, 0, 2)))) {
                    if (this.m_217043_().m_188501_() < 0.75D) {
                        BlockState state = this.m_9236_().m_8055_(pos);
                        VzlingFallingBlockEntity blockEntity = new VzlingFallingBlockEntity(this.m_9236_(), pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, state);
                        blockEntity.m_20334_(0.0D, this.m_217043_().m_188501_() * 0.45D, 0.0D);
                        this.m_9236_().m_7967_(blockEntity);
                    }
                }

                CameraUtil.sendCameraShakePacket(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 16.0D, 1.2F, 5);

                if (this.m_9236_() instanceof ServerLevel slevel) {
                    slevel.m_8767_(ParticleUtil.createHorizontalRippleData(6.0F), position.m_7096_(), position.m_7098_(), position.m_7094_(), 0, 0.0D, 0.0D, 0.0D, 1.0D);
                    for (int i = 0; i < 40; i++) {
                        double angle = this.m_217043_().m_188500_() * Math.PI * 2.0D;
                        slevel.m_8767_(ParticleTypes.f_123746_, position.m_7096_(), position.m_7098_() + 0.5D, position.m_7094_(), 0, Math.cos(angle) * 0.3D, 0.1D, Math.sin(angle) * 0.3D, 1.0D);
                    }
                }

                // Skeletons spawn only where f_46443_ is false, at the four diagonal offsets 4
                // blocks out on x and z, each raised by findSpawnPosition.
                if (!this.m_9236_().f_46443_) {
                    int[][] offsets = {{4, 4}, {-4, 4}, {-4, -4}, {4, -4}};
                    for (int[] offset : offsets) {
                        BlockPos spawnPos = findSpawnPosition(this.m_146903_() + offset[0], this.m_146904_(), this.m_146907_() + offset[1]);

                        SoulSkeletonEntity skeleton = new SoulSkeletonEntity(this.m_9236_(), true);

                        if (skeleton != null) {
                            skeleton.m_6034_(spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5D);

                            // setOwner binds each skeleton to this mob, which m_6469_ checks to
                            // ignore that skeleton's damage, and the skeleton takes over the
                            // current target if there is one.
                            skeleton.setOwner(this);
                            if (this.m_5448_() != null)
                                skeleton.m_6710_(this.m_5448_());

                            skeleton.applyRandomEquipment();
                            skeleton.m_21530_();

                            // Faces the boss and copies the yaw into the four rotation fields, in
                            // the same way instantLook does.
                            skeleton.m_7618_(EntityAnchorArgument.Anchor.EYES, this.m_20182_());
                            skeleton.f_20883_ = skeleton.m_146908_();
                            skeleton.f_20884_ = skeleton.m_146908_();
                            skeleton.f_20885_ = skeleton.m_146908_();
                            skeleton.f_20886_ = skeleton.m_146908_();

                            this.m_9236_().m_7967_(skeleton);

                            this.m_9236_().m_5594_(null, spawnPos, SoundEvents.f_11868_, SoundSource.HOSTILE, 1.0F, 1.0F);
                        }
                    }
                }
            }

            // When the hand holds something, P2BACK runs from tick 145 to tick 155; tick 155 ends
            // the change by clearing updatePhase, which lets the hold pose, offers and goals
            // resume.
            if (this.phaseTick == 145 && !this.m_21205_().m_41619_())
                playAnimationIfStopped(this, P2BACK);
            if (this.phaseTick >= 155) {
                if (!this.m_21205_().m_41619_())
                    stopAnimation(this, P2BACK);
                this.updatePhase = false;
            }
        }
    }

    /**
     * Scans 10 heights, y to y + 9, at fixed x and z and returns the first where m_46859_ holds
     * for both the position and the one from m_7494_. If none qualifies, the starting position is
     * returned unchanged: for example, (x, 64, z) with no match up to 73 stays at 64.
     */
    public BlockPos findSpawnPosition(int x, int y, int z) {
        for(int yOffset = 0; yOffset < 10; yOffset++) {
            BlockPos checkPos = new BlockPos(x, y + yOffset, z);
            if(this.m_9236_().m_46859_(checkPos) && this.m_9236_().m_46859_(checkPos.m_7494_())) {
                return checkPos;
            }
        }
        return new BlockPos(x, y, z);
    }

    public void spawn() {}

    /**
     * Reports no separate spawn sequence; spawn() above does nothing.
     */
    public boolean hasSpawnProcess() {
        return false;
    }

    public void m_6677_(@NotNull DamageSource source) {
        this.m_21551_();
        this.m_5496_(SoundEvents.f_12557_, this.m_6121_(), Mth.m_216267_(this.m_217043_(), 0.5F, 0.7F));
        this.m_5496_(SoundEvents.f_11669_, this.m_6121_(), Mth.m_216267_(this.m_217043_(), 1.0F, 0.6F));
    }

    public int getDamageTime() {
        return 30;
    }

    public float getDamageMap() {
        return 35.0F;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 480.0D)
                .m_22268_(Attributes.f_22281_, 10.0D)
                .m_22268_(Attributes.f_22284_, 7.5D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22277_, 1024.0D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    @NotNull
    protected PathNavigation m_6037_(@NotNull Level level) {
        // Navigation uses the library's VzlingPathNavigateGround in place of the default.
        return new VzlingPathNavigateGround(this, level);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Rejection order: nothing is taken while retiring, then four damage type tags are ignored
        // outright, then hits from this mob's own skeletons, then a possible block; only a hit
        // that passes all of these reaches the superclass.
        if (this.isRetiring() || this.updateRetire)
            return false;
        if (source.m_269533_(DamageTypeTags.f_268549_) || source.m_269533_(DamageTypeTags.f_268745_) || source.m_269533_(DamageTypeTags.f_268419_) || source.m_269533_(DamageTypeTags.f_268415_))
            return false;

        Entity attacker = source.m_7639_();

        // Own summoned skeletons cannot hurt their master
        if (attacker instanceof LivingEntity livingAttacker) {
            if (livingAttacker instanceof SoulSkeletonEntity soulSkeleton) {
                LivingEntity skeletonOwner = soulSkeleton.getOwner();
                // Owners are matched by UUID, and a skeleton whose owner is null deals damage
                // normally.
                if (skeletonOwner != null && skeletonOwner.m_20148_().equals(this.m_20148_())) {
                    return false;
                }
            }
        }

        // A block needs a source in tag f_268524_, a one-in-two roll from m_188503_(2) and a
        // passing canBlock. It plays a sound, sends BLOCK unless a skill is running, shows a
        // ripple 2 blocks ahead, and heals 8 or 4 in phase 1 and 6 or 3 in phase 2, depending on
        // the dimension key.
        if (source.m_269533_(DamageTypeTags.f_268524_) && this.m_217043_().m_188503_(2) == 0 && this.canBlock(source)) {
            this.m_5496_(SoundEvents.f_11668_, 2.0F, 0.8F);
            if (!this.isUsingSkill()) MiscUtil.sendAnimationPacket(this.m_9236_(), 0, this.m_19879_(), BLOCK.getId());

            if (this.m_9236_() instanceof ServerLevel slevel) {
                Vec3 position = VecUtil.offsetForward(this.m_20182_().m_82520_(0.0D, 0.25D, 0.0D), 0.0F, this.f_20883_, 2.0D);
                Vec3 direction = Vec3.m_82498_(-this.m_146909_(), this.f_20885_).m_82490_(0.25D);
                slevel.m_8767_(ParticleUtil.createVerticalRippleData(0.0F, -this.f_20883_, 0.0F, 2.5F), position.m_7096_(), position.m_7098_() + 2.5D, position.m_7094_(), 0, direction.m_7096_(), direction.m_7098_(), direction.m_7094_(), 1.0D);
            }

            if (this.getPhase() < 2)
                this.m_5634_(this.m_9236_().m_46472_() == Level.f_46429_ ? 8.0F : 4.0F);
            else
                this.m_5634_(this.m_9236_().m_46472_() == Level.f_46429_ ? 6.0F : 3.0F);
            // Returning false means a blocked hit deals no damage at all.
            return false;
        }
        return super.m_6469_(source, amount);
    }

    /**
     * Decides by direction whether a hit can be blocked. An arrow whose m_36796_() is above 0, or
     * a source in tag f_276146_, is never blocked. Otherwise the normalized vector from m_7270_()
     * is flattened to y 0, and the hit is blocked when its dot product with m_20252_(1.0F) is
     * negative; a null source position means no block.
     */
    public boolean canBlock(DamageSource source) {
        boolean flag = false;
        if (source.m_7640_() instanceof AbstractArrow abstractarrow && abstractarrow.m_36796_() > 0)
            flag = true;
        if (!source.m_269533_(DamageTypeTags.f_276146_) && !flag) {
            Vec3 sourcePos = source.m_7270_();
            if (sourcePos != null) {
                Vec3 lookVec = this.m_20252_(1.0F);
                Vec3 toSource = sourcePos.m_82505_(this.m_20182_()).m_82541_();
                toSource = new Vec3(toSource.f_82479_, 0.0D, toSource.f_82481_);
                if (toSource.m_82526_(lookVec) < 0.0D)
                    return true;
            }
        }
        return false;
    }

    protected void m_8099_() {
        // FreezeGoal holds priority 0, with a condition that covers the unspawned, phase-change
        // and retiring states that the scripted sequences run in.
        this.f_21345_.m_25352_(0, new FreezeGoal(() ->
                !this.isSpawned() || this.updatePhase || this.updateRetire || this.isRetiring()
        ));
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new EmptyMeleeAttackGoal(this, 1.0D, false));
        this.f_21345_.m_25352_(3, new LookAtTargetGoal(this));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Mob.class, 8.0F));

        // Targets whoever hurt it first, then the nearest Player.
        this.f_21346_.m_25352_(0, new HurtByTargetGoal(this, new Class[0]));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, Player.class, false));
    }

    public MobType m_6336_() {
        return MobType.f_21641_;
    }

    /**
     * Stops every skill, hold, take, back, block and summon animation, but not IDLE, HEART_IDLE,
     * PHASE or DEAD.
     */
    private void stopAllAnimStates() {
        stopAnimation(this, HOLD_MACE);
        stopAnimation(this, P2HOLD_MACE);
        stopAnimation(this, SMASH);
        stopAnimation(this, DOUBLE_ATTACK);
        stopAnimation(this, SWING);
        stopAnimation(this, BLOCK);
        stopAnimation(this, TAKE);
        stopAnimation(this, BACK);
        stopAnimation(this, P2TAKE);
        stopAnimation(this, P2BACK);
        stopAnimation(this, SUMMON);
        stopAnimation(this, SPIN);
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> accessor) {
        // Runs on each synced data change. When USING_SKILL is true, all other states are stopped
        // and skill types 0 to 4 pick their animation, while any other type plays nothing; the
        // superclass is called afterwards in every case.
        if (accessor.equals(USING_SKILL) && this.isUsingSkill()) {
            stopAllAnimStates();
            switch (this.getSkillType()) {
                case 0: playAnimation(this, SMASH); break;
                case 1: playAnimation(this, DOUBLE_ATTACK); break;
                case 2: playAnimation(this, SWING); break;
                case 3: playAnimation(this, SUMMON); break;
                case 4: playAnimation(this, SPIN); break;
            }
        }
        super.m_7350_(accessor);
    }

    public List<Integer> getSkillPool() {
        // Phase 1 returns types 0, 1, 2 and 4; phase above 1 adds 3, the type that m_7350_ maps to
        // SUMMON.
        return (this.getPhase() > 1) ? List.of(0, 1, 2, 4, 3) : List.of(0, 1, 2, 4);
    }

    protected void m_7355_(@NotNull BlockPos pos, @NotNull BlockState state) {
    }

    public SkillManager<? extends ISkillEntity> getSkillManager() {
        return this.skillManager;
    }
    public boolean isRetiring() {
        return this.f_19804_.m_135370_(RETIRING);
    }

    public void setRetiring(boolean retiring) {
        this.f_19804_.m_135381_(RETIRING, retiring);
    }

    public int getOfferedItem() {
        return this.f_19804_.m_135370_(OFFERED_ITEM);
    }

    public void setOfferedItem(int offeredItem) {
        this.f_19804_.m_135381_(OFFERED_ITEM, offeredItem);
    }

    public boolean canAcceptOffer() {
        // Offers need m_6084_() true, a spawned mob, no phase change or retire, and no earlier
        // offer; since nothing here resets OFFERED_ITEM, each mob accepts at most one.
        return this.m_6084_() && this.isSpawned() && !this.updatePhase && !this.isRetiring() && !this.updateRetire && this.getOfferedItem() == OFFER_NONE;
    }

    public boolean acceptOffer(ItemStack stack, Player player) {
        if (!this.canAcceptOffer()) {
            return false;
        }
        // Only MOLEN_TOKEN and ANCIENT_RELIC are accepted. One item is taken from the stack unless
        // m_7500_() holds for the player, and any other stack returns false with nothing changed.
        if (stack.m_150930_(ModItem.MOLEN_TOKEN.get())) {
            this.setOfferedItem(OFFER_DIAMOND);
            if(!player.m_7500_()) {
                stack.m_41774_(1);
            }
            return true;
        } else if (stack.m_150930_(ModItem.ANCIENT_RELIC.get())) {
            this.setOfferedItem(OFFER_IRON);
            if(!player.m_7500_()) {
                stack.m_41774_(1);
            }
            return true;
        }

        return false;
    }

    @Override
    public @NotNull InteractionResult m_7111_(Player player, Vec3 hitVec, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // A successful offer starts retiring at once and returns SUCCESS; anything else falls
        // through to the superclass.
        if (acceptOffer(stack, player)) {
            // updateRetire is a plain field, not synced data; Retiring is saved and restores it.
            this.setRetiring(true);
            this.updateRetire = true;
            return InteractionResult.SUCCESS;
        }

        return super.m_7111_(player, hitVec, hand);
    }
}
