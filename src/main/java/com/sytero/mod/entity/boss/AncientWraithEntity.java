/*
 * Defines a boss mob that fights with skills from a SkillManager, regenerates health, shows a
 * server boss bar and, at half health, plays a scripted phase change that summons soul skeletons.
 * On the server, m_8107_ regenerates health and forces skills. m_8119_ runs on every tick and
 * drives the weapon animation layer, sending take, hold and back animations timed against the
 * current skill's tick and duration. A player can hand it one of two offer items instead of
 * fighting. This sets the synced RETIRING and OFFERED_ITEM values and the updateRetire flag, and
 * m_8119_ then runs a 65-tick retire sequence that ends in dropped loot, a loot chest and removal.
 * Death runs a similar 100-tick sequence in m_6153_, and m_6469_ refuses or randomly blocks
 * several kinds of damage.
 */
package com.sytero.mod.entity.boss;

import com.sytero.mod.client.event.ClientEvent;
import com.sytero.mod.config.SyteRoConfig;
import com.sytero.mod.entity.SoulSkeletonEntity;
import com.sytero.mod.entity.ai.skill.wraith.DoubleAttackSkill;
import com.sytero.mod.entity.ai.skill.wraith.GroundShakeSkill;
import com.sytero.mod.entity.ai.skill.wraith.JumpGroundShakeSkill;
import com.sytero.mod.entity.ai.skill.wraith.JumpSmashSkill;
import com.sytero.mod.entity.ai.skill.wraith.RoarSkill;
import com.sytero.mod.entity.ai.skill.wraith.SmashSkill;
import com.sytero.mod.entity.ai.skill.wraith.SpinSkill;
import com.sytero.mod.entity.ai.skill.wraith.SummonSkill;
import com.sytero.mod.entity.ai.skill.wraith.SwingSkill;
import com.sytero.mod.entity.lib.LivingEntitySquashAccessor;
import com.sytero.mod.init.ModItem;

import java.time.LocalDate;
import java.util.List;
import java.util.UUID;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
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
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import vzling.lib.animation.VzlingAnimation;
import vzling.lib.entity.mob.ISkillEntity;
import vzling.lib.entity.mob.ai.VzlingPathNavigateGround;
import vzling.lib.entity.mob.ai.goal.FreezeGoal;
import vzling.lib.entity.mob.ai.goal.MoveToTargetGoal;
import vzling.lib.entity.mob.ai.skill.SkillManager;
import vzling.lib.entity.mob.boss.BossEntity;
import vzling.lib.init.VLMobEffect;
import vzling.lib.particle.HorizontalRippleParticleOptions;
import vzling.lib.particle.VerticalRippleParticleOptions;
import vzling.lib.util.CameraUtil;
import vzling.lib.util.EntityUtil;
import vzling.lib.util.MiscUtil;
import vzling.lib.util.VecUtil;

