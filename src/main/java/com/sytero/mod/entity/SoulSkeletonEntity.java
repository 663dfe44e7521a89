/*
 * Defines a skill-using mob that can be bound to an owner by UUID and can start in a frozen spawn
 * phase. Three synced values (spawn-process flag, spawned flag, owner id) drive its behaviour.
 * While it is not spawned it refuses all damage, and a priority-0 FreezeGoal holds it if a spawn
 * process is set; the spawn animation and particles play while the server counts 50 updates. Once
 * spawned, the server chooses skill 1 if the mob holds a BowItem and skill 0 otherwise, and the
 * synced USING_SKILL change starts the matching animation. The owner and its other minions cannot
 * hurt it, it copies a Mob owner's target, and the owner id and both flags go into the saved tag.
 */
package com.sytero.mod.entity;

import com.sytero.mod.entity.ai.skill.StrafeAroundTargetGoal;
import com.sytero.mod.entity.ai.skill.skeleton.ShootSkill;
import com.sytero.mod.entity.ai.skill.skeleton.SlashSkill;
import com.sytero.mod.init.ModEntity;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import vzling.lib.animation.VzlingAnimation;
import vzling.lib.entity.mob.AbstractSkillEntity;
import vzling.lib.entity.mob.ISkillEntity;
import vzling.lib.entity.mob.ai.VzlingPathNavigateGround;
import vzling.lib.entity.mob.ai.goal.FreezeGoal;
import vzling.lib.entity.mob.ai.goal.MoveToTargetGoal;
import vzling.lib.entity.mob.ai.skill.SkillManager;

/**
 * Soul Skeleton Entity Mob
 * Funcionalidades:
 * - Equipamentos aleatórios
 * - Skills: Slash e Shoot
 * - Sistema de spawn mágico opcional
 * - Sem animações de andar
 */
public class SoulSkeletonEntity extends AbstractSkillEntity {

