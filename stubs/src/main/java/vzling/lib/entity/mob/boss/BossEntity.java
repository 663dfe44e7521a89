// Replacement of vzling.lib's BossEntity, written from the mod's calls.
package vzling.lib.entity.mob.boss;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import vzling.lib.entity.mob.AbstractSkillEntity;

// A skill entity with phases (synced, saved), a phase-transition sequence, a spawn sequence and a damage cap.
public abstract class BossEntity extends AbstractSkillEntity {
    public static final EntityDataAccessor<Integer> PHASE = SynchedEntityData.m_135353_(BossEntity.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Boolean> SPAWNED = SynchedEntityData.m_135353_(BossEntity.class, EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Boolean> HAS_SPAWN_PROCESS = SynchedEntityData.m_135353_(BossEntity.class, EntityDataSerializers.f_135035_);
    // the server's phaseTransitioning, so a client copy starts its own transition too
    public static final EntityDataAccessor<Boolean> TRANSITIONING = SynchedEntityData.m_135353_(BossEntity.class, EntityDataSerializers.f_135035_);

    public boolean phaseTransitioning;
    public int phaseTick;
    protected int spawnTick;
    private boolean seenTransitioning;
    private int damageWindowStart = Integer.MIN_VALUE / 2;
    private float damageInWindow;

    protected BossEntity(EntityType<? extends BossEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(PHASE, 1);
        this.f_19804_.m_135372_(SPAWNED, false);
        this.f_19804_.m_135372_(HAS_SPAWN_PROCESS, false);
        this.f_19804_.m_135372_(TRANSITIONING, false);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        boolean client = this.m_9236_().f_46443_;
        if (!client && !this.isSpawned() && this.m_6084_()) this.spawn();
        if (this.m_6084_()) {
            boolean start;
            if (client) {
                boolean synced = this.f_19804_.m_135370_(TRANSITIONING);
                start = synced && !this.seenTransitioning;
                this.seenTransitioning = synced;
            } else {
                start = this.isSpawned() && this.shouldTransitionPhase();
            }
            if (this.phaseTransitioning || start) this.transitionPhase();
        }
        if (!client) this.f_19804_.m_135381_(TRANSITIONING, this.phaseTransitioning);
    }

    // first call starts the transition (phaseTick 0, running skill stopped); later calls count phaseTick up.
    // Subclasses end it by clearing phaseTransitioning.
    public void transitionPhase() {
        if (!this.phaseTransitioning) {
            this.phaseTransitioning = true;
            this.phaseTick = 0;
            if (!this.m_9236_().f_46443_) this.getSkillManager().interrupt();
        } else {
            this.phaseTick++;
        }
    }

    protected boolean shouldTransitionPhase() { return false; }

    @Override
    public boolean canUseSkill() {
        return super.canUseSkill() && this.isSpawned() && !this.phaseTransitioning;
    }

    public int getPhase() { return this.f_19804_.m_135370_(PHASE); }

    public void setPhase(int phase) { this.f_19804_.m_135381_(PHASE, phase); }

    // called each server tick until spawned; counts spawnTick from 1
    public void spawn() { this.spawnTick++; }

    public int getSpawnTick() { return this.spawnTick; }

    // off unless set (e.g. by an altar summon); bosses without a spawn sequence override this with false
    public boolean hasSpawnProcess() { return this.f_19804_.m_135370_(HAS_SPAWN_PROCESS); }

    public void setSpawnProcess(boolean spawnProcess) { this.f_19804_.m_135381_(HAS_SPAWN_PROCESS, spawnProcess); }

    public boolean isSpawned() { return !this.hasSpawnProcess() || this.f_19804_.m_135370_(SPAWNED); }

    public void setSpawned(boolean spawned) { this.f_19804_.m_135381_(SPAWNED, spawned); }

    // at most getDamageCap() damage is taken per getDamageTime() ticks
    public int getDamageTime() { return 20; }

    public float getDamageCap() { return Float.MAX_VALUE; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.f_19797_ - this.damageWindowStart >= this.getDamageTime()) {
            this.damageWindowStart = this.f_19797_;
            this.damageInWindow = 0f;
        }
        float allowed = Math.min(amount, this.getDamageCap() - this.damageInWindow);
        if (allowed <= 0f) return false;
        boolean hurt = super.m_6469_(source, allowed);
        if (hurt) this.damageInWindow += allowed;
        return hurt;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Phase", this.getPhase());
        tag.m_128379_("Spawned", this.f_19804_.m_135370_(SPAWNED));
        tag.m_128379_("SpawnProcess", this.f_19804_.m_135370_(HAS_SPAWN_PROCESS));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("Phase")) this.f_19804_.m_135381_(PHASE, tag.m_128451_("Phase"));
        if (tag.m_128441_("Spawned")) this.setSpawned(tag.m_128471_("Spawned"));
        if (tag.m_128441_("SpawnProcess")) this.setSpawnProcess(tag.m_128471_("SpawnProcess"));
    }
}