public class AncientWraithEntity extends BossEntity {
    /**
     * Synced flag set once an offer is accepted; it is saved under "Retiring" and read by m_6469_,
     * canAcceptOffer and the freeze goal, so a retiring boss neither acts nor takes damage.
     */
    public static final EntityDataAccessor<Boolean> RETIRING = SynchedEntityData.m_135353_(AncientWraithEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Synced offer code, one of OFFER_NONE, OFFER_DIAMOND or OFFER_IRON. Any nonzero value blocks
     * further offers, and OFFER_DIAMOND selects the richer chest loot table and the returned
     * weapon at retirement.
     */
    public static final EntityDataAccessor<Integer> OFFERED_ITEM = SynchedEntityData.m_135353_(AncientWraithEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Ticks elapsed in the retire sequence, advanced in m_8119_ only while updateRetire is set. It
     * is not written to the save tag, so a boss reloaded mid-retirement restarts the sequence from
     * tick 0.
     */
    public int retireTick = 0;
    /**
     * Arms the retire sequence in m_8119_. It is set by an accepted offer or on load when
     * retirement data is present, and nothing here clears it because the entity is removed at
     * retireTick 65.
     */
    public boolean updateRetire = false;
    /**
     * Offer codes kept in OFFERED_ITEM: acceptOffer stores DIAMOND for the token item and IRON for
     * the relic item.
     */
    private static final int OFFER_NONE = 0;
    private static final int OFFER_DIAMOND = 1;
    private static final int OFFER_IRON = 2;
    /**
     * Animations registered on this instance. The P2 variants of hold, take and back are used in
     * phase 2 and also whenever the legacy-model config is on.
     */
    public final VzlingAnimation IDLE = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_wraith_idle"));
    public final VzlingAnimation HOLD_MACE = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_wraith_hold_mace"));
    public final VzlingAnimation TAKE = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_wraith_take"));
    public final VzlingAnimation BACK = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_wraith_back"));
    public final VzlingAnimation P2HOLD_MACE = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_wraith_hold_mace_p2"));
    public final VzlingAnimation P2TAKE = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_wraith_take_p2"));
    public final VzlingAnimation P2BACK = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_wraith_back_p2"));
    public final VzlingAnimation SMASH = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_wraith_smash"));
    public final VzlingAnimation DOUBLE_ATTACK = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_wraith_double_attack"));
    public final VzlingAnimation SWING = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_wraith_swing"));
    public final VzlingAnimation HEART_IDLE = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_wraith_heart_idle"));
    public final VzlingAnimation BLOCK = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_wraith_block"));
    public final VzlingAnimation PHASE = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_wraith_phase"));
    public final VzlingAnimation SUMMON = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_wraith_summon"));
    public final VzlingAnimation SPIN = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_wraith_spin"));
    public final VzlingAnimation DEAD = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_wraith_dead"));
    public final VzlingAnimation GROUNDSHAKE = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_wraith_groundshake"));
    public final VzlingAnimation ROAR = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_wraith_roar"));
    public final VzlingAnimation JUMP_SMASH = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_wraith_jump_smash"));
    public final VzlingAnimation JUMP_GROUNDSHAKE = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_wraith_jump_groundshake"));
    /**
     * Ticks spent without a target, counted up to 600. Once it reaches 600, m_8107_ heals 5 every
     * 20 ticks until a target appears, which resets the counter to 0.
     */
    private int waitTick;
    private final ServerBossEvent bossEvent;
    /**
     * Yaw freeze for skill type 0: lockYaw is captured on the first tick the lock applies and
     * reused until another skill runs or no skill is active.
     */
    private boolean lockActive;
    private float lockYaw;
    /**
     * Blocks by which the bounding box is grown when counting owned skeletons for the summon limit
     * in getSkillPool.
     */
    private static final double SUMMON_LIMIT_RADIUS = 12.0;

    /**
     * Skill instances handed to the SkillManager in this order; getSkillPool and m_8107_ refer to
     * skills only by integer id.
     */
    private final SkillManager<AncientWraithEntity> skillManager = new SkillManager<>(this, List.of(
            new SmashSkill(),
            new DoubleAttackSkill(),
            new SwingSkill(),
            new SummonSkill(),
            new SpinSkill(),
            new RoarSkill(),
            new GroundShakeSkill(),
            new JumpGroundShakeSkill(),
            new JumpSmashSkill()
    ));

    /**
     * Sets the pathfinding cost of rails and both fire path types to zero, so navigation treats
     * them as normal ground. The boss bar's id is overridden to return this entity's UUID. On the
     * client, the entity is added to ClientEvent.BOSSES.
     */
    public AncientWraithEntity(EntityType<AncientWraithEntity> type, Level world) {
        super(type, world);
        this.m_21441_(BlockPathTypes.UNPASSABLE_RAIL, 0.0f);
        this.m_21441_(BlockPathTypes.DANGER_FIRE, 0.0f);
        this.m_21441_(BlockPathTypes.DAMAGE_FIRE, 0.0f);
        this.bossEvent = (ServerBossEvent) new ServerBossEvent(this.m_5446_(), BossEvent.BossBarColor.WHITE, BossEvent.BossBarOverlay.PROGRESS) {
            public UUID m_18860_() {
                return AncientWraithEntity.this.m_20148_();
            }
        }.m_7003_(true);
        if (world.f_46443_) {
            ClientEvent.BOSSES.add(this);
        }
    }

    /**
     * Not pushable by other entities.
     */
    public boolean m_6094_() {
        return false;
    }

    /**
     * On initial spawn, equips the main hand by a coin flip, a mace or a greatsword half the time
     * each, before the base spawn setup runs.
     */
    @Override
    @Nullable
    public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor levelAccessor, @NotNull DifficultyInstance instance, @NotNull MobSpawnType spawnType, @Nullable SpawnGroupData groupData, @Nullable CompoundTag tag) {
        if (this.f_19796_.m_188499_()) {
            this.m_21008_(InteractionHand.MAIN_HAND, ModItem.WRAITH_MACE.get().m_7968_());
        } else {
            this.m_21008_(InteractionHand.MAIN_HAND, ModItem.WRAITH_GREATSWORD.get().m_7968_());
        }
        return super.m_6518_(levelAccessor, instance, spawnType, groupData, tag);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both synced values start as not retiring and no offer, so a fresh boss fights normally
        // and can accept an offer.
        this.f_19804_.m_135372_(RETIRING, false);
        this.f_19804_.m_135372_(OFFERED_ITEM, OFFER_NONE);
    }

    @Override
    public void m_7380_(@NotNull CompoundTag tag) {
        super.m_7380_(tag);
        // Only the two retirement values are added here; retireTick and updateRetire are rebuilt
        // on load.
        tag.m_128379_("Retiring", this.isRetiring());
        tag.m_128405_("OfferedItem", this.getOfferedItem());
    }

    @Override
    public void m_7378_(@NotNull CompoundTag tag) {
        super.m_7378_(tag);
        // Refreshes the boss bar title from the loaded name so a custom name survives a reload.
        this.bossEvent.m_6456_(this.m_7755_());
        if (tag.m_128441_("Retiring")) this.setRetiring(tag.m_128471_("Retiring"));
        if (tag.m_128441_("OfferedItem")) this.setOfferedItem(tag.m_128451_("OfferedItem"));
        // Either saved retirement value re-arms the retire sequence, so a boss saved after
        // accepting an offer finishes retiring instead of fighting.
        if (this.isRetiring() || this.getOfferedItem() != OFFER_NONE) this.updateRetire = true;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Boss bar progress is health over max health, e.g. 240 of 480 shows half; this runs on
        // both sides, unlike the block below.
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
        if (!this.m_9236_().f_46443_ && !this.m_21525_() && this.m_6084_()) {
            // Every 40 ticks while hurt, heals 1.5 in phase 2 or 1.0 otherwise, each raised by 0.5
            // in the Level.f_46429_ dimension; a phase 2 boss there gains 2.0 every 40 ticks.
            if (this.f_19797_ % 40 == 0 && this.m_21223_() < this.m_21233_()) {
                if (this.getPhase() > 1) {
                    this.m_5634_(this.m_9236_().m_46472_() == Level.f_46429_ ? 2.0f : 1.5f);
                } else {
                    this.m_5634_(this.m_9236_().m_46472_() == Level.f_46429_ ? 1.5f : 1.0f);
                }
            }
            // With no target, the idle counter climbs to 600 first, so the faster 5-per-second
            // regeneration only starts after 600 target-less ticks.
            if (this.m_5448_() == null) {
                if (this.waitTick < 600) {
                    ++this.waitTick;
                } else if (this.f_19797_ % 20 == 0) {
                    this.m_5634_(5.0f);
                }
            } else {
                this.waitTick = 0;
                // When no skill is active and the target is more than 3 blocks above or below or
                // at least 16 blocks away (256 is 16 squared), a roll is made each tick. A roll up
                // to 0.4 sets skill 7, above 0.4 up to 0.6 sets skill 8, and the rest sets
                // nothing; a roll of 0.55 gives 8.
                if (!this.isUsingSkill() && (Math.abs(this.m_20186_() - this.m_5448_().m_20186_()) > 3.0 || this.m_20280_(this.m_5448_()) >= 256.0)) {
                    double random = this.f_19796_.m_188500_();
                    if (random <= 0.4) {
                        this.setSkillType(7);
                    } else if (random <= 0.6) {
                        this.setSkillType(8);
                    }
                }
            }
        }
    }

    @Override
    public void m_6457_(@NotNull ServerPlayer player) {
        super.m_6457_(player);
        // The boss bar is shown to each player that starts tracking this entity and hidden again
        // when tracking stops.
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
            // Skill 0 keeps facing the target for its first 10 ticks, then holds the yaw captured
            // on tick 10 so the attack commits to one direction. Every other skill snaps body and
            // head to the target each tick through instantLook.
            if (this.getSkillType() == 0 && this.getSkillTick() >= 10) {
                if (!this.lockActive) {
                    this.lockActive = true;
                    this.lockYaw = this.m_146908_();
                }
                this.m_146922_(lockYaw);
                // Body, head and previous-tick rotations all get the locked yaw so rendering does
                // not interpolate away from it.
                this.f_19859_ = this.f_20883_ = this.f_20884_ = this.f_20885_ = this.f_20886_ = lockYaw;
            } else {
                this.lockActive = false;
                if (this.m_5448_() != null) {
                    instantLook(this, this.m_5448_().m_20182_());
                }
            }
        }
        // Client-only ambient particles, one of one type and two of another per tick, scattered up
        // to 1 block horizontally and half a block vertically around a point half a block above
        // the feet.
        if (this.m_9236_().f_46443_) {
            this.m_9236_().m_7106_(ParticleTypes.f_123745_, this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 2.0, this.m_20186_() + 0.5 + (this.f_19796_.m_188500_() - 0.5), this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 2.0, 0.0, 0.05, 0.0);
            for (int i = 0; i < 2; ++i) {
                this.m_9236_().m_7106_(ParticleTypes.f_123746_, this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 2.0, this.m_20186_() + 0.5 + (this.f_19796_.m_188500_() - 0.5), this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 2.0, 0.0, 0.1, 0.0);
            }
        }
        // Retire sequence: skill use and skill tick are reset on every tick so no attack can run,
        // with fixed events at retireTick 0, 25 and 65.
        if (this.updateRetire) {
            this.setUsingSkill(false);
            this.setSkillTick(0);
            boolean legacy = SyteRoConfig.LEGACY_MODEL.get();
            VzlingAnimation take = legacy ? P2TAKE : TAKE;
            VzlingAnimation back = legacy ? P2BACK : BACK;
            // Tick 0 stops the weapon and attack animations, plays SUMMON and starts the take
            // animation, using the phase 2 variant past phase 1.
            if (this.retireTick == 0) {
                this.stopAllAnimStates();
                this.playAnimationIfStopped(SUMMON);
                if (this.getPhase() > 1) {
                    MiscUtil.sendAnimationPacket(this, 0, P2TAKE.getId());
                } else {
                    MiscUtil.sendAnimationPacket(this, 0, take.getId());
                }
            }
            if (this.retireTick == 25) {
                // Tick 25 slams the ground 1 block ahead along the body yaw: sound, falling blocks
                // from the block below that point, a camera shake within 16 blocks, a ripple, and
                // 40 particles thrown in random horizontal directions at speed 0.3.
                BlockPos blockPosition = BlockPos.m_274446_(VecUtil.offsetForward(this.m_20182_().m_82520_(0.0, -1.0, 0.0), 0.0f, this.f_20883_, 1.0));
                Vec3 position = VecUtil.offsetForward(this.m_20182_().m_82520_(0.0, 0.25, 0.0), 0.0f, this.f_20883_, 1.0);
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12513_, SoundSource.HOSTILE, 3.0f, 0.8f);
                EntityUtil.spawnFallingBlocks(this.m_9236_(), this, blockPosition, 2, 0.5, 0.0f);
                CameraUtil.sendCameraShakePacket(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 16.0, 1.0f, 5);
                if (this.m_9236_() instanceof ServerLevel slevel) {
                    slevel.m_8767_(new HorizontalRippleParticleOptions(6.0f, 10), position.m_7096_(), position.m_7098_(), position.m_7094_(), 0, 0.0, 0.0, 0.0, 0.0);
                    for (int i = 0; i < 40; i++) {
                        double angle = this.m_217043_().m_188500_() * Math.PI * 2.0;
                        slevel.m_8767_(ParticleTypes.f_123746_, position.m_7096_(), position.m_7098_() + 0.5, position.m_7094_(), 0, Math.cos(angle) * 0.3, 0.1, Math.sin(angle) * 0.3, 1.0);
                    }
                }
            }
            // At tick 65 on a server level that has not removed the entity, retirement finishes;
            // removal at the end keeps this block from running twice.
            if (this.retireTick == 65 && !this.m_9236_().m_5776_() && !this.m_213877_()) {
                this.m_9236_().m_7605_(this, (byte) 60);
                // Item drops need the f_46135_ game rule: a bonus item on one fixed calendar day
                // and, for the diamond offer, the weapon. Each hangs in place with no gravity or
                // motion and a 40-tick pickup delay.
                if (this.m_9236_().m_46469_().m_46207_(GameRules.f_46135_)) {
                    LocalDate date = LocalDate.now();
                    if (date.getMonthValue() == 9 && date.getDayOfMonth() == 13) {
                        ItemEntity cake = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(), Items.f_42502_.m_7968_());
                        cake.m_146915_(true);
                        cake.m_20242_(true);
                        cake.m_20334_(0.0, 0.0, 0.0);
                        cake.m_32010_(40);
                        this.m_9236_().m_7967_(cake);
                    }
                    // Only OFFER_DIAMOND returns a copy of the held weapon; the iron offer returns
                    // nothing, and neither does an empty hand.
                    if (this.getOfferedItem() == OFFER_DIAMOND && !this.m_21205_().m_41619_()) {
                        ItemStack mainHandItem = this.m_21205_().m_41777_();
                        ItemEntity itemEntity = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(), mainHandItem);
                        itemEntity.m_146915_(true);
                        itemEntity.m_20242_(true);
                        itemEntity.m_20334_(0.0, 0.0, 0.0);
                        itemEntity.m_32010_(40);
                        this.m_9236_().m_7967_(itemEntity);
                    }
                }
                if (this.m_9236_() instanceof ServerLevel slevel) {
                    slevel.m_8767_(new HorizontalRippleParticleOptions(6.0f, 10), this.m_20185_(), this.m_20186_() + 0.25, this.m_20189_(), 0, 0.0, 0.0, 0.0, 0.0);
                }
                // The chest goes at the boss's own block position, or one block higher when that
                // block is not air.
                BlockPos chestPos = this.m_20183_();
                if (!this.m_9236_().m_8055_(chestPos).m_60795_()) {
                    chestPos = chestPos.m_7494_();
                }
                if (this.m_9236_().m_46469_().m_46207_(GameRules.f_46135_)) {
                    // Places a chest facing the boss's direction with block update flags 3 and
                    // gives it a random loot seed: the rich table for OFFER_DIAMOND, the few table
                    // for any other code, including OFFER_IRON.
                    this.m_9236_().m_7731_(chestPos, Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, this.m_6350_()), 3);
                    BlockEntity blockEntity = this.m_9236_().m_7702_(chestPos);
                    if (blockEntity instanceof ChestBlockEntity chestBlockEntity) {
                        if (this.getOfferedItem() == OFFER_DIAMOND) {
                            chestBlockEntity.m_59626_(ResourceLocation.fromNamespaceAndPath("anka_mobs", "chests/wraith_treasure_rich"), this.f_19796_.m_188505_());
                        } else {
                            chestBlockEntity.m_59626_(ResourceLocation.fromNamespaceAndPath("anka_mobs", "chests/wraith_treasure_few"), this.f_19796_.m_188505_());
                        }
                    }
                }
                // Removal reason KILLED ends the entity without the normal death sequence in
                // m_6153_.
                this.m_142687_(Entity.RemovalReason.KILLED);
            }
            ++this.retireTick;
        }
        // Runs after the retire step on every tick so the weapon layer reflects the flags changed
        // above.
        this.updateWeaponAnimation();
    }

    /**
     * Keeps idle and heart animations looping and sends weapon-layer packets each tick in mode 0
     * or mode 2. The hold pose depends on whether the boss is busy: changing phase, retiring,
     * inside a skill's duration, or still spawning. During a skill, take is sent on tick 0, take
     * again in mode 2 on tick 10, and back 10 ticks before the duration ends.
     */
    private void updateWeaponAnimation() {
        this.playAnimationIfStopped(IDLE);
        this.playAnimationIfStopped(HEART_IDLE);
        // Duration of the current skill; the busy test, the back timing and the final idle check
        // all compare the skill tick against it.
        int duration = this.getSkillManager().getSkill().getDuration();
        boolean legacy = SyteRoConfig.LEGACY_MODEL.get();
        VzlingAnimation hold = legacy ? P2HOLD_MACE : HOLD_MACE;
        VzlingAnimation take = legacy ? P2TAKE : TAKE;
        VzlingAnimation back = legacy ? P2BACK : BACK;
        if (!this.m_21205_().m_41619_()) {
            // Busy with a held weapon: hold variants are sent in mode 2.
            if (this.phaseTransitioning || this.updateRetire || (this.isUsingSkill() && this.getSkillTick() < duration) || (this.hasSpawnProcess() && !this.isSpawned())) {
                if (this.getPhase() > 1) {
                    MiscUtil.sendAnimationPacket(this, 2, P2HOLD_MACE.getId());
                } else {
                    MiscUtil.sendAnimationPacket(this, 2, P2HOLD_MACE.getId());
                    MiscUtil.sendAnimationPacket(this, 2, hold.getId());
                }
            } else if (this.m_21224_()) {
                if (this.getPhase() > 1) {
                    MiscUtil.sendAnimationPacket(this, 2, P2HOLD_MACE.getId());
                } else {
                    MiscUtil.sendAnimationPacket(this, 2, P2HOLD_MACE.getId());
                    MiscUtil.sendAnimationPacket(this, 2, hold.getId());
                }
            } else if (this.getPhase() > 1) {
                MiscUtil.sendAnimationPacket(this, 0, P2HOLD_MACE.getId());
            } else {
                MiscUtil.sendAnimationPacket(this, 0, hold.getId());
            }
        } else {
            // Empty main hand: both hold variants are sent in mode 2 and no take or back follows
            // below.
            MiscUtil.sendAnimationPacket(this, 2, P2HOLD_MACE.getId());
            MiscUtil.sendAnimationPacket(this, 2, hold.getId());
        }
        if (this.isUsingSkill() && !this.m_21205_().m_41619_()) {
            if (this.getSkillTick() == 0) {
                if (this.getPhase() > 1) {
                    MiscUtil.sendAnimationPacket(this, 0, P2TAKE.getId());
                } else {
                    MiscUtil.sendAnimationPacket(this, 0, take.getId());
                }
            } else if (this.getSkillTick() == 10) {
                MiscUtil.sendAnimationPacket(this, 2, P2TAKE.getId());
                MiscUtil.sendAnimationPacket(this, 2, take.getId());
            }
            // For a 40-tick skill, back is sent at skill tick 30.
            if (duration - this.getSkillTick() == 10 && this.getSkillTick() < duration) {
                if (this.getPhase() > 1) {
                    MiscUtil.sendAnimationPacket(this, 0, P2BACK.getId());
                } else {
                    MiscUtil.sendAnimationPacket(this, 0, back.getId());
                }
            }
        }
        // Once no skill is inside its duration and no spawn, phase change or retirement is in
        // progress, both sets of take and back are sent in mode 2.
        if ((!this.isUsingSkill() || this.getSkillTick() >= duration) && ((!this.hasSpawnProcess() || this.isSpawned()) && !this.phaseTransitioning && !this.updateRetire)) {
            MiscUtil.sendAnimationPacket(this, 2, take.getId());
            MiscUtil.sendAnimationPacket(this, 2, back.getId());
            MiscUtil.sendAnimationPacket(this, 2, P2BACK.getId());
            MiscUtil.sendAnimationPacket(this, 2, P2TAKE.getId());
        }
    }

    /**
     * Turns an entity to face a point within one tick. A mob's look control gets a 360 degree turn
     * limit so it does not ease in, the entity aims from eye height, and body and head yaw plus
     * their previous-tick values copy the new yaw so no turn is interpolated.
     */
    public static void instantLook(LivingEntity entity, Vec3 pos) {
        if (entity instanceof Mob mob) {
            mob.m_21563_().m_24950_(pos.f_82479_, pos.f_82480_, pos.f_82481_, 360.0f, 360.0f);
        }
        entity.m_7618_(EntityAnchorArgument.Anchor.EYES, pos);
        entity.f_20883_ = entity.m_146908_();
        entity.f_20884_ = entity.m_146908_();
        entity.f_20885_ = entity.m_146908_();
        entity.f_20886_ = entity.m_146908_();
    }

    @Override
    public boolean canPlayAnimation(VzlingAnimation animation) {
        // DEAD is always allowed so the death animation plays even when the other checks fail;
        // every other animation also needs isSpawned.
        if (animation == DEAD) return true;
        return super.canPlayAnimation(animation) && this.isSpawned();
    }

    @NotNull
    public SoundEvent m_5592_() {
        // The same sound event is replayed at low pitch on the first death tick in m_6153_.
        return SoundEvents.f_215779_;
    }

    /**
     * Scripted phase change keyed on phaseTick while phaseTransitioning is set. Tick 0 starts
     * PHASE, tick 22 switches to phase 2 and picks a skill, and ticks 22 and 42 burst particles
     * and shake cameras. Tick 90 plays SUMMON, tick 115 slams and summons skeletons, tick 145
     * sends back, and tick 155 ends the transition.
     */
    @Override
    public void transitionPhase() {
        boolean legacy = SyteRoConfig.LEGACY_MODEL.get();
        VzlingAnimation take = legacy ? P2TAKE : TAKE;
        VzlingAnimation back = legacy ? P2BACK : BACK;
        super.transitionPhase();
        if (this.phaseTransitioning) {
            if (this.phaseTick == 0) {
                // Every registered animation gets a mode 2 packet before PHASE and the take
                // animation are sent in mode 0.
                this.getAnimations().forEach(animation -> MiscUtil.sendAnimationPacket(this, 2, animation.getId()));
                this.m_5496_(SoundEvents.f_215772_, 2.0f, 0.8f);
                MiscUtil.sendAnimationPacket(this, 0, PHASE.getId());
                if (!this.m_21205_().m_41619_()) {
                    if (this.getPhase() > 1) {
                        MiscUtil.sendAnimationPacket(this, 0, P2TAKE.getId());
                    } else {
                        MiscUtil.sendAnimationPacket(this, 0, take.getId());
                    }
                }
            }
            if (this.phaseTick == 22 || this.phaseTick == 42) {
                if (this.phaseTick == 22) {
                    // Phase 2 is set mid-animation, so from here on getPhase selects the P2
                    // animations and the larger skill pool.
                    this.setPhase(2);
                    this.selectSkillType();
                    this.m_5496_(SoundEvents.f_12513_, 3.0f, 0.8f);
                    this.m_5496_(SoundEvents.f_215769_, 3.0f, 0.8f);
                    // Phase 2 entry adds a lighter shake on top of the stronger 8.0 shake sent on
                    // both burst ticks.
                    CameraUtil.sendCameraShakePacket(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 32.0, 3.0f, 20);
                }
                CameraUtil.sendCameraShakePacket(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 32.0, 8.0f, 20);
                // The first burst uses one particle type and the second burst the other.
                ParticleOptions particleType = this.phaseTick == 22 ? ParticleTypes.f_123745_ : ParticleTypes.f_123746_;
                // Walks the surface of an 11 by 11 by 11 grid centred on the boss and fires one
                // particle outward from 1 block above its feet for each point, so the burst forms
                // an expanding shell.
                for (float i = -5.0f; i <= 5.0f; i += 1.0f) {
                    for (float j = -5.0f; j <= 5.0f; j += 1.0f) {
                        for (float k = -5.0f; k <= 5.0f; k += 1.0f) {
                            double d0 = j + (this.f_19796_.m_188500_() - this.f_19796_.m_188500_()) * 0.5;
                            double d1 = i + (this.f_19796_.m_188500_() - this.f_19796_.m_188500_()) * 0.5;
                            double d2 = k + (this.f_19796_.m_188500_() - this.f_19796_.m_188500_()) * 0.5;
                            // Divisor is about twice the jittered distance, so speed stays near
                            // 0.5 in every direction. At point (0,0,-5) the distance is 5 and the
                            // divisor about 10, giving a z velocity near -0.5. At corner (5,5,5)
                            // the divisor is about 17.3, giving about 0.29 on each axis.
                            double d3 = Mth.m_14116_((float) (d0 * d0 + d1 * d1 + d2 * d2)) / 0.5 + this.f_19796_.m_188500_() - this.f_19796_.m_188500_() * 0.05;
                            this.m_9236_().m_7106_(particleType, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), d0 / d3, d1 / d3, d2 / d3);
                            // When neither i nor j is on an edge, k jumps from -5 to 4 and the
                            // loop's increment makes it 5, so only the two faces are visited. That
                            // gives 602 particles instead of 1331.
                            if (i != -5.0f && i != 5.0f && j != -5.0f && j != 5.0f) k += 9.0f;
                        }
                    }
                }
            }
            if (this.phaseTick == 90) {
                MiscUtil.sendAnimationPacket(this, 0, SUMMON.getId());
            }
            if (this.phaseTick == 115) {
                // Tick 115 slam centres on a point 1 block ahead along the body yaw; the zero-size
                // box grown by 2.5 gives a 5-block cube around it.
                BlockPos blockPosition = BlockPos.m_274446_(VecUtil.offsetForward(this.m_20182_().m_82520_(0.0, -1.0, 0.0), 0.0f, this.f_20883_, 1.0));
                Vec3 position = VecUtil.offsetForward(this.m_20182_().m_82520_(0.0, 0.25, 0.0), 0.0f, this.f_20883_, 1.0);
                for (LivingEntity rangeTarget : this.m_9236_().m_6443_(LivingEntity.class, new AABB(position.m_7096_(), position.m_7098_(), position.m_7094_(), position.m_7096_(), position.m_7098_(), position.m_7094_()).m_82400_(2.5), EntitySelector.f_20406_)) {
                    // Skips itself and allies. Each target actually hurt gets 20 ticks of vertigo
                    // and, when the config enables it, squash ticks set from the config duration.
                    if (rangeTarget != this && !this.m_7307_(rangeTarget) && EntityUtil.doForceHurtTarget(this, rangeTarget, false, 1.4f, 0.0f)) {
                        EntityUtil.forceAddEffect(rangeTarget, new MobEffectInstance(VLMobEffect.VERTIGO.get(), 20, 0, false, false));
                        if (SyteRoConfig.SQUASH_EFFECT.get()) {
                            LivingEntitySquashAccessor.of(rangeTarget).setSquashTicks(SyteRoConfig.SQUASH_DURATION.get());
                        }
                    }
                }
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12513_, SoundSource.HOSTILE, 3.0f, 0.8f);
                EntityUtil.spawnFallingBlocks(this.m_9236_(), this, blockPosition, 2, 0.5, 1.0f);
                CameraUtil.sendCameraShakePacket(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 16.0, 1.2f, 5);
                if (this.m_9236_() instanceof ServerLevel slevel) {
                    slevel.m_8767_(new HorizontalRippleParticleOptions(6.0f, 10), position.m_7096_(), position.m_7098_(), position.m_7094_(), 0, 0.0, 0.0, 0.0, 0.0);
                    for (int i = 0; i < 40; i++) {
                        double angle = this.m_217043_().m_188500_() * Math.PI * 2.0;
                        slevel.m_8767_(ParticleTypes.f_123746_, position.m_7096_(), position.m_7098_() + 0.5, position.m_7094_(), 0, Math.cos(angle) * 0.3, 0.1, Math.sin(angle) * 0.3, 1.0);
                    }
                }
                // Server only: four skeletons appear at the diagonal corners 4 blocks out on both
                // axes. Each is placed at the first two-block air gap found by findSpawnPosition,
                // owned by the boss, given its current target and equipped.
                if (!this.m_9236_().f_46443_) {
                    int[][] offsets = {{4, 4}, {-4, 4}, {-4, -4}, {4, -4}};
                    for (int[] offset : offsets) {
                        BlockPos spawnPos = this.findSpawnPosition(this.m_146903_() + offset[0], this.m_146904_(), this.m_146907_() + offset[1]);
                        SoulSkeletonEntity skeleton = new SoulSkeletonEntity(this.m_9236_(), true);
                        if (skeleton != null) {
                            skeleton.m_6034_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5);
                            skeleton.setOwner(this);
                            if (this.m_5448_() != null) skeleton.m_6710_(this.m_5448_());
                            skeleton.applyRandomEquipment();
                            skeleton.m_21530_();
                            // The skeleton faces the boss, and body and head yaw copy that facing
                            // so it spawns already turned.
                            skeleton.m_7618_(EntityAnchorArgument.Anchor.EYES, this.m_20182_());
                            skeleton.f_20883_ = skeleton.m_146908_();
                            skeleton.f_20884_ = skeleton.m_146908_();
                            skeleton.f_20885_ = skeleton.m_146908_();
                            skeleton.f_20886_ = skeleton.m_146908_();
                            this.m_9236_().m_7967_(skeleton);
                            this.m_9236_().m_5594_(null, spawnPos, SoundEvents.f_11868_, SoundSource.HOSTILE, 1.0f, 1.0f);
                        }
                    }
                }
            }
            if (this.phaseTick == 145) {
                if (!this.m_21205_().m_41619_()) {
                    if (this.getPhase() > 1) {
                        // Tick 145 sends the back animation for a held weapon, here always the
                        // phase 2 variant since phase 2 was set at tick 22.
                        MiscUtil.sendAnimationPacket(this, 0, P2BACK.getId());
                    } else {
                        MiscUtil.sendAnimationPacket(this, 0, back.getId());
                    }
                }
            }
            // Uses >= so the transition still ends if tick 155 itself is passed; clearing the flag
            // also releases the freeze goal.
            if (this.phaseTick >= 155) {
                if (!this.m_21205_().m_41619_()) MiscUtil.sendAnimationPacket(this, 2, P2BACK.getId());
                this.phaseTransitioning = false;
            }
        }
    }

    /**
     * Replaces the default death handling with a 100-tick sequence counted in f_20919_. Tick 1
     * plays sounds and stops every animation canPlayAnimation rejects. Tick 25 shakes cameras
     * within 32 blocks for 85 ticks and bursts the same cube-shell particles. From tick 100 the
     * server drops loot, places a chest and removes the entity.
     */
    protected void m_6153_() {
        this.playAnimationIfStopped(DEAD);
        // Skill state is reset every death tick so no attack logic or weapon timing continues
        // after death.
        this.setUsingSkill(false);
        this.setSkillTick(0);
        ++this.f_20919_;
        if (this.f_20919_ == 1) {
            this.m_5496_(SoundEvents.f_12059_, 3.0f, 0.6f);
            this.m_5496_(SoundEvents.f_215779_, 2.0f, 0.3f);
            for (VzlingAnimation animation : this.getAnimations()) {
                if (!this.canPlayAnimation(animation)) {
                    this.stopAnimation(animation);
                }
            }
        }
        if (this.f_20919_ == 25) {
            this.m_5496_(SoundEvents.f_12558_, 3.0f, 0.6f);
            CameraUtil.sendCameraShakePacket(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 32.0, 1.75f, 85);
            for (float i = -5.0f; i <= 5.0f; i += 1.0f) {
                for (float j = -5.0f; j <= 5.0f; j += 1.0f) {
                    for (float k = -5.0f; k <= 5.0f; k += 1.0f) {
                        double d0 = j + (this.f_19796_.m_188500_() - this.f_19796_.m_188500_()) * 0.5;
                        double d1 = i + (this.f_19796_.m_188500_() - this.f_19796_.m_188500_()) * 0.5;
                        double d2 = k + (this.f_19796_.m_188500_() - this.f_19796_.m_188500_()) * 0.5;
                        double d3 = Mth.m_14116_((float) (d0 * d0 + d1 * d1 + d2 * d2)) / 0.5 + this.f_19796_.m_188500_() - this.f_19796_.m_188500_() * 0.05;
                        this.m_9236_().m_7106_(ParticleTypes.f_123745_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), d0 / d3, d1 / d3, d2 / d3);
                        if (i != -5.0f && i != 5.0f && j != -5.0f && j != 5.0f) k += 9.0f;
                    }
                }
            }
        }
        // The removed check stops this block from running again on later ticks once the entity is
        // gone.
        if (this.f_20919_ >= 100 && !this.m_9236_().m_5776_() && !this.m_213877_()) {
            this.m_9236_().m_7605_(this, (byte) 60);
            // Death always returns a copy of a held weapon when the f_46135_ game rule allows
            // drops. Here the fixed-day bonus item is nested inside that weapon check, so an empty
            // hand also skips it.
            if (!this.m_21205_().m_41619_() && this.m_9236_().m_46469_().m_46207_(GameRules.f_46135_)) {
                ItemStack mainHandItem = this.m_21205_().m_41777_();
                ItemEntity itemEntity = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(), mainHandItem);
                itemEntity.m_146915_(true);
                itemEntity.m_20242_(true);
                itemEntity.m_20334_(0.0, 0.0, 0.0);
                itemEntity.m_32010_(40);
                this.m_9236_().m_7967_(itemEntity);
                LocalDate date = LocalDate.now();
                if (date.getMonthValue() == 9 && date.getDayOfMonth() == 13) {
                    ItemEntity cake = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(), Items.f_42502_.m_7968_());
                    cake.m_146915_(true);
                    cake.m_20242_(true);
                    cake.m_20334_(0.0, 0.0, 0.0);
                    cake.m_32010_(40);
                    this.m_9236_().m_7967_(cake);
                }
            }
            if (this.m_9236_() instanceof ServerLevel slevel) {
                slevel.m_8767_(new HorizontalRippleParticleOptions(6.0f, 10), this.m_20185_(), this.m_20186_() + 0.25, this.m_20189_(), 0, 0.0, 0.0, 0.0, 0.0);
            }
            BlockPos chestPos = this.m_20183_();
            if (!this.m_9236_().m_8055_(chestPos).m_60795_()) {
                chestPos = chestPos.m_7494_();
            }
            if (this.m_9236_().m_46469_().m_46207_(GameRules.f_46135_)) {
                this.m_9236_().m_7731_(chestPos, Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, this.m_6350_()), 3);
                BlockEntity blockEntity = this.m_9236_().m_7702_(chestPos);
                if (blockEntity instanceof ChestBlockEntity chestBlockEntity) {
                    // Death uses the general loot table, separate from the two retirement tables.
                    chestBlockEntity.m_59626_(ResourceLocation.fromNamespaceAndPath("anka_mobs", "chests/wraith_treasure_general"), this.f_19796_.m_188505_());
                }
            }
            this.m_142687_(Entity.RemovalReason.KILLED);
        }
    }

    protected boolean shouldTransitionPhase() {
        // Phase change starts once health falls to half of max or lower and phase 2 is not reached
        // yet; with 480 max health it starts at 240.
        return this.m_21223_() <= this.m_21233_() / 2.0f && this.getPhase() != 2;
    }

    /**
     * Scans from y through y+9 for the first block that is air with air above it. If y and y+1 are
     * solid and y+2 and y+3 are air, it returns y+2. If none of the 10 heights fit, it returns the
     * start position unchanged.
     */
    public BlockPos findSpawnPosition(int x, int y, int z) {
        for(int yOffset = 0; yOffset < 10; ++yOffset) {
            BlockPos checkPos = new BlockPos(x, y + yOffset, z);
            if (this.m_9236_().m_46859_(checkPos) && this.m_9236_().m_46859_(checkPos.m_7494_())) {
                return checkPos;
            }
        }
        return new BlockPos(x, y, z);
    }

    /**
     * No spawn animation runs; because hasSpawnProcess returns false, the spawn conditions in
     * updateWeaponAnimation never hold the weapon pose.
     */
    @Override
    public void spawn() {
    }

    @Override
    public boolean hasSpawnProcess() {
        return false;
    }

    /**
     * Plays two layered sounds at the mob's volume, each with a pitch picked at random from a
     * fixed range.
     */
    public void m_6677_(@NotNull DamageSource source) {
        this.m_21551_();
        this.m_5496_(SoundEvents.f_12557_, this.m_6121_(), Mth.m_216267_(this.m_217043_(), 0.5f, 0.7f));
        this.m_5496_(SoundEvents.f_11669_, this.m_6121_(), Mth.m_216267_(this.m_217043_(), 1.0f, 0.6f));
    }

    public int getDamageTime() {
        return 30;
    }

    public float getDamageCap() {
        return 35.0f;
    }

    /**
     * Extends the base monster attributes: 480 max health, 10 attack damage, 7.5 armor, 0.25
     * movement speed, 1024 follow range and knockback resistance 1.0.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 480.0)
                .m_22268_(Attributes.f_22281_, 10.0)
                .m_22268_(Attributes.f_22284_, 7.5)
                .m_22268_(Attributes.f_22279_, 0.25)
                .m_22268_(Attributes.f_22277_, 1024.0)
                .m_22268_(Attributes.f_22278_, 1.0);
    }

    @NotNull
    protected PathNavigation m_6037_(@NotNull Level level) {
        // Uses the library's ground navigation in place of the default one.
        return new VzlingPathNavigateGround(this, level);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // A retiring boss takes no damage at all, including before the synced flag reaches the
        // client.
        if (this.isRetiring() || this.updateRetire) return false;
        // Damage carrying any of these four damage-type tags is ignored outright.
        if (source.m_269533_(DamageTypeTags.f_268549_) || source.m_269533_(DamageTypeTags.f_268745_) || source.m_269533_(DamageTypeTags.f_268419_) || source.m_269533_(DamageTypeTags.f_268415_)) {
            return false;
        } else {
            Entity attacker = source.m_7639_();
            if (attacker instanceof LivingEntity livingAttacker) {
                // Hits from a soul skeleton whose owner has this boss's UUID are refused, so
                // summoned minions cannot wound it.
                if (livingAttacker instanceof SoulSkeletonEntity soulSkeleton) {
                    LivingEntity skeletonOwner = soulSkeleton.getOwner();
                    if (skeletonOwner != null && skeletonOwner.m_20148_().equals(this.m_20148_())) return false;
                }
            }
            // A hit with the f_268524_ tag has a 1 in 2 chance to be blocked when canBlock allows
            // it. A block plays a sound, shows BLOCK if no skill is running, sends a ripple 2
            // blocks ahead along the look direction, heals the boss and deals no damage.
            if (source.m_269533_(DamageTypeTags.f_268524_) && this.m_217043_().m_188503_(2) == 0 && this.canBlock(source)) {
                this.m_5496_(SoundEvents.f_11668_, 2.0f, 0.8f);
                if (!this.isUsingSkill()) {
                    MiscUtil.sendAnimationPacket(this, 0, BLOCK.getId());
                }
                if (this.m_9236_() instanceof ServerLevel slevel) {
                    Vec3 position = VecUtil.offsetForward(this.m_20182_().m_82520_(0.0, 0.25, 0.0), 0.0f, this.f_20883_, 2.0);
                    Vec3 direction = Vec3.m_82498_(-this.m_146909_(), this.f_20885_).m_82490_(0.25);
                    slevel.m_8767_(new VerticalRippleParticleOptions(0.0f, -this.f_20883_, 0.0f, 8.5f, 10), position.m_7096_(), position.m_7098_() + 2.5, position.m_7094_(), 0, direction.m_7096_(), direction.m_7098_(), direction.m_7094_(), 1.0);
                }
                // Blocking heals 4 in phase 1 and 3 in phase 2, doubled in the Level.f_46429_
                // dimension.
                if (this.getPhase() < 2) this.m_5634_(this.m_9236_().m_46472_() == Level.f_46429_ ? 8.0f : 4.0f);
                else this.m_5634_(this.m_9236_().m_46472_() == Level.f_46429_ ? 6.0f : 3.0f);
                return false;
            } else {
                return super.m_6469_(source, amount);
            }
        }
    }

    /**
     * An arrow whose m_36796_ value is above zero, or a source tagged f_276146_, cannot be
     * blocked, and neither can a source with no position. Otherwise the hit is blocked when the
     * flattened direction from the source to the boss points against the look vector, that is,
     * when the source is in front. Looking along +x with a source 5 blocks ahead, that direction
     * is -x, the dot product is -1, and the hit is blocked.
     */
    public boolean canBlock(DamageSource source) {
        boolean flag = false;
        if (source.m_7640_() instanceof AbstractArrow abstractarrow && abstractarrow.m_36796_() > 0) {
            flag = true;
        }
        if (!source.m_269533_(DamageTypeTags.f_276146_) && !flag) {
            Vec3 sourcePos = source.m_7270_();
            if (sourcePos != null) {
                Vec3 look = this.m_20252_(1.0f);
                Vec3 toSource = sourcePos.m_82505_(this.m_20182_()).m_82541_();
                toSource = new Vec3(toSource.f_82479_, 0.0, toSource.f_82481_);
                if (toSource.m_82526_(look) < 0.0) return true;
            }
        }
        return false;
    }

    protected void m_8099_() {
        // FreezeGoal at top priority stops other goals while the boss is not spawned, changing
        // phase or retiring. Target selection prefers whoever hurt it, then the nearest player.
        this.f_21345_.m_25352_(0, new FreezeGoal(() -> !isSpawned() || phaseTransitioning || updateRetire || isRetiring()));
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(3, new MoveToTargetGoal(this, 1.0, false));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Mob.class, 8.0f));
        this.f_21346_.m_25352_(0, new HurtByTargetGoal(this, new Class[0]));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, false));
    }

    public MobType m_6336_() {
        return MobType.f_21641_;
    }

    /**
     * Stops weapon, attack, block, summon and spin animations at the start of retirement; idle,
     * heart, death, phase, roar, ground-shake and jump animations are left running.
     */
    private void stopAllAnimStates() {
        this.stopAnimation(HOLD_MACE);
        this.stopAnimation(P2HOLD_MACE);
        this.stopAnimation(SMASH);
        this.stopAnimation(DOUBLE_ATTACK);
        this.stopAnimation(SWING);
        this.stopAnimation(BLOCK);
        this.stopAnimation(TAKE);
        this.stopAnimation(BACK);
        this.stopAnimation(P2TAKE);
        this.stopAnimation(P2BACK);
        this.stopAnimation(SUMMON);
        this.stopAnimation(SPIN);
    }

    /**
     * Phase 1 offers five skill ids and phase 2 adds 5 and 3. In phase 2 with three owned
     * skeletons nearby, the pool becomes 0, 1, 2, 4, 6, 5.
     */
    public List<Integer> getSkillPool() {
        List<Integer> pool = this.getPhase() > 1
                ? List.of(0, 1, 2, 4, 6, 5, 3)
                : List.of(0, 1, 2, 4, 6);
        // Leave out the summon skill while enough owned skeletons are already nearby.
        if (this.getPhase() > 1 && this.countOwnedSkeletonsNearby() > 2) {
            pool = pool.stream().filter(id -> id != 3).toList();
        }
        return pool;
    }

    /**
     * Empty, so walking plays no step sound.
     */
    protected void m_7355_(@NotNull BlockPos pos, @NotNull BlockState state) {
    }

    public SkillManager<? extends ISkillEntity> getSkillManager() {
        return skillManager;
    }

    public boolean isRetiring() {
        return this.f_19804_.m_135370_(RETIRING);
    }

    public void setRetiring(boolean retiring) {
        this.f_19804_.m_135381_(RETIRING, retiring);
    }

    /**
     * Counts soul skeletons whose owner UUID equals this boss's inside its bounding box grown by
     * SUMMON_LIMIT_RADIUS. It returns 0 on the client, so the summon limit only takes effect on
     * the server.
     */
    private int countOwnedSkeletonsNearby() {
        if (this.m_9236_().f_46443_) {
            return 0;
        }
        return this.m_9236_().m_6443_(SoulSkeletonEntity.class, this.m_20191_().m_82400_(SUMMON_LIMIT_RADIUS),
                skeleton -> this.m_20148_().equals(skeleton.getOwnerUUID())).size();
    }

    public int getOfferedItem() {
        return this.f_19804_.m_135370_(OFFERED_ITEM);
    }

    public void setOfferedItem(int offeredItem) {
        this.f_19804_.m_135381_(OFFERED_ITEM, offeredItem);
    }

    public boolean canAcceptOffer() {
        // An offer needs a living, spawned boss that is not changing phase, not retiring and has
        // not already taken an offer, so only the first offer counts.
        return this.m_6084_() && this.isSpawned() && !this.phaseTransitioning && !this.isRetiring()
                && !this.updateRetire && this.getOfferedItem() == OFFER_NONE;
    }

    /**
     * Checks canAcceptOffer, then matches the stack against the two offer items and records which
     * one was given. One item is consumed unless m_7500_ is true for the player. Any other item,
     * or a boss that cannot accept, returns false and consumes nothing.
     */
    public boolean acceptOffer(ItemStack stack, Player player) {
        if (!this.canAcceptOffer()) {
            return false;
        }
        if (stack.m_150930_(ModItem.WRAITH_TOKEN.get())) {
            this.setOfferedItem(OFFER_DIAMOND);
            if (!player.m_7500_()) {
                stack.m_41774_(1);
            }
            return true;
        }
        if (stack.m_150930_(ModItem.ANCIENT_RELIC.get())) {
            this.setOfferedItem(OFFER_IRON);
            if (!player.m_7500_()) {
                stack.m_41774_(1);
            }
            return true;
        }
        return false;
    }

    /**
     * Right-clicking the entity while holding an accepted offer item sets RETIRING and arms the
     * retire sequence on the side handling the click, then reports success. Any other interaction
     * falls back to the default behaviour.
     */
    @Override
    @NotNull
    public InteractionResult m_7111_(Player player, Vec3 hitPos, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (this.acceptOffer(stack, player)) {
            this.setRetiring(true);
            this.updateRetire = true;
            return InteractionResult.SUCCESS;
        }
        return super.m_7111_(player, hitPos, hand);
    }
}