    // EntityData Accessors
    public static final EntityDataAccessor<Boolean> HAS_SPAWN_PROCESS =
            SynchedEntityData.m_135353_(SoulSkeletonEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Defaults to true, so a mob built only from its type, or loaded from a tag without the key,
     * counts as spawned. Only the two-argument constructor with hasSpawnProcess true, or a saved
     * false, starts it unspawned.
     */
    public static final EntityDataAccessor<Boolean> SPAWNED =
            SynchedEntityData.m_135353_(SoulSkeletonEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Holds only the owner's UUID, empty when there is no owner. getOwner turns it into an entity
     * on the server side only.
     */
    public static final EntityDataAccessor<Optional<UUID>> OWNER_UNIQUE_ID =
            SynchedEntityData.m_135353_(SoulSkeletonEntity.class, EntityDataSerializers.f_135041_);

    // Animations (sem walk/run pois não terá animações de andar)
    public final VzlingAnimation IDLE = VzlingAnimation.register(this,
            ResourceLocation.fromNamespaceAndPath("anka_mobs", "soul_skeleton_idle"));
    /**
     * Animations are registered per instance when the entity is built. SLASH and SPIKE are the two
     * random variants for skill 0, SHOOT is for skill 1, SPAWN plays while the spawn process is
     * pending, and IDLE plays otherwise.
     */
    public final VzlingAnimation SLASH = VzlingAnimation.register(this,
            ResourceLocation.fromNamespaceAndPath("anka_mobs", "soul_skeleton_slash"));
    public final VzlingAnimation SPIKE = VzlingAnimation.register(this,
            ResourceLocation.fromNamespaceAndPath("anka_mobs", "soul_skeleton_spike"));
    public final VzlingAnimation SHOOT = VzlingAnimation.register(this,
            ResourceLocation.fromNamespaceAndPath("anka_mobs", "soul_skeleton_shoot"));
    public final VzlingAnimation SPAWN = VzlingAnimation.register(this,
            ResourceLocation.fromNamespaceAndPath("anka_mobs", "soul_skeleton_spawn"));

    /**
     * Counts server-side updates while the spawn process is pending, and 50 marks the mob spawned.
     * It is not written to the tag, so a pending mob that is reloaded starts counting again from
     * 0.
     */
    public int spawnTick = 0;

    // Skill Manager
    public final SkillManager<SoulSkeletonEntity> skillManager =
            new SkillManager<>(this, List.of(
                    new SlashSkill(),   // Skill 0 - Corpo a corpo
                    new ShootSkill(),   // Skill 1 - Arco
                    new ShootSkill()
            ));

    /**
     * Leaves the synced defaults in place, so the mob is spawned at once and has no owner. The
     * type goes through a raw EntityType cast so it can be passed to super.
     */
    public SoulSkeletonEntity(EntityType<? extends Monster> entityType, Level level) {
        super((EntityType) entityType, level);
    }

    /**
     * Looks up the registered type through ModEntity. With true, the mob starts unspawned with
     * spawnTick at 0 and runs the 50-update spawn phase; with false, it is spawned at once.
     */
    public SoulSkeletonEntity(Level level, boolean hasSpawnProcess) {
        this((EntityType<? extends Monster>) (EntityType) ModEntity.SOUL_SKELETON.get(), level);
        this.setHasSpawnProcess(hasSpawnProcess);
        if (hasSpawnProcess) {
            this.setSpawned(false);
            this.spawnTick = 0;
        } else {
            this.setSpawned(true);
        }
    }

    /**
     * Registers the synced defaults: no owner, spawned, no spawn process. The setters and getters
     * below only work once these entries exist.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(OWNER_UNIQUE_ID, Optional.empty());
        this.f_19804_.m_135372_(SPAWNED, true);
        this.f_19804_.m_135372_(HAS_SPAWN_PROCESS, false);
    }

    /**
     * Equipamentos aleatórios baseados em combinações
     */
    @Override
    public @Nullable SpawnGroupData m_6518_(@NotNull ServerLevelAccessor pLevel, @NotNull DifficultyInstance pDifficulty,
                                            @NotNull MobSpawnType pSpawnType, @Nullable SpawnGroupData pSpawnGroupData, @Nullable CompoundTag pDataTag) {

        // Aplica equipamentos aleatórios
        applyRandomEquipment();

        // Only equipment is applied here. The incoming group data goes back unchanged, and the
        // spawn type and data tag are not read.
        return pSpawnGroupData;
    }

    /**
     * Aplica equipamentos aleatórios baseados em combinações possíveis
     */
    public void applyRandomEquipment() {
        // Picks one of four sets with equal chance. Sets 0 and 1 share one armour set, and 2 and 3
        // share another, and each pair differs only in the main-hand item. Because getSkillPool
        // and m_8107_ both test for a BowItem, that item decides between melee and ranged.
        int equipmentSet = f_19796_.m_188503_(4); // 4 combinações possíveis

        switch (equipmentSet) {
            case 0 -> {
                m_8061_(EquipmentSlot.HEAD, Items.f_42468_.m_7968_());
                m_8061_(EquipmentSlot.CHEST, Items.f_42469_.m_7968_());
                m_8061_(EquipmentSlot.LEGS, Items.f_42470_.m_7968_());
                m_8061_(EquipmentSlot.FEET, Items.f_42471_.m_7968_());
                m_8061_(EquipmentSlot.MAINHAND, Items.f_42411_.m_7968_());
            }
            case 1 -> {
                m_8061_(EquipmentSlot.HEAD, Items.f_42468_.m_7968_());
                m_8061_(EquipmentSlot.CHEST, Items.f_42469_.m_7968_());
                m_8061_(EquipmentSlot.LEGS, Items.f_42470_.m_7968_());
                m_8061_(EquipmentSlot.FEET, Items.f_42471_.m_7968_());
                m_8061_(EquipmentSlot.MAINHAND, Items.f_42383_.m_7968_());
            }
            case 2 -> {
                m_8061_(EquipmentSlot.HEAD, Items.f_42464_.m_7968_());
                m_8061_(EquipmentSlot.CHEST, Items.f_42465_.m_7968_());
                m_8061_(EquipmentSlot.LEGS, Items.f_42466_.m_7968_());
                m_8061_(EquipmentSlot.FEET, Items.f_42467_.m_7968_());
                m_8061_(EquipmentSlot.MAINHAND, Items.f_42411_.m_7968_());
            }
            case 3 -> {
                m_8061_(EquipmentSlot.HEAD, Items.f_42464_.m_7968_());
                m_8061_(EquipmentSlot.CHEST, Items.f_42465_.m_7968_());
                m_8061_(EquipmentSlot.LEGS, Items.f_42466_.m_7968_());
                m_8061_(EquipmentSlot.FEET, Items.f_42467_.m_7968_());
                m_8061_(EquipmentSlot.MAINHAND, Items.f_42388_.m_7968_());
            }
        }
    }

    /**
     * Starts from the Monster base attribute set and overrides five attributes with fixed values.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 22.0D)
                .m_22268_(Attributes.f_22279_, 0.2D)         // Movimento base
                .m_22268_(Attributes.f_22281_, 3.0D)
                .m_22268_(Attributes.f_22277_, 48.0D)
                .m_22268_(Attributes.f_22284_, 0.0D);        // Sem resistência ao knockback
    }

    /**
     * The indexes point into skillManager's list, where 0 is SlashSkill and 1 is ShootSkill. The
     * pool holds just one entry, chosen by the same BowItem test that m_8107_ uses.
     */
    @Override
    public List<Integer> getSkillPool() {
        if (this.m_21093_(itemStack -> itemStack.m_41720_() instanceof BowItem)) {
            return List.of(1);
        }
        return List.of(0);
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21641_;
    }

    @Override
    public boolean m_7327_(@NotNull Entity target) {
        // Only a hit that succeeds on another Mob makes that mob target this one, through m_6710_,
        // and also passes this entity to m_6703_. Players and other non-Mob targets are left
        // unchanged.
        boolean flag = super.m_7327_(target);

        if (flag && target instanceof LivingEntity livingTarget && livingTarget instanceof Mob mobTarget) {
            mobTarget.m_6710_(this);
            mobTarget.m_6703_(this);
        }

        return flag;
    }

    @Override
    public SkillManager<? extends ISkillEntity> getSkillManager() {
        return skillManager;
    }

    @Override
    public void m_6710_(@Nullable LivingEntity target) {
        // Refuses to target its own owner by comparing UUIDs. A null target, or a mob with no
        // owner, goes straight to super, so clearing the target still works. getOwner is null on
        // the client, so this check only applies on the server.
        if (target != null && this.getOwner() != null) {
            if (target.m_20148_().equals(this.getOwner().m_20148_())) {
                return;
            }
        }
        super.m_6710_(target);
    }

    // Sounds
    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12423_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return SoundEvents.f_12381_;
    }

    @Override
    public SoundEvent m_5592_() {
        return SoundEvents.f_12424_;
    }

    protected SoundEvent getStepSound() {
        return SoundEvents.f_12383_;
    }

    @Override
    public void m_7355_(@NotNull BlockPos pPos, @NotNull BlockState pState) {
        // Replaces the parent's step handling by playing getStepSound with fixed 0.15 and 1.0
        // arguments, so a subclass only needs to override getStepSound.
        this.m_5496_(this.getStepSound(), 0.15F, 1.0F);
    }

    /**
     * Lower numbers take precedence. The priority-0 freeze is active only while a spawn process is
     * pending and the mob is not yet spawned, so it runs ahead of every movement goal.
     * StrafeAroundTargetGoal and MoveToTargetGoal share priority 3.
     */
    @Override
    protected void m_8099_() {
        // Goals imobilizantes (prioridade máxima)
        this.f_21345_.m_25352_(0, new FreezeGoal(() -> !isSpawned() && hasSpawnProcess()));

        // Goals de sobrevivência
        this.f_21345_.m_25352_(1, new FloatGoal(this));

        // Goals de combate
        this.f_21345_.m_25352_(3, new StrafeAroundTargetGoal(this, 1.0D, 8.0F));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(3, new MoveToTargetGoal(this, 1.0D, false));

        // Goals de interação
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Mob.class, 8.0F));
        // The target selector below looks for the nearest Player, and its true argument requires
        // line of sight.
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));

        // Target selector
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public boolean m_6469_(@NotNull DamageSource pSource, float pAmount) {
        // Every damage source is refused until the mob is spawned, whatever its kind.
        if (!isSpawned()) return false;

        // If this is null or not a LivingEntity, both owner checks are skipped and the damage goes
        // to super.
        Entity entity = pSource.m_7639_();

        // Proteção de dono
        if (entity instanceof LivingEntity livingEntity) {
            LivingEntity owner = this.getOwner();

            // Proteção: dono não pode machucar este mob
            if (owner != null && livingEntity.m_20148_().equals(owner.m_20148_())) {
                return false;
            }

            // Proteção: outros minions do mesmo dono não podem machucar uns aos outros
            if (livingEntity instanceof SoulSkeletonEntity soulSkeleton) {
                LivingEntity otherOwner = soulSkeleton.getOwner();
                // Both owners must resolve and their UUIDs must match. A minion whose owner is
                // missing or unloaded can still be hurt by, or hurt, another skeleton.
                if (owner != null && otherOwner != null && owner.m_20148_().equals(otherOwner.m_20148_())) {
                    return false;
                }
            }
        }

        return super.m_6469_(pSource, pAmount);
    }

    @Override
    public void m_8119_() {
        // The animation choice below runs on both client and server after super.
        super.m_8119_();

        // Controle de animações simplificado
        if (this.hasSpawnProcess() && !this.isSpawned()) {
            // Using the "if stopped" form keeps the current loop instead of restarting it on every
            // update.
            this.playAnimationIfStopped(SPAWN);
        } else {
            this.playAnimationIfStopped(IDLE);
        }

        // Lógica do spawn process
        if (!this.m_9236_().f_46443_ && this.hasSpawnProcess() && !this.isSpawned()) {
            // Example: a mob built with hasSpawnProcess true starts with spawnTick 0. After 50
            // server updates spawnTick is 50 and setSpawned(true) is synced, so clients stop the
            // particles and switch to IDLE.
            spawnTick++;
            if (spawnTick >= 50) {
                this.setSpawned(true);
            }
        }

        // Spawn particles
        if (this.m_9236_().f_46443_ && this.hasSpawnProcess() && !this.isSpawned()) {
            // Runs on the client only. Each update emits one particle of the first type and two of
            // the second, placed around the entity using (random − 0.5) scaled by 2 horizontally
            // and by 1 vertically around a point 0.5 above the mob.
            this.m_9236_().m_7106_(ParticleTypes.f_123745_,
                    this.m_20185_() + (f_19796_.m_188500_() - 0.5D) * 2.0D,
                    this.m_20186_() + 0.5D + (f_19796_.m_188500_() - 0.5D),
                    this.m_20189_() + (f_19796_.m_188500_() - 0.5D) * 2.0D,
                    0.0D, 0.05D, 0.0D);

            for (int i = 0; i < 2; ++i) {
                this.m_9236_().m_7106_(ParticleTypes.f_123746_,
                        this.m_20185_() + (f_19796_.m_188500_() - 0.5D) * 2.0D,
                        this.m_20186_() + 0.5D + (f_19796_.m_188500_() - 0.5D),
                        this.m_20189_() + (f_19796_.m_188500_() - 0.5D) * 2.0D,
                        0.0D, 0.1D, 0.0D);
            }
        }

        // Herdar o alvo do dono
        if (!this.m_9236_().f_46443_ && this.isSpawned() && this.getOwner() != null) {
            LivingEntity owner = this.getOwner();
            // Only a Mob owner has a target to pass on, so a player owner does nothing here.
            if (owner instanceof Mob ownerMob) {
                LivingEntity ownerTarget = ownerMob.m_5448_();

                // The target is copied only when it differs, and it goes through the overridden
                // m_6710_, so the owner-UUID guard still applies.
                if (ownerTarget != null && this.m_5448_() != ownerTarget) {
                    this.m_6710_(ownerTarget);
                }
            }
        }
    }

    @Override
    public void m_8107_() {
        super.m_8107_();

        // Lógica de seleção de skills baseada em equipamentos
        if (!this.m_9236_().f_46443_) {
            // Skipping during a skill keeps the running skill's type from changing mid-use. With
            // no target, the previous skill type stays as it was.
            if (!this.isSpawned()) return;
            if (this.isUsingSkill()) return;

            LivingEntity target = this.m_5448_();
            if (target != null) {
                if (this.m_21093_(itemStack -> itemStack.m_41720_() instanceof BowItem)) {
                    // Com arco: skill de arco (ranged)
                    this.setSkillType(1);
                } else {
                    // Sem arco: skill de corpo a corpo
                    this.setSkillType(0);
                }
            }
        }
    }

    // Inicia a animação da skill quando o uso de skill é sincronizado
    @Override
    public void m_7350_(EntityDataAccessor<?> pKey) {
        // Reacts only when USING_SKILL turns on. It clears the other animation states and then
        // plays the animation for the current skill type; any type other than 0 or 1 plays
        // nothing. super runs afterwards, so the parent still handles every key.
        if (pKey.equals(USING_SKILL)) {
            if(isUsingSkill()) {
                stopAllAnimStates();
                switch (this.getSkillType()) {
                    case 0 -> {
                        // Alterna aleatoriamente entre slash e spike
                        if (f_19796_.m_188499_()) {
                            this.playAnimation(SLASH);
                        } else {
                            this.playAnimation(SPIKE);
                        }
                    }
                    case 1 -> this.playAnimation(SHOOT);
                }
            }
        }
        super.m_7350_(pKey);
    }

    /**
     * Clears SLASH, SHOOT and SPAWN before a new skill animation starts, so they do not overlap.
     */
    private void stopAllAnimStates() {
        this.stopAnimation(SLASH);
        this.stopAnimation(SHOOT);
        this.stopAnimation(SPAWN);
    }

    @NotNull
    protected PathNavigation m_6037_(@NotNull Level pLevel) {
        // All path finding for this mob goes through the library's VzlingPathNavigateGround in
        // place of the default navigation.
        return new VzlingPathNavigateGround(this, pLevel);
    }

    // Getters and Setters
    public boolean isSpawned() {
        return this.f_19804_.m_135370_(SPAWNED);
    }

    public void setSpawned(boolean pValue) {
        this.f_19804_.m_135381_(SPAWNED, pValue);
    }

    public boolean hasSpawnProcess() {
        return this.f_19804_.m_135370_(HAS_SPAWN_PROCESS);
    }

    public void setHasSpawnProcess(boolean pValue) {
        this.f_19804_.m_135381_(HAS_SPAWN_PROCESS, pValue);
    }

    /**
     * Stores only the entity's UUID, so later lookups depend on getOwner resolving it. Passing
     * null clears the owner.
     */
    public void setOwner(@Nullable LivingEntity pOwner) {
        if (pOwner != null) {
            this.f_19804_.m_135381_(OWNER_UNIQUE_ID, Optional.of(pOwner.m_20148_()));
        } else {
            this.f_19804_.m_135381_(OWNER_UNIQUE_ID, Optional.empty());
        }
    }

    @Nullable
    public LivingEntity getOwner() {
        Optional<UUID> ownerUUID = this.f_19804_.m_135370_(OWNER_UNIQUE_ID);
        // The lookup runs only on the server. On the client this returns null even when a UUID is
        // synced, so client code should use getOwnerUUID instead.
        if (ownerUUID.isPresent() && !this.m_9236_().f_46443_) {
            return (LivingEntity) ((ServerLevel) this.m_9236_()).m_8791_(ownerUUID.get());
        }
        return null;
    }

    public void setOwnerId(@Nullable UUID pUUID) {
        if (pUUID != null) {
            this.f_19804_.m_135381_(OWNER_UNIQUE_ID, Optional.of(pUUID));
        } else {
            this.f_19804_.m_135381_(OWNER_UNIQUE_ID, Optional.empty());
        }
    }

    @Nullable
    public UUID getOwnerUUID() {
        return this.f_19804_.m_135370_(OWNER_UNIQUE_ID).orElse(null);
    }

    // NBT Data
    @Override
    public void m_7380_(@NotNull CompoundTag pCompound) {
        super.m_7380_(pCompound);

        // The owner key is written only when an owner is set, while both flags are always written.
        if (this.getOwnerUUID() != null) {
            pCompound.m_128362_("Owner", this.getOwnerUUID());
        }
        pCompound.m_128379_("Spawned", this.isSpawned());
        pCompound.m_128379_("HasSpawnProcess", this.hasSpawnProcess());
    }

    @Override
    public void m_7378_(@NotNull CompoundTag pCompound) {
        super.m_7378_(pCompound);

        // Each key is optional, so a tag without one keeps the current value: the synced default
        // or what a constructor set. spawnTick is not restored.
        if (pCompound.m_128403_("Owner")) {
            this.setOwnerId(pCompound.m_128342_("Owner"));
        }
        if (pCompound.m_128441_("Spawned")) {
            this.setSpawned(pCompound.m_128471_("Spawned"));
        }
        if (pCompound.m_128441_("HasSpawnProcess")) {
            this.setHasSpawnProcess(pCompound.m_128471_("HasSpawnProcess"));
        }
    }
}
