/*
 * Runs a two-phase boss that fights with a set of skills, can be ended early by a player's
 * offering, and leaves a loot chest when it is removed. On each call, m_8119_ locks or turns the
 * body for the active skill, drives the retire sequence when updateRetire is set, and sends weapon
 * hold, take and back animation packets. The server-side regeneration and the jump-skill choice
 * run in m_8107_. When half health is reached, transitionPhase plays a scripted sequence keyed on
 * phaseTick that raises the phase, damages nearby entities and summons four SoulSkeletons. m_6469_
 * filters damage, ignores the boss's own skeletons and sometimes blocks, while m_7111_ accepts a
 * token or relic and starts retirement. RETIRING and OFFERED_ITEM are synced data and are saved to
 * NBT.
 */
package com.sytero.mod.entity.boss;

import com.sytero.mod.client.event.ClientEvent;
import com.sytero.mod.config.SyteRoConfig;
import com.sytero.mod.entity.SoulSkeletonEntity;
import com.sytero.mod.entity.ai.skill.molen.DoubleAttackSkill;
import com.sytero.mod.entity.ai.skill.molen.GroundShakeSkill;
import com.sytero.mod.entity.ai.skill.molen.JumpGroundShakeSkill;
import com.sytero.mod.entity.ai.skill.molen.JumpSmashSkill;
import com.sytero.mod.entity.ai.skill.molen.RoarSkill;
import com.sytero.mod.entity.ai.skill.molen.SmashSkill;
import com.sytero.mod.entity.ai.skill.molen.SpinSkill;
import com.sytero.mod.entity.ai.skill.molen.SummonSkill;
import com.sytero.mod.entity.ai.skill.molen.SwingSkill;
import com.sytero.mod.entity.lib.LivingEntitySquashAccessor;
import com.sytero.mod.init.ModItem;

import java.time.LocalDate;
import java.util.List;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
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
import net.minecraft.world.effect.MobEffect;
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
import net.minecraft.world.item.Item;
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
import vzling.lib.entity.mob.boss.VzlingServerBossEvent;
import vzling.lib.init.VLMobEffect;
import vzling.lib.particle.HorizontalRippleParticleOptions;
import vzling.lib.particle.VerticalRippleParticleOptions;
import vzling.lib.util.CameraUtil;
import vzling.lib.util.EntityUtil;
import vzling.lib.util.MiscUtil;
import vzling.lib.util.VecUtil;

public class AncientMolenEntity extends BossEntity {
   /**
    * Synced flag that m_7111_ sets once an offer is accepted; while it is true, m_6469_ rejects
    * all damage and FreezeGoal keeps the mob still.
    */
   public static final EntityDataAccessor<Boolean> RETIRING = SynchedEntityData.m_135353_(AncientMolenEntity.class, EntityDataSerializers.f_135035_);
   /**
    * Holds 0 for no offer, 1 for MOLEN_TOKEN and 2 for ANCIENT_RELIC, as written by acceptOffer.
    * Only the value 1 adds the main-hand drop and selects the rich loot table at the end of
    * retirement.
    */
   public static final EntityDataAccessor<Integer> OFFERED_ITEM = SynchedEntityData.m_135353_(AncientMolenEntity.class, EntityDataSerializers.f_135028_);
   /**
    * Counts m_8119_ calls while updateRetire is set. The retire effects fire when it equals 0, 25
    * and 65.
    */
   public int retireTick = 0;
   /**
    * Local trigger for the retire sequence in m_8119_. It is set by m_7111_ on an accepted offer,
    * or by m_7378_ when loaded data shows a retirement or offer in progress.
    */
   public boolean updateRetire = false;
   private static final int OFFER_NONE = 0;
   private static final int OFFER_DIAMOND = 1;
   private static final int OFFER_IRON = 2;
   /**
    * Each animation is registered against this instance. The hold, take and back clips have P2
    * variants, which are used in phase 2 or when the LEGACY_MODEL config is on.
    */
   public final VzlingAnimation IDLE = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_idle"));
   public final VzlingAnimation HOLD_MACE = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_hold_mace"));
   public final VzlingAnimation TAKE = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_take"));
   public final VzlingAnimation BACK = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_back"));
   public final VzlingAnimation P2HOLD_MACE = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_hold_mace_p2"));
   public final VzlingAnimation P2TAKE = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_take_p2"));
   public final VzlingAnimation P2BACK = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_back_p2"));
   public final VzlingAnimation SMASH = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_smash"));
   public final VzlingAnimation DOUBLE_ATTACK = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_double_attack"));
   public final VzlingAnimation SWING = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_swing"));
   public final VzlingAnimation HEART_IDLE = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_heart_idle"));
   public final VzlingAnimation BLOCK = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_block"));
   public final VzlingAnimation PHASE = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_phase"));
   public final VzlingAnimation SUMMON = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_summon"));
   public final VzlingAnimation SPIN = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_spin"));
   public final VzlingAnimation DEAD = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_dead"));
   public final VzlingAnimation GROUNDSHAKE = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_groundshake"));
   public final VzlingAnimation ROAR = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_roar"));
   public final VzlingAnimation JUMP_SMASH = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_jump_smash"));
   public final VzlingAnimation JUMP_GROUNDSHAKE = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_molen_jump_groundshake"));
   /**
    * Counts server calls of m_8107_ with no target, stops rising at 600, and is reset to 0
    * whenever a target exists.
    */
   private int waitTick;
   private final VzlingServerBossEvent bossEvent;
   /**
    * lockActive and lockYaw remember the yaw captured when skill type 0 reaches skill tick 10, so
    * the body stays pointed one way for the rest of that skill.
    */
   private boolean lockActive;
   private float lockYaw;
   /**
    * Nine skills are handed to the SkillManager in this fixed order; getSkillPool and setSkillType
    * refer to skills by integer type ids.
    */
   private final SkillManager<AncientMolenEntity> skillManager = new SkillManager(this, List.of(new SmashSkill(), new DoubleAttackSkill(), new SwingSkill(), new SummonSkill(), new SpinSkill(), new RoarSkill(), new GroundShakeSkill(), new JumpGroundShakeSkill(), new JumpSmashSkill()));

