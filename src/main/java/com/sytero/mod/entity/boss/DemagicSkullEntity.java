/*
 * A boss mob with a boss bar that uses its own UUID and follows the ratio of m_21223_() to
 * m_21233_(). On the server it heals slowly after going a while without a target, and it ignores
 * four damage-type tags outright. On the client it adds itself to ClientEvent.BOSSES and emits
 * particles at two tear positions each tick. While a skill is in use with a target, it snaps its
 * rotation onto that target every tick. Its skill manager and skill pool are both built from empty
 * lists.
 */
package com.sytero.mod.entity.boss;

import com.sytero.mod.client.event.ClientEvent;
import com.sytero.mod.client.particle.lib.DemagicTearParticleOptions;
import com.sytero.mod.init.ModSoundEvent;

import java.util.List;
import java.util.UUID;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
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

import org.jetbrains.annotations.NotNull;

import vzling.lib.animation.VzlingAnimation;
import vzling.lib.entity.mob.ISkillEntity;
import vzling.lib.entity.mob.ai.VzlingPathNavigateGround;
import vzling.lib.entity.mob.ai.goal.FreezeGoal;
import vzling.lib.entity.mob.ai.goal.LookAtTargetGoal;
import vzling.lib.entity.mob.ai.goal.MoveToTargetGoal;
import vzling.lib.entity.mob.ai.skill.SkillManager;
import vzling.lib.entity.mob.boss.BossEntity;

public class DemagicSkullEntity extends BossEntity{
    /**
     * Registered to this instance and replayed from m_8119_ whenever no animation is running.
     */
    public final VzlingAnimation IDLE = VzlingAnimation.register(this, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower_idle"));
    /**
     * The shared constant serves as the "unset" marker; m_8119_ compares by reference, so only
     * that exact instance suppresses particles, and any other Vec3, even with equal coordinates,
     * counts as set.
     */
    public Vec3 tear1Pos = Vec3.f_82478_;
    public Vec3 tear2Pos = Vec3.f_82478_;
    /**
     * Counts calls without a target, up to 600; reset to 0 whenever any regeneration condition
     * fails.
     */
    private int waitTick;
    private final ServerBossEvent bossEvent;
    
    private boolean lockActive;
    private float lockYaw;

    /**
     * Built with an empty list, matching the empty getSkillPool.
     */
    private final SkillManager<DemagicSkullEntity> skillManager = new SkillManager<>(this, List.of());

    public DemagicSkullEntity(EntityType<DemagicSkullEntity> type, Level world) {
        super(type, world);
        this.m_21441_(BlockPathTypes.UNPASSABLE_RAIL, 0.0f);
        this.m_21441_(BlockPathTypes.DANGER_FIRE, 0.0f);
        this.m_21441_(BlockPathTypes.DAMAGE_FIRE, 0.0f);
        // Boss bar shares the entity's UUID
        this.bossEvent = (ServerBossEvent)
                (Object) new ServerBossEvent(
                        this.m_5446_(),
                        BossEvent.BossBarColor.WHITE,
                        BossEvent.BossBarOverlay.PROGRESS
                ) {
                    @Override
                    public UUID m_18860_() {
                        return DemagicSkullEntity.this.m_20148_();
                    }
                }.m_7003_(true);
        
        // Only client-side instances are added to the boss list; the server instance is not.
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
        // After the superclass reads the tag, the bar's title is reset from m_7755_().
        this.bossEvent.m_6456_(this.m_7755_());
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Recomputed each call, e.g. 300 of 600 gives a half-full bar.
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());

        // Regenerate once it has been without a target for a while
        if (!this.m_9236_().f_46443_ && !this.m_21525_() && this.m_6084_() && this.m_5448_() == null) {
            if (this.waitTick < 600) this.waitTick++;
            else if (this.f_19797_ % 20 == 0) {
                this.m_5634_(5.0f);
            }
        } else {
            this.waitTick = 0;
        }
    }

    @Override
    public void m_6457_(@NotNull ServerPlayer p) {
        super.m_6457_(p);
        this.bossEvent.m_6543_(p);
    }

    @Override
    public void m_6452_(@NotNull ServerPlayer p) {
        super.m_6452_(p);
        this.bossEvent.m_6539_(p);
    }
    
