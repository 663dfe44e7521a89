/*
 * Defines a boss mob that shows a boss bar, regains health after standing without a target for a
 * while, and ignores some kinds of damage. Each update in m_8107_ sets the bar's progress from the
 * ratio m_21223_ / m_21233_ and advances the healing countdown, which shares the waitTick counter.
 * m_6457_ and m_6452_ add and remove server players from that same bar. Goal setup, a skill pool
 * that grows after phase 1, and a skill manager with no skills feed the BossEntity base class.
 */
package com.sytero.mod.entity;

import com.sytero.mod.client.animation.molen.AncientMolenAnimation;
import com.sytero.mod.client.event.ClientEvent;

import java.util.List;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.FMLLoader;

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

public class AnkaBossEntity extends BossEntity {
   private static final int OFFER_NONE = 0;
   private static final int OFFER_DIAMOND = 1;
   private static final int OFFER_IRON = 2;

   /**
    * Its definition is set only when running on the client distribution, so on a server this
    * animation has no definition attached.
    */
   public final VzlingAnimation IDLE = new VzlingAnimation(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower_idle"));
   /**
    * Counts ticks spent without a target, up to 600; it drops back to 0 as soon as a target
    * exists.
    */
   private int waitTick;
   /**
    * Created once in the constructor, and the same object is updated every tick and gets its
    * player list changed by m_6457_ and m_6452_.
    */
   private final VzlingServerBossEvent bossEvent;
   private boolean lockActive;
   private float lockYaw;
   /**
    * Built with an empty list, so this manager holds no skills.
    */
   private final SkillManager<AnkaBossEntity> skillManager = new SkillManager(this, List.of());

   public AnkaBossEntity(EntityType<AnkaBossEntity> type, Level world) {
      super(type, world);
      // Passes 0.0F to m_21441_ for the rail and two fire path types.
      this.m_21441_(BlockPathTypes.UNPASSABLE_RAIL, 0.0F);
      this.m_21441_(BlockPathTypes.DANGER_FIRE, 0.0F);
      this.m_21441_(BlockPathTypes.DAMAGE_FIRE, 0.0F);
      if (FMLLoader.getDist().isClient()) {
         this.IDLE.setDefinition(AncientMolenAnimation.IDLE);
      }

      // m_7003_(true) returns its receiver, so the cast gets back the same bar, white with a
      // progress overlay.
      this.bossEvent = (VzlingServerBossEvent)(new VzlingServerBossEvent(this, this.m_5446_(), BossEvent.BossBarColor.WHITE, BossEvent.BossBarOverlay.PROGRESS)).m_7003_(true);
      // Only when the level's f_46443_ flag is set is this entity added to the shared
      // ClientEvent.BOSSES collection.
      if (world.f_46443_) {
         ClientEvent.BOSSES.add(this);
      }

   }

   @Override
   protected void m_8097_() {
      super.m_8097_();
   }


   @Override
   public void m_8107_() {
      super.m_8107_();
      // For example, 300 of 600 gives a progress of 0.5.
      this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
      // Without a target, regenerate 5 health every second once 600 ticks have passed
      if (!this.m_9236_().f_46443_ && !this.m_21525_() && this.m_6084_() && this.m_5448_() == null) {
         // The first 600 qualifying ticks only count up; healing starts on a later tick, and only
         // on ticks where f_19797_ is a multiple of 20.
         if (this.waitTick < 600) {
            ++this.waitTick;
         } else if (this.f_19797_ % 20 == 0) {
            this.m_5634_(5.0F);
         }
      } else if (this.m_5448_() != null) {
         this.waitTick = 0;
      }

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

   @Override
   public void m_8119_() {
      super.m_8119_();

   }

   /**
    * Turns the entity to face pos at once: a mob's look control gets 360-degree limits, then
    * m_7618_ aims the eyes, and the resulting m_146908_ value is copied into the four fields
    * f_20883_ to f_20886_ so they all agree with it.
    */
   public static void instantLook(LivingEntity entity, Vec3 pos) {
      if (entity instanceof Mob) {
         Mob mob = (Mob)entity;
         mob.m_21563_().m_24950_(pos.f_82479_, pos.f_82480_, pos.f_82481_, 360.0F, 360.0F);
      }

      entity.m_7618_(EntityAnchorArgument.Anchor.EYES, pos);
      entity.f_20883_ = entity.m_146908_();
      entity.f_20884_ = entity.m_146908_();
      entity.f_20885_ = entity.m_146908_();
      entity.f_20886_ = entity.m_146908_();
   }
   @NotNull
   public SoundEvent m_5592_() {
      return SoundEvents.f_215779_;
   }

   @Override
   public void updatePhase() {

   }
   public void spawn() {

   }

   public boolean hasSpawnProcess() {
      return false;
   }

   /**
    * Calls m_21551_ and then plays two sounds at volume m_6121_, each with a pitch drawn from the
    * entity's random source using the bounds shown.
    */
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
      // Starts from Monster.m_33035_ and replaces six attribute values, including 600.0 and
      // 1024.0.
      return Monster.m_33035_().m_22268_(Attributes.f_22276_, 600.0).m_22268_(Attributes.f_22281_, 10.0).m_22268_(Attributes.f_22284_, 7.5).m_22268_(Attributes.f_22279_, 0.25).m_22268_(Attributes.f_22277_, 1024.0).m_22268_(Attributes.f_22278_, 1.0);
   }

   @NotNull
   protected PathNavigation m_6037_(@NotNull Level level) {
      return new VzlingPathNavigateGround(this, level);
   }
   @Override
   public boolean m_6469_(DamageSource source, float amount) {
      // Any source matching one of these four damage type tags is refused with false before any
      // other check.
      if (!source.m_269533_(DamageTypeTags.f_268549_) && !source.m_269533_(DamageTypeTags.f_268745_) && !source.m_269533_(DamageTypeTags.f_268419_) && !source.m_269533_(DamageTypeTags.f_268415_)) {
         Entity entity = source.m_7639_();
         if (entity instanceof LivingEntity) {
            LivingEntity livingentity = (LivingEntity)entity;
            if (livingentity instanceof SoulSkeletonEntity) {
               SoulSkeletonEntity soulSkeletonEntity = (SoulSkeletonEntity)livingentity;
               LivingEntity owner = soulSkeletonEntity.getOwner();
               // Damage from a soul skeleton whose owner has the same m_20148_ value as this boss
               // is refused, so its own summons cannot hurt it.
               if (owner != null && owner.m_20148_().equals(this.m_20148_())) {
                  return false;
               }
            }
         }

         return super.m_6469_(source, amount);
      } else {
         return false;
      }
   }

   protected void m_8099_() {
      // At priority 0, this goal takes effect while the boss has not spawned or while updatePhase
      // is set.
      this.f_21345_.m_25352_(0, new FreezeGoal(() -> {
         return !this.isSpawned() || this.updatePhase;
      }));
      this.f_21345_.m_25352_(1, new FloatGoal(this));
      this.f_21345_.m_25352_(2, new EmptyMeleeAttackGoal(this, 1.0, false));
      this.f_21345_.m_25352_(3, new LookAtTargetGoal(this));
      this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Mob.class, 8.0F));
      // Retaliation against whatever hurt the boss ranks above seeking the nearest player.
      this.f_21346_.m_25352_(0, new HurtByTargetGoal(this, new Class[0]));
      this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, Player.class, false));

   }

   public MobType m_6336_() {
      return MobType.f_21640_;
   }
   private void stopAllAnimStates() {
   }
   @Override
   public void m_7350_(EntityDataAccessor<?> accessor) {
      // Only a change to USING_SKILL while a skill is active triggers these calls, and they run
      // before the base handler sees the change.
      if (accessor.equals(USING_SKILL) && this.isUsingSkill()) {
         this.stopAllAnimStates();
         this.getSkillType();
      }

      super.m_7350_(accessor);
   }

   public List<Integer> getSkillPool() {
      // From phase 2 on, skill 3 is added at the end, giving [0, 1, 2, 4, 3]; phases 1 and below
      // use [0, 1, 2, 4].
      return this.getPhase() > 1 ? List.of(0, 1, 2, 4, 3) : List.of(0, 1, 2, 4);
   }
   protected void m_7355_(@NotNull BlockPos pos, @NotNull BlockState state) {
   }

   public SkillManager<? extends ISkillEntity> getSkillManager() {
      return this.skillManager;
   }
}