   public AncientMolenEntity(EntityType<AncientMolenEntity> type, Level world) {
      super(type, world);
      // A cost of 0.0 for these three path types lets the ground navigator route through rail and
      // fire cells rather than avoid them.
      this.m_21441_(BlockPathTypes.UNPASSABLE_RAIL, 0.0F);
      this.m_21441_(BlockPathTypes.DANGER_FIRE, 0.0F);
      this.m_21441_(BlockPathTypes.DAMAGE_FIRE, 0.0F);
      // The boss bar is white with the progress overlay and is built with m_7003_(true). Players
      // are added and removed through m_6457_ and m_6452_.
      this.bossEvent = (VzlingServerBossEvent)(Object)(new VzlingServerBossEvent(this, this.m_5446_(), BossEvent.BossBarColor.WHITE, BossEvent.BossBarOverlay.PROGRESS)).m_7003_(true);
      // Only instances created where world.f_46443_ is true are added to ClientEvent.BOSSES.
      if (world.f_46443_) {
         ClientEvent.BOSSES.add(this);
      }

   }

   /**
    * Always returns false, whatever the state of the entity.
    */
   public boolean m_6094_() {
      return false;
   }

   @Nullable
   public SpawnGroupData m_6518_(@NotNull ServerLevelAccessor levelAccessor, @NotNull DifficultyInstance instance, @NotNull MobSpawnType spawnType, @Nullable SpawnGroupData groupData, @Nullable CompoundTag tag) {
      // A random boolean from f_19796_ gives the main hand either the mace or the greatsword, with
      // even odds, before the superclass finishes setup.
      if (this.f_19796_.m_188499_()) {
         this.m_21008_(InteractionHand.MAIN_HAND, ((Item) ModItem.MOLEN_MACE.get()).m_7968_());
      } else {
         this.m_21008_(InteractionHand.MAIN_HAND, ((Item) ModItem.MOLEN_GREATSWORD.get()).m_7968_());
      }

      return super.m_6518_(levelAccessor, instance, spawnType, groupData, tag);
   }

   protected void m_8097_() {
      super.m_8097_();
      // Both synced values must be defined here with their defaults (false and 0) before any
      // getter or setter touches them.
      this.f_19804_.m_135372_(RETIRING, false);
      this.f_19804_.m_135372_(OFFERED_ITEM, 0);
   }

   /**
    * Only Retiring and OfferedItem are written. retireTick is not, so it starts at 0 after a load;
    * updateRetire is restored from Retiring or the offered item.
    */
   public void m_7380_(@NotNull CompoundTag tag) {
      super.m_7380_(tag);
      tag.m_128379_("Retiring", this.isRetiring());
      tag.m_128405_("OfferedItem", this.getOfferedItem());
   }

   public void m_7378_(@NotNull CompoundTag tag) {
      super.m_7378_(tag);
      // Re-keys the boss bar to the loaded m_20148_ value and refreshes its name, so the bar
      // follows the restored identity.
      this.bossEvent.setId(this.m_20148_());
      this.bossEvent.m_6456_(this.m_7755_());
      if (tag.m_128441_("Retiring")) {
         this.setRetiring(tag.m_128471_("Retiring"));
      }

      if (tag.m_128441_("OfferedItem")) {
         this.setOfferedItem(tag.m_128451_("OfferedItem"));
      }

      // retireTick is not stored, so a reload during retirement restarts the sequence from tick 0.
      // An offer without Retiring also restarts it.
      if (this.isRetiring() || this.getOfferedItem() != OFFER_NONE) {
         this.updateRetire = true;
      }

   }

   public void m_8107_() {
      super.m_8107_();
      // The bar progress is the ratio of m_21223_ to m_21233_ on every call; for example, 120 of
      // 240 gives 0.5.
      this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
      if (!this.m_9236_().f_46443_ && !this.m_21525_() && this.m_6084_()) {
         // Regenerates only when f_19797_ is a multiple of 40 and m_21223_ is below m_21233_.
         // Phase 2 heals 2.0 in the Level.f_46429_ dimension and 1.5 elsewhere, while phase 1
         // heals 1.5 or 1.0.
         if (this.f_19797_ % 40 == 0 && this.m_21223_() < this.m_21233_()) {
            if (this.getPhase() > 1) {
               this.m_5634_(this.m_9236_().m_46472_() == Level.f_46429_ ? 2.0F : 1.5F);
            } else {
               this.m_5634_(this.m_9236_().m_46472_() == Level.f_46429_ ? 1.5F : 1.0F);
            }
         }

         if (this.m_5448_() == null) {
            // After 600 target-less calls, the boss heals 5.0 whenever f_19797_ is a multiple of
            // 20, and keeps doing so until a target appears.
            if (this.waitTick < 600) {
               ++this.waitTick;
            } else if (this.f_19797_ % 20 == 0) {
               this.m_5634_(5.0F);
            }
         } else {
            this.waitTick = 0;
            // A jump skill is considered only when no skill is running and the target is more than
            // 3 blocks higher or lower, or m_20280_ to it is at least 256.
            if (!this.isUsingSkill() && (Math.abs(this.m_20186_() - this.m_5448_().m_20186_()) > 3.0 || this.m_20280_(this.m_5448_()) >= 256.0)) {
               // Target is far away or at another height: sometimes pick a jump skill
               double random = this.f_19796_.m_188500_();
               // Splits one random double: a value of 0.4 or less picks type 7 (40%), a value up
               // to 0.6 picks type 8 (20%), and the remaining 40% leaves the skill choice
               // unchanged. Within this class, types 7 and 8 are set only here; getSkillPool never
               // contains them.
               if (random <= 0.4) {
                  this.setSkillType(7);
               } else if (random <= 0.6) {
                  this.setSkillType(8);
               }
            }
         }
      }

   }

   public void m_6457_(@NotNull ServerPlayer player) {
      super.m_6457_(player);
      this.bossEvent.m_6543_(player);
   }

   public void m_6452_(@NotNull ServerPlayer player) {
      super.m_6452_(player);
      this.bossEvent.m_6539_(player);
   }