    @Override
    public void m_8119_() {
        super.m_8119_();

        if (this.m_9236_().f_46443_) {
            // Two particles per set tear position each client tick; both positions are checked
            // independently.
            for (Vec3 tear : new Vec3[]{this.tear1Pos, this.tear2Pos}) {
                if (tear != Vec3.f_82478_) {
                    for (int i = 0; i < 2; i++) {
                        this.m_9236_().m_7106_(
                                new DemagicTearParticleOptions(155, 31, 181),
                                tear.f_82479_, tear.f_82480_, tear.f_82481_,
                                0, 0, 0
                        );
                    }
                }
            }
        }
        
        if (isUsingSkill() && this.m_5448_() != null) {
        	// Re-aimed every tick during a skill so the target cannot slip out of view mid-skill.
        	instantLook(this, this.m_5448_().m_20182_());
        }
        
        playAnimationIfStopped(IDLE);
    }
    
    /**
     * Works on any LivingEntity; only a Mob also gets its look control aimed with 360-degree
     * limits. After looking at the target from the eyes, the resulting m_146908_() is copied into
     * all four rotation fields so current and previous body and head values agree.
     */
    public static void instantLook(LivingEntity user, Vec3 target) {
        if (user instanceof Mob mob) {
            mob.m_21563_().m_24950_(target.f_82479_, target.f_82480_, target.f_82481_, 360f, 360f);
        }
        user.m_7618_(EntityAnchorArgument.Anchor.EYES, target);
        user.f_20883_ = user.m_146908_();
        user.f_20884_ = user.m_146908_();
        user.f_20885_ = user.m_146908_();
        user.f_20886_ = user.m_146908_();
    }
    
    @Override @NotNull
    public SoundEvent m_5592_() {
        return SoundEvents.f_215779_;
    }

	/**
	 * Empty, and hasSpawnProcess returns false.
	 */
	@Override
	public void spawn() {
		
	}
	
	@Override
	public boolean hasSpawnProcess() {
		return false;
	}
    
    @Override
    public void m_6677_(@NotNull DamageSource src) {
        this.m_21551_();
        // Two sounds are played on each hurt, each with its own randomized pitch.
        this.m_5496_(SoundEvents.f_12032_, this.m_6121_(), Mth.m_216267_(this.m_217043_(), 0.5f, 0.7f));
        this.m_5496_(ModSoundEvent.METAL_HIT.get(), this.m_6121_(), Mth.m_216267_(this.m_217043_(), 1f, 0.8f));
    }

    @Override
    public int getDamageTime() {
        return 30;
    }

    @Override
    public float getDamageCap() {
        return 35f;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from Monster's base attribute set and overrides seven attributes.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 600.0D)
                .m_22268_(Attributes.f_22281_, 10.0D)
                .m_22268_(Attributes.f_22284_, 7.5D)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22277_, 1024)
                .m_22268_(Attributes.f_22278_, 10)
                .m_22268_(Attributes.f_22280_, 0.4);
    }

    @Override
    @NotNull
    protected PathNavigation m_6037_(@NotNull Level l) {
        return new VzlingPathNavigateGround(this, l);
    }

    @Override
    public boolean m_6469_(DamageSource src, float pAmount) {
        // Hits carrying any of these four tags are rejected before super is called, so they never
        // reach the superclass's damage handling.
        if (src.m_269533_(DamageTypeTags.f_268549_) || src.m_269533_(DamageTypeTags.f_268745_) || src.m_269533_(DamageTypeTags.f_268419_) || src.m_269533_(DamageTypeTags.f_268415_)) {
            return false;
        }

        return super.m_6469_(src, pAmount);
    }

    @Override
    protected void m_8099_() {
        // Priority 0 makes the freeze take precedence while the boss is not spawned or is changing
        // phase.
        this.f_21345_.m_25352_(0, new FreezeGoal(() -> !isSpawned() || phaseTransitioning));
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new LookAtTargetGoal(this));
        this.f_21345_.m_25352_(3, new MoveToTargetGoal(this, 1, false));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Mob.class, 8));
        this.f_21346_.m_25352_(0, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, false));
    }

    @Override
    public MobType m_6336_() {
    	return MobType.f_21640_;
    }
    
    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        super.m_7350_(key);
    }

	@Override
	public List<Integer> getSkillPool() {
		// Both branches return an empty list, so the phase does not change the result.
		return getPhase() > 1 ? List.<Integer>of() : List.<Integer>of();
	}
	
    @Override
    protected void m_7355_(@NotNull BlockPos p, @NotNull BlockState b) {
    }
    
    @Override
	public SkillManager<? extends ISkillEntity> getSkillManager() {
		// Returns the single manager created at field initialization.
		return this.skillManager;
	}
}