   public void m_8119_() {
      super.m_8119_();
      if (this.isUsingSkill()) {
         // For skill type 0, from skill tick 10 on, the yaw is captured once on the first such
         // call and then rewritten into every rotation field on each call. This keeps the swing
         // from turning after its windup.
         if (this.getSkillType() == 0 && this.getSkillTick() >= 10) {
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
            // Any other running skill clears the lock and snaps the body to face the target on
            // each call, through instantLook.
            this.lockActive = false;
            if (this.m_5448_() != null) {
               instantLook(this, this.m_5448_().m_20182_());
            }
         }
      }

      // Where the level's f_46443_ is true, each call emits one f_123745_ and two f_123746_
      // particles. They spawn within ±1 block horizontally and ±0.5 around half a block above the
      // feet, and rise slowly.
      if (this.m_9236_().f_46443_) {
         this.m_9236_().m_7106_(ParticleTypes.f_123745_, this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 2.0, this.m_20186_() + 0.5 + (this.f_19796_.m_188500_() - 0.5), this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 2.0, 0.0, 0.05, 0.0);

         for(int i = 0; i < 2; ++i) {
            this.m_9236_().m_7106_(ParticleTypes.f_123746_, this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 2.0, this.m_20186_() + 0.5 + (this.f_19796_.m_188500_() - 0.5), this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 2.0, 0.0, 0.1, 0.0);
         }
      }

      // While retiring, the skill state is forced off every call, so no skill can start or
      // continue during the sequence.
      if (this.updateRetire) {
         this.setUsingSkill(false);
         this.setSkillTick(0);
         boolean legacy = (Boolean) SyteRoConfig.LEGACY_MODEL.get();
         VzlingAnimation take = legacy ? this.P2TAKE : this.TAKE;
         VzlingAnimation back = legacy ? this.P2BACK : this.BACK;
         BlockPos blockPosition;
         Vec3 position;
         // Call 0 stops the weapon and attack animations, plays SUMMON, and sends the take clip
         // with code 0. Phase 2 always uses P2TAKE; otherwise the LEGACY_MODEL choice decides.
         if (this.retireTick == 0) {
            this.stopAllAnimStates();
            playAnimationIfStopped(this, this.SUMMON);
            if (this.getPhase() > 1) {
               MiscUtil.sendAnimationPacket(this, 0, this.P2TAKE.getId());
            } else {
               MiscUtil.sendAnimationPacket(this, 0, take.getId());
            }
         }

         // Call 25 is the impact: a sound, falling blocks from the block under a point 1 block
         // ahead along f_20883_, a camera shake within 16 blocks, and server-side particles at
         // that point.
         if (this.retireTick == 25) {
            blockPosition = BlockPos.m_274446_(VecUtil.offsetForward(this.m_20182_().m_82520_(0.0, -1.0, 0.0), 0.0F, this.f_20883_, 1.0));
            position = VecUtil.offsetForward(this.m_20182_().m_82520_(0.0, 0.25, 0.0), 0.0F, this.f_20883_, 1.0);
            this.m_9236_().m_6263_((Player)null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12513_, SoundSource.HOSTILE, 3.0F, 0.8F);
            EntityUtil.spawnFallingBlocks(this.m_9236_(), this, blockPosition, 2, 0.5, 0.0F);
            CameraUtil.sendCameraShakePacket(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 16.0, 1.0F, 5);
            if (this.m_9236_() instanceof ServerLevel slevel) {
               slevel.m_8767_(new HorizontalRippleParticleOptions(6.0F, 10), position.m_7096_(), position.m_7098_(), position.m_7094_(), 0, 0.0, 0.0, 0.0, 0.0);

               // Forty particles are given random horizontal angles and a speed of 0.3, so they
               // spread outward in a ring around the impact point.
               for(int i = 0; i < 40; ++i) {
                  double angle = this.m_217043_().m_188500_() * 3.141592653589793 * 2.0;
                  slevel.m_8767_(ParticleTypes.f_123746_, position.m_7096_(), position.m_7098_() + 0.5, position.m_7094_(), 0, Math.cos(angle) * 0.3, 0.1, Math.sin(angle) * 0.3, 1.0);
               }
            }
         }

         // Call 65 finishes the retirement, but only on the server and only if the entity is not
         // already removed, so it cannot run twice.
         if (this.retireTick == 65 && !this.m_9236_().m_5776_() && !this.m_213877_()) {
            this.m_9236_().m_7605_(this, (byte)60);
            // Both drops depend on the GameRules.f_46135_ rule. The extra item from Items.f_42502_
            // appears only when LocalDate.now() falls on one fixed month and day.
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

               // Only an offer value of 1 with a non-empty main hand drops a copy of the held
               // weapon, floating and motionless at 1.5 blocks up with a pickup delay of 40.
               if (this.getOfferedItem() == 1 && !this.m_21205_().m_41619_()) {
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
               slevel.m_8767_(new HorizontalRippleParticleOptions(6.0F, 10), this.m_20185_(), this.m_20186_() + 0.25, this.m_20189_(), 0, 0.0, 0.0, 0.0, 0.0);
            }

            // The chest goes at the entity's block position, or one block higher when the block
            // state there fails m_60795_.
            BlockPos chestPos = this.m_20183_();
            if (!this.m_9236_().m_8055_(chestPos).m_60795_()) {
               chestPos = chestPos.m_7494_();
            }

            if (this.m_9236_().m_46469_().m_46207_(GameRules.f_46135_)) {
               // The chest faces m_6350_, and its loot table is rich for offer 1 and few for
               // anything else, including offer 2. The table is seeded from f_19796_.
               this.m_9236_().m_7731_(chestPos, (BlockState)Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, this.m_6350_()), 3);
               BlockEntity blockEntity = this.m_9236_().m_7702_(chestPos);
               if (blockEntity instanceof ChestBlockEntity chestBlockEntity) {
                  if (this.getOfferedItem() == 1) {
                     chestBlockEntity.m_59626_(ResourceLocation.fromNamespaceAndPath("anka_mobs", "chests/molen_treasure_rich"), this.f_19796_.m_188505_());
                  } else {
                     chestBlockEntity.m_59626_(ResourceLocation.fromNamespaceAndPath("anka_mobs", "chests/molen_treasure_few"), this.f_19796_.m_188505_());
                  }
               }
            }

            // Removal uses RemovalReason.KILLED. retireTick still increments afterward, but the
            // m_213877_ check above stops the finish step from repeating.
            this.m_142687_(RemovalReason.KILLED);
         }

         ++this.retireTick;
      }

      // Runs after the retire block, so weapon packets are sent on every call, including during
      // retirement and phase changes.
      this.updateWeaponAnimation();
   }

   private void updateWeaponAnimation() {
      playAnimationIfStopped(this, this.IDLE);
      playAnimationIfStopped(this, this.HEART_IDLE);
      // The active skill's duration sets the back-clip timing and decides when a skill counts as
      // finished (skill tick at or past duration).
      int duration = this.getSkillManager().getSkill().getDuration();
      boolean legacy = (Boolean) SyteRoConfig.LEGACY_MODEL.get();
      VzlingAnimation hold = legacy ? this.P2HOLD_MACE : this.HOLD_MACE;
      VzlingAnimation take = legacy ? this.P2TAKE : this.TAKE;
      VzlingAnimation back = legacy ? this.P2BACK : this.BACK;
      // With a weapon in hand and the boss idle (no phase change, no retire, no unfinished skill),
      // the hold clip is sent with code 0. Otherwise the hold clips are sent with code 2. An empty
      // hand always sends code 2.
      if (!this.m_21205_().m_41619_()) {
         if (!this.phaseTransitioning && !this.updateRetire && (!this.isUsingSkill() || this.getSkillTick() >= duration) && (!this.hasSpawnProcess() || this.isSpawned())) {
            if (this.getPhase() > 1) {
               MiscUtil.sendAnimationPacket(this, 0, this.P2HOLD_MACE.getId());
            } else {
               MiscUtil.sendAnimationPacket(this, 0, hold.getId());
            }
         } else if (this.getPhase() > 1) {
            MiscUtil.sendAnimationPacket(this, 2, this.P2HOLD_MACE.getId());
         } else {
            MiscUtil.sendAnimationPacket(this, 2, this.P2HOLD_MACE.getId());
            MiscUtil.sendAnimationPacket(this, 2, hold.getId());
         }
      } else {
         MiscUtil.sendAnimationPacket(this, 2, this.P2HOLD_MACE.getId());
         MiscUtil.sendAnimationPacket(this, 2, hold.getId());
      }

      // For a skill lasting 40 ticks, the take clip goes with code 0 at tick 0 and with code 2 at
      // tick 10, and the back clip goes with code 0 at tick 30, exactly 10 ticks before the end.
      if (this.isUsingSkill() && !this.m_21205_().m_41619_()) {
         if (this.getSkillTick() == 0) {
            if (this.getPhase() > 1) {
               MiscUtil.sendAnimationPacket(this, 0, this.P2TAKE.getId());
            } else {
               MiscUtil.sendAnimationPacket(this, 0, take.getId());
            }
         } else if (this.getSkillTick() == 10) {
            MiscUtil.sendAnimationPacket(this, 2, this.P2TAKE.getId());
            MiscUtil.sendAnimationPacket(this, 2, take.getId());
         }

         if (duration - this.getSkillTick() == 10 && this.getSkillTick() < duration) {
            if (this.getPhase() > 1) {
               MiscUtil.sendAnimationPacket(this, 0, this.P2BACK.getId());
            } else {
               MiscUtil.sendAnimationPacket(this, 0, back.getId());
            }
         }
      }

      // Once idle again, code 2 is sent for all four take and back clips of both variants,
      // covering whichever was used.
      if ((!this.isUsingSkill() || this.getSkillTick() >= duration) && (!this.hasSpawnProcess() || this.isSpawned()) && !this.phaseTransitioning && !this.updateRetire) {
         MiscUtil.sendAnimationPacket(this, 2, take.getId());
         MiscUtil.sendAnimationPacket(this, 2, back.getId());
         MiscUtil.sendAnimationPacket(this, 2, this.P2BACK.getId());
         MiscUtil.sendAnimationPacket(this, 2, this.P2TAKE.getId());
      }

   }

   /**
    * Static so any LivingEntity can be turned at once. A Mob also gets its look control aimed with
    * 360-degree limits, so the next look-control update does not pull the head back.
    */
   public static void instantLook(LivingEntity entity, Vec3 pos) {
      if (entity instanceof Mob mob) {
         mob.m_21563_().m_24950_(pos.f_82479_, pos.f_82480_, pos.f_82481_, 360.0F, 360.0F);
      }

      entity.m_7618_(EntityAnchorArgument.Anchor.EYES, pos);
      // The four rotation fields are copied from m_146908_, so the body and head match the new
      // facing in the same call instead of easing toward it.
      entity.f_20883_ = entity.m_146908_();
      entity.f_20884_ = entity.m_146908_();
      entity.f_20885_ = entity.m_146908_();
      entity.f_20886_ = entity.m_146908_();
   }

   public boolean shouldPlayAnimation(Entity entity, VzlingAnimation animation) {
      // DEAD is always allowed. Every other clip also needs the superclass approval and
      // isSpawned(), which is how m_6153_ decides which clips to stop.
      return animation == this.DEAD ? true : super.shouldPlayAnimation(entity, animation) && this.isSpawned();
   }

   @NotNull
   public SoundEvent m_5592_() {
      return SoundEvents.f_215779_;
   }

   public void transitionPhase() {
      // The variants are chosen before super.transitionPhase() runs, so they reflect the config at
      // the start of this call.
      boolean legacy = (Boolean) SyteRoConfig.LEGACY_MODEL.get();
      VzlingAnimation take = legacy ? this.P2TAKE : this.TAKE;
      VzlingAnimation back = legacy ? this.P2BACK : this.BACK;
      // The superclass call advances phaseTick and phaseTransitioning; all steps below are keyed
      // on the phaseTick value it leaves.
      super.transitionPhase();
      if (this.phaseTransitioning) {
         // At phaseTick 0, every registered animation is sent with code 2, then PHASE is sent with
         // code 0, plus a take clip if a weapon is held.
         if (this.phaseTick == 0) {
            this.getAnimations().forEach((animation) -> {
               MiscUtil.sendAnimationPacket(this, 2, animation.getId());
            });
            this.m_5496_(SoundEvents.f_215772_, 2.0F, 0.8F);
            MiscUtil.sendAnimationPacket(this, 0, this.PHASE.getId());
            if (!this.m_21205_().m_41619_()) {
               if (this.getPhase() > 1) {
                  MiscUtil.sendAnimationPacket(this, 0, this.P2TAKE.getId());
               } else {
                  MiscUtil.sendAnimationPacket(this, 0, take.getId());
               }
            }
         }

         if (this.phaseTick == 22 || this.phaseTick == 42) {
            if (this.phaseTick == 22) {
               // The phase is raised at tick 22, not at the start, so the first 22 ticks still run
               // with phase-1 clip choices. selectSkillType then picks from the phase-2 pool.
               this.setPhase(2);
               this.selectSkillType();
               this.m_5496_(SoundEvents.f_12513_, 3.0F, 0.8F);
               this.m_5496_(SoundEvents.f_215769_, 3.0F, 0.8F);
               CameraUtil.sendCameraShakePacket(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 32.0, 3.0F, 20);
            }

            CameraUtil.sendCameraShakePacket(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 32.0, 8.0F, 20);
            ParticleOptions particleType = this.phaseTick == 25 ? ParticleTypes.f_123745_ : ParticleTypes.f_123746_;

            // Interior (i, j) pairs jump k from -5 to 5, so only the surface of an 11-cube is
            // emitted: 40 edge pairs times 11, plus 81 pairs times 2, gives 602 particles.
            for(float i = -5.0F; i <= 5.0F; ++i) {
               for(float j = -5.0F; j <= 5.0F; ++j) {
                  for(float k = -5.0F; k <= 5.0F; ++k) {
                     double offsetX = (double)j + (this.f_19796_.m_188500_() - this.f_19796_.m_188500_()) * 0.5;
                     double offsetY = (double)i + (this.f_19796_.m_188500_() - this.f_19796_.m_188500_()) * 0.5;
                     double offsetZ = (double)k + (this.f_19796_.m_188500_() - this.f_19796_.m_188500_()) * 0.5;
                     // length is about twice the offset's size plus noise of up to ±1, so speeds
                     // come out near 0.5. At the corner (5,5,5) the offset is about 8.66, length
                     // is about 17.3, and each velocity component is about 0.29.
                     double length = (double)Mth.m_14116_((float)(offsetX * offsetX + offsetY * offsetY + offsetZ * offsetZ)) / 0.5 + this.f_19796_.m_188500_() - this.f_19796_.m_188500_() * 0.05;
                     this.m_9236_().m_7106_(particleType, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), offsetX / length, offsetY / length, offsetZ / length);
                     if (i != -5.0F && i != 5.0F && j != -5.0F && j != 5.0F) {
                        k += 9.0F;
                     }
                  }
               }
            }
         }

         BlockPos blockPosition;
         Vec3 position;
         // Tick 90 sends SUMMON with code 0, and the slam and summons follow 25 ticks later, at
         // tick 115.
         if (this.phaseTick == 90) {
            MiscUtil.sendAnimationPacket(this, 0, this.SUMMON.getId());
         }

         if (this.phaseTick == 115) {
            blockPosition = BlockPos.m_274446_(VecUtil.offsetForward(this.m_20182_().m_82520_(0.0, -1.0, 0.0), 0.0F, this.f_20883_, 1.0));
            position = VecUtil.offsetForward(this.m_20182_().m_82520_(0.0, 0.25, 0.0), 0.0F, this.f_20883_, 1.0);

            // A zero-size box at the point 1 block ahead, inflated by 2.5, gives a 5-block cube.
            // Only entities that pass EntitySelector.f_20406_ are checked.
            for(LivingEntity rangeTarget : this.m_9236_().m_6443_(LivingEntity.class, new AABB(position.m_7096_(), position.m_7098_(), position.m_7094_(), position.m_7096_(), position.m_7098_(), position.m_7094_()).m_82400_(2.5), EntitySelector.f_20406_)) {
               // The boss itself and anything that m_7307_ says is allied are skipped. Vertigo (20
               // ticks) and the optional squash apply only when doForceHurtTarget reports a hit.
               if (rangeTarget != this && !this.m_7307_(rangeTarget) && EntityUtil.doForceHurtTarget(this, rangeTarget, false, 1.4F, 0.0F)) {
                  EntityUtil.forceAddEffect(rangeTarget, new MobEffectInstance((MobEffect) VLMobEffect.VERTIGO.get(), 20, 0, false, false));
                  // Apply squash effect if enabled
                  if ((Boolean) SyteRoConfig.SQUASH_EFFECT.get()) {
                     LivingEntitySquashAccessor.of(rangeTarget).setSquashTicks((Integer)SyteRoConfig.SQUASH_DURATION.get());
                  }
               }
            }

            this.m_9236_().m_6263_((Player)null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12513_, SoundSource.HOSTILE, 3.0F, 0.8F);
            EntityUtil.spawnFallingBlocks(this.m_9236_(), this, blockPosition, 2, 0.5, 1.0F);
            CameraUtil.sendCameraShakePacket(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 16.0, 1.2F, 5);
            if (this.m_9236_() instanceof ServerLevel slevel) {
               slevel.m_8767_(new HorizontalRippleParticleOptions(6.0F, 10), position.m_7096_(), position.m_7098_(), position.m_7094_(), 0, 0.0, 0.0, 0.0, 0.0);

               for(int i = 0; i < 40; ++i) {
                  double angle = this.m_217043_().m_188500_() * 3.141592653589793 * 2.0;
                  slevel.m_8767_(ParticleTypes.f_123746_, position.m_7096_(), position.m_7098_() + 0.5, position.m_7094_(), 0, Math.cos(angle) * 0.3, 0.1, Math.sin(angle) * 0.3, 1.0);
               }
            }

            // Four SoulSkeletons are created only where the level's f_46443_ is false. Each is
            // owned by this boss, which is what lets m_6469_ ignore their hits, and each inherits
            // the current target if there is one.
            if (!this.m_9236_().f_46443_) {
               int[][] offsets = new int[][]{{4, 4}, {-4, 4}, {-4, -4}, {4, -4}};

               for(int[] offset : offsets) {
                  // The offsets place skeletons 4 blocks out on both axes, one per diagonal, and
                  // findSpawnPosition lifts each to free space.
                  BlockPos spawnPos = this.findSpawnPosition(this.m_146903_() + offset[0], this.m_146904_(), this.m_146907_() + offset[1]);
                  SoulSkeletonEntity skeleton = new SoulSkeletonEntity(this.m_9236_(), true);
                  if (skeleton != null) {
                     skeleton.m_6034_((double)spawnPos.m_123341_() + 0.5, (double)spawnPos.m_123342_(), (double)spawnPos.m_123343_() + 0.5);
                     skeleton.setOwner(this);
                     if (this.m_5448_() != null) {
                        skeleton.m_6710_(this.m_5448_());
                     }

                     skeleton.applyRandomEquipment();
                     skeleton.m_21530_();
                     // Each skeleton is turned to face the boss, and its body and head fields are
                     // copied from its yaw so it appears already facing.
                     skeleton.m_7618_(EntityAnchorArgument.Anchor.EYES, this.m_20182_());
                     skeleton.f_20883_ = skeleton.m_146908_();
                     skeleton.f_20884_ = skeleton.m_146908_();
                     skeleton.f_20885_ = skeleton.m_146908_();
                     skeleton.f_20886_ = skeleton.m_146908_();
                     this.m_9236_().m_7967_(skeleton);
                     this.m_9236_().m_5594_((Player)null, spawnPos, SoundEvents.f_11868_, SoundSource.HOSTILE, 1.0F, 1.0F);
                  }
               }
            }
         }

         // Tick 145 sends the back clip while a weapon is held, mirroring the take clip sent at
         // tick 0.
         if (this.phaseTick == 145) {
            if (!this.m_21205_().m_41619_()) {
               if (this.getPhase() > 1) {
                  MiscUtil.sendAnimationPacket(this, 0, this.P2BACK.getId());
               } else {
                  MiscUtil.sendAnimationPacket(this, 0, back.getId());
               }
            }
         }

         // From tick 155 on, the transition ends. Clearing phaseTransitioning releases FreezeGoal
         // and lets the idle hold clip resume.
         if (this.phaseTick >= 155) {
            if (!this.m_21205_().m_41619_()) {
               MiscUtil.sendAnimationPacket(this, 2, this.P2BACK.getId());
            }

            this.phaseTransitioning = false;
         }
      }

   }

   /**
    * Overrides the superclass per-call handling after death with a 100-call sequence counted in
    * f_20919_. The skill state is cleared on every call, and the DEAD clip keeps playing.
    */
   protected void m_6153_() {
      playAnimationIfStopped(this, this.DEAD);
      this.setUsingSkill(false);
      this.setSkillTick(0);
      ++this.f_20919_;
      // On the first call, any clip that shouldPlayAnimation rejects is stopped; this includes all
      // clips other than DEAD once isSpawned() is false.
      if (this.f_20919_ == 1) {
         this.m_5496_(SoundEvents.f_12059_, 3.0F, 0.6F);
         this.m_5496_(SoundEvents.f_215779_, 2.0F, 0.3F);
         for(VzlingAnimation animation : this.getAnimations()) {
            if (!this.shouldPlayAnimation(this, animation)) {
               stopAnimation(this, animation);
            }
         }
      }

      // At call 25, a long camera shake (85) starts alongside the same 602-particle cube burst
      // used in transitionPhase, here always using f_123745_.
      if (this.f_20919_ == 25) {
         this.m_5496_(SoundEvents.f_12558_, 3.0F, 0.6F);
         CameraUtil.sendCameraShakePacket(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 32.0, 1.75F, 85);

         for(float i = -5.0F; i <= 5.0F; ++i) {
            for(float j = -5.0F; j <= 5.0F; ++j) {
               for(float k = -5.0F; k <= 5.0F; ++k) {
                  double offsetX = (double)j + (this.f_19796_.m_188500_() - this.f_19796_.m_188500_()) * 0.5;
                  double offsetY = (double)i + (this.f_19796_.m_188500_() - this.f_19796_.m_188500_()) * 0.5;
                  double offsetZ = (double)k + (this.f_19796_.m_188500_() - this.f_19796_.m_188500_()) * 0.5;
                  double length = (double)Mth.m_14116_((float)(offsetX * offsetX + offsetY * offsetY + offsetZ * offsetZ)) / 0.5 + this.f_19796_.m_188500_() - this.f_19796_.m_188500_() * 0.05;
                  this.m_9236_().m_7106_(ParticleTypes.f_123745_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), offsetX / length, offsetY / length, offsetZ / length);
                  if (i != -5.0F && i != 5.0F && j != -5.0F && j != 5.0F) {
                     k += 9.0F;
                  }
               }
            }
         }
      }

      // From call 100 on, the server finishes once, guarded by m_213877_, following the same drop,
      // ripple, chest and removal steps as the retire sequence.
      if (this.f_20919_ >= 100 && !this.m_9236_().m_5776_() && !this.m_213877_()) {
         this.m_9236_().m_7605_(this, (byte)60);
         // Both the weapon drop and the fixed-day extra item are nested under a non-empty main
         // hand, so an unarmed boss drops neither.
         if (!this.m_21205_().m_41619_()) {
            if (this.m_9236_().m_46469_().m_46207_(GameRules.f_46135_)) {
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
         }

         if (this.m_9236_() instanceof ServerLevel slevel) {
            slevel.m_8767_(new HorizontalRippleParticleOptions(6.0F, 10), this.m_20185_(), this.m_20186_() + 0.25, this.m_20189_(), 0, 0.0, 0.0, 0.0, 0.0);
         }

         BlockPos chestPos = this.m_20183_();
         if (!this.m_9236_().m_8055_(chestPos).m_60795_()) {
            chestPos = chestPos.m_7494_();
         }

         if (this.m_9236_().m_46469_().m_46207_(GameRules.f_46135_)) {
            this.m_9236_().m_7731_(chestPos, (BlockState)Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, this.m_6350_()), 3);
            BlockEntity blockEntity = this.m_9236_().m_7702_(chestPos);
            if (blockEntity instanceof ChestBlockEntity chestBlockEntity) {
               // A death always uses the general loot table, unlike retirement, which picks rich
               // or few by offer.
               chestBlockEntity.m_59626_(ResourceLocation.fromNamespaceAndPath("anka_mobs", "chests/molen_treasure_general"), this.f_19796_.m_188505_());
            }
         }

         this.m_142687_(RemovalReason.KILLED);
      }

   }

   protected boolean shouldTransitionPhase() {
      // The transition triggers at half of m_21233_ or less and never from phase 2. For example,
      // with 240 maximum, 120 qualifies.
      return this.m_21223_() <= this.m_21233_() / 2.0F && this.getPhase() != 2;
   }

   public BlockPos findSpawnPosition(int x, int y, int z) {
      // Scans upward up to 9 blocks for the first cell where both it and the cell above pass
      // m_46859_. If y and y+1 fail but y+2 and y+3 pass, y+2 is returned.
      for(int yOffset = 0; yOffset < 10; ++yOffset) {
         BlockPos checkPos = new BlockPos(x, y + yOffset, z);
         if (this.m_9236_().m_46859_(checkPos) && this.m_9236_().m_46859_(checkPos.m_7494_())) {
            return checkPos;
         }
      }

      // When none of the 10 levels fits, the original position is returned unchanged.
      return new BlockPos(x, y, z);
   }

   public void spawn() {
   }

   /**
    * Because this returns false, every "!hasSpawnProcess() || isSpawned()" test in this class is
    * true.
    */
   public boolean hasSpawnProcess() {
      return false;
   }

   public void m_6677_(@NotNull DamageSource source) {
      // Calls m_21551_ and then plays two sounds at m_6121_ volume, with pitches drawn from
      // 0.5–0.7 and 1.0–0.6.
      this.m_21551_();
      this.m_5496_(SoundEvents.f_12557_, this.m_6121_(), Mth.m_216267_(this.m_217043_(), 0.5F, 0.7F));
      this.m_5496_(SoundEvents.f_11669_, this.m_6121_(), Mth.m_216267_(this.m_217043_(), 1.0F, 0.6F));
   }

   /**
    * Fixed values handed to BossEntity: 30 from getDamageTime and 35.0 from getDamageMap.
    */
   public int getDamageTime() {
      return 30;
   }

   public float getDamageMap() {
      return 35.0F;
   }

   public static AttributeSupplier.Builder createAttributes() {
      // Six attributes are set on the Monster.m_33035_ builder, including 1024.0 for f_22277_ and
      // 1.0 for f_22278_.
      return Monster.m_33035_().m_22268_(Attributes.f_22276_, 480.0).m_22268_(Attributes.f_22281_, 10.0).m_22268_(Attributes.f_22284_, 7.5).m_22268_(Attributes.f_22279_, 0.25).m_22268_(Attributes.f_22277_, 1024.0).m_22268_(Attributes.f_22278_, 1.0);
   }

   @NotNull
   protected PathNavigation m_6037_(@NotNull Level level) {
      // Uses VzlingPathNavigateGround in place of the default navigator, and this is where the
      // path costs set in the constructor apply.
      return new VzlingPathNavigateGround(this, level);
   }

   public boolean m_6469_(DamageSource source, float amount) {
      // Every hit is refused while retiring or with the retire sequence running, so a retiring
      // boss cannot be killed.
      if (!this.isRetiring() && !this.updateRetire) {
         // Sources carrying any of these four damage type tags are refused outright.
         if (!source.m_269533_(DamageTypeTags.f_268549_) && !source.m_269533_(DamageTypeTags.f_268745_) && !source.m_269533_(DamageTypeTags.f_268419_) && !source.m_269533_(DamageTypeTags.f_268415_)) {
            Entity attacker = source.m_7639_();
            if (attacker instanceof LivingEntity livingAttacker) {
               // A hit from a SoulSkeleton whose owner has the same m_20148_ as this boss is
               // refused, so the summoned skeletons cannot hurt it.
               if (livingAttacker instanceof SoulSkeletonEntity soulSkeleton) {
                  LivingEntity skeletonOwner = soulSkeleton.getOwner();
                  if (skeletonOwner != null && skeletonOwner.m_20148_().equals(this.m_20148_())) {
                     return false;
                  }
               }
            }

            // Sources tagged f_268524_ are blocked half the time when canBlock agrees. The BLOCK
            // clip is sent only if no skill is running, so a skill's animation is not cut.
            if (source.m_269533_(DamageTypeTags.f_268524_) && this.m_217043_().m_188503_(2) == 0 && this.canBlock(source)) {
               this.m_5496_(SoundEvents.f_11668_, 2.0F, 0.8F);
               if (!this.isUsingSkill()) {
                  MiscUtil.sendAnimationPacket(this, 0, this.BLOCK.getId());
               }

               if (this.m_9236_() instanceof ServerLevel slevel) {
                  Vec3 position = VecUtil.offsetForward(this.m_20182_().m_82520_(0.0, 0.25, 0.0), 0.0F, this.f_20883_, 2.0);
                  Vec3 direction = Vec3.m_82498_(-this.m_146909_(), this.f_20885_).m_82490_(0.25);
                  // The vertical ripple is placed 2 blocks ahead and 2.5 up, rotated by -f_20883_
                  // and drifting along the look direction at 0.25.
                  slevel.m_8767_(new VerticalRippleParticleOptions(0.0F, -this.f_20883_, 0.0F, 8.5F, 10), position.m_7096_(), position.m_7098_() + 2.5, position.m_7094_(), 0, direction.m_7096_(), direction.m_7098_(), direction.m_7094_(), 1.0);
               }

               // A block refuses the hit and heals instead: 8.0 or 4.0 in phase 1, and 6.0 or 3.0
               // in phase 2, with the larger amount in the Level.f_46429_ dimension.
               if (this.getPhase() < 2) {
                  this.m_5634_(this.m_9236_().m_46472_() == Level.f_46429_ ? 8.0F : 4.0F);
               } else {
                  this.m_5634_(this.m_9236_().m_46472_() == Level.f_46429_ ? 6.0F : 3.0F);
               }

               return false;
            } else {
               // Unblocked hits fall through to the superclass, which applies the damage.
               return super.m_6469_(source, amount);
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   public boolean canBlock(DamageSource source) {
      // The check fails for sources tagged f_276146_ and for arrows whose m_36796_() is above 0.
      boolean fromArrow = false;
      if (source.m_7640_() instanceof AbstractArrow arrow) {
         if (arrow.m_36796_() > 0) {
            fromArrow = true;
         }
      }

      if (!source.m_269533_(DamageTypeTags.f_276146_) && !fromArrow) {
         Vec3 sourcePos = source.m_7270_();
         if (sourcePos != null) {
            Vec3 look = this.m_20252_(1.0F);
            // The vector from sourcePos.m_82505_ toward the entity position is passed through
            // m_82541_ and its Y is zeroed. Only the sign of the dot product is used, so the
            // shortened length does not matter.
            Vec3 toSource = sourcePos.m_82505_(this.m_20182_()).m_82541_();
            toSource = new Vec3(toSource.f_82479_, 0.0, toSource.f_82481_);
            // Returns true only when that flattened vector and m_20252_(1.0F) point in opposing
            // directions (negative dot product). A source without m_7270_ can never be blocked.
            if (toSource.m_82526_(look) < 0.0) {
               return true;
            }
         }

         return false;
      } else {
         return false;
      }
   }

   protected void m_8099_() {
      // FreezeGoal at priority 0 holds the boss while it is not spawned, during a phase change,
      // and throughout retirement, so movement goals cannot interrupt these sequences.
      this.f_21345_.m_25352_(0, new FreezeGoal(this, () -> {
         return !this.isSpawned() || this.phaseTransitioning || this.updateRetire || this.isRetiring();
      }));
      this.f_21345_.m_25352_(1, new FloatGoal(this));
      this.f_21345_.m_25352_(3, new MoveToTargetGoal(this, 1.0, false));
      this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Mob.class, 8.0F));
      // Retaliation against whatever hurt the boss outranks hunting the nearest Player.
      this.f_21346_.m_25352_(0, new HurtByTargetGoal(this, new Class[0]));
      this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, Player.class, false));
   }

   public MobType m_6336_() {
      return MobType.f_21641_;
   }

   private void stopAllAnimStates() {
      stopAnimation(this, this.HOLD_MACE);
      stopAnimation(this, this.P2HOLD_MACE);
      stopAnimation(this, this.SMASH);
      stopAnimation(this, this.DOUBLE_ATTACK);
      stopAnimation(this, this.SWING);
      stopAnimation(this, this.BLOCK);
      stopAnimation(this, this.TAKE);
      stopAnimation(this, this.BACK);
      stopAnimation(this, this.P2TAKE);
      stopAnimation(this, this.P2BACK);
      stopAnimation(this, this.SUMMON);
      stopAnimation(this, this.SPIN);
   }

   public List<Integer> getSkillPool() {
      // Phase 1 draws from types 0, 1, 2, 4 and 6. Phase 2 adds 5 and 3.
      return this.getPhase() > 1 ? List.of(0, 1, 2, 4, 6, 5, 3) : List.of(0, 1, 2, 4, 6);
   }

   /**
    * The empty body replaces the superclass behavior, so these calls do nothing for this boss.
    */
   protected void m_7355_(@NotNull BlockPos pPos, @NotNull BlockState pState) {
   }

   public SkillManager<? extends ISkillEntity> getSkillManager() {
      return this.skillManager;
   }

   public boolean isRetiring() {
      return (Boolean)this.f_19804_.m_135370_(RETIRING);
   }

   public void setRetiring(boolean retiring) {
      this.f_19804_.m_135381_(RETIRING, retiring);
   }

   public int getOfferedItem() {
      return (Integer)this.f_19804_.m_135370_(OFFERED_ITEM);
   }

   public void setOfferedItem(int offeredItem) {
      this.f_19804_.m_135381_(OFFERED_ITEM, offeredItem);
   }

   public boolean canAcceptOffer() {
      // An offer is accepted only once, from a living, spawned boss outside a phase change or
      // retirement that holds no earlier offer.
      return this.m_6084_() && this.isSpawned() && !this.phaseTransitioning && !this.isRetiring() && !this.updateRetire && this.getOfferedItem() == 0;
   }

   public boolean acceptOffer(ItemStack stack, Player player) {
      if (!this.canAcceptOffer()) {
         return false;
      } else if (stack.m_150930_((Item) ModItem.MOLEN_TOKEN.get())) {
         this.setOfferedItem(1);
         if (!player.m_7500_()) {
            stack.m_41774_(1);
         }

         return true;
      } else if (stack.m_150930_((Item) ModItem.ANCIENT_RELIC.get())) {
         this.setOfferedItem(2);
         if (!player.m_7500_()) {
            stack.m_41774_(1);
         }

         return true;
      } else {
         return false;
      }
   }

   @NotNull
   public InteractionResult m_7111_(Player player, Vec3 vec, InteractionHand hand) {
      // A successful offer sets both updateRetire, which starts the sequence on the next m_8119_
      // call, and Retiring, which is synced and saved. Any other item falls through to the
      // superclass interaction.
      ItemStack stack = player.m_21120_(hand);
      if (this.acceptOffer(stack, player)) {
         this.updateRetire = true;
         this.setRetiring(true);
         return InteractionResult.SUCCESS;
      } else {
         return super.m_7111_(player, vec, hand);
      }
   }
}
