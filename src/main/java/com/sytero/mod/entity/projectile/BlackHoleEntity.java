/*
 * Defines a stationary visual entity whose look (tilts, disc yaw, radius, disc and glow colours)
 * and three-phase lifetime (fade in, hold, fade out) are kept in SynchedEntityData entries
 * registered in m_8097_. Getters read those entries and setters clamp before writing. getScale
 * turns the age counter f_19797_, plus a partial tick, into a 0-to-1 size factor that follows the
 * phases. m_8119_ removes the entity once f_19797_ reaches their total, and that happens only on
 * the branch where the level's f_46443_ is false. Every entry round-trips through the tag under a
 * named key, and loading goes through the same setters.
 */
package com.sytero.mod.entity.projectile;

import com.sytero.mod.init.ModEntity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.PushReaction;

public class BlackHoleEntity extends Entity {
    public static final int DEFAULT_FADE_IN_TICKS = 20;
    public static final int DEFAULT_HOLD_TICKS = 100;
    public static final int DEFAULT_FADE_OUT_TICKS = 20;
    /**
     * Default radius and the initial value registered for SIZE.
     */
    public static final float RADIUS = 4.0f;

    /**
     * Holds the radius; setRadius keeps it within 0.1 to 64.
     */
    public static final EntityDataAccessor<Float> SIZE = SynchedEntityData.m_135353_(BlackHoleEntity.class, EntityDataSerializers.f_135029_);
    public static final int DEFAULT_DISC_RED = 255, DEFAULT_DISC_GREEN = 255, DEFAULT_DISC_BLUE = 255;
    public static final int DEFAULT_GLOW_RED = 255, DEFAULT_GLOW_GREEN = 255, DEFAULT_GLOW_BLUE = 255;
    public static final EntityDataAccessor<Float> TILT_X = SynchedEntityData.m_135353_(BlackHoleEntity.class, EntityDataSerializers.f_135029_);
    public static final EntityDataAccessor<Float> TILT_Z = SynchedEntityData.m_135353_(BlackHoleEntity.class, EntityDataSerializers.f_135029_),
            DISC_YAW = SynchedEntityData.m_135353_(BlackHoleEntity.class, EntityDataSerializers.f_135029_);
    public static final EntityDataAccessor<Integer> FADE_IN = SynchedEntityData.m_135353_(BlackHoleEntity.class, EntityDataSerializers.f_135028_),
            HOLD = SynchedEntityData.m_135353_(BlackHoleEntity.class, EntityDataSerializers.f_135028_),
            FADE_OUT = SynchedEntityData.m_135353_(BlackHoleEntity.class, EntityDataSerializers.f_135028_),
            DISC_RED = SynchedEntityData.m_135353_(BlackHoleEntity.class, EntityDataSerializers.f_135028_),
            DISC_GREEN = SynchedEntityData.m_135353_(BlackHoleEntity.class, EntityDataSerializers.f_135028_),
            DISC_BLUE = SynchedEntityData.m_135353_(BlackHoleEntity.class, EntityDataSerializers.f_135028_),
            GLOW_RED = SynchedEntityData.m_135353_(BlackHoleEntity.class, EntityDataSerializers.f_135028_),
            GLOW_GREEN = SynchedEntityData.m_135353_(BlackHoleEntity.class, EntityDataSerializers.f_135028_),
            GLOW_BLUE = SynchedEntityData.m_135353_(BlackHoleEntity.class, EntityDataSerializers.f_135028_);

    public BlackHoleEntity(EntityType<? extends BlackHoleEntity> type, Level world) {
        super(type, world);
        this.f_19811_ = true;
        // The random tilts overwrite the 0.0 defaults from m_8097_. The expression (r * 2 - 1) *
        // 15 maps r = 0 to -15, r = 0.5 to 0 and r = 1 to 15.
        this.f_19804_.m_135381_(TILT_X, (this.f_19796_.m_188501_() * 2.0f - 1.0f) * 15.0f);
        this.f_19804_.m_135381_(TILT_Z, (this.f_19796_.m_188501_() * 2.0f - 1.0f) * 15.0f);
    }

    /**
     * Creates the entity with the registered BLACK_HOLE type and places it at x, y, z.
     */
    public BlackHoleEntity(Level world, double x, double y, double z) {
        this(ModEntity.BLACK_HOLE.get(), world);
        this.m_6034_(x, y, z);
    }

    /**
     * Every accessor declared above must be registered here with a default; the getters and
     * setters read and write only registered entries.
     */
    @Override protected void m_8097_() {
        this.f_19804_.m_135372_(TILT_X, 0.0f);
        this.f_19804_.m_135372_(TILT_Z, 0.0f);
        this.f_19804_.m_135372_(DISC_YAW, 0.0f);
        this.f_19804_.m_135372_(SIZE, RADIUS);
        this.f_19804_.m_135372_(FADE_IN, DEFAULT_FADE_IN_TICKS);
        this.f_19804_.m_135372_(HOLD, DEFAULT_HOLD_TICKS);
        this.f_19804_.m_135372_(FADE_OUT, DEFAULT_FADE_OUT_TICKS);
        this.f_19804_.m_135372_(DISC_RED, DEFAULT_DISC_RED);
        this.f_19804_.m_135372_(DISC_GREEN, DEFAULT_DISC_GREEN);
        this.f_19804_.m_135372_(DISC_BLUE, DEFAULT_DISC_BLUE);
        this.f_19804_.m_135372_(GLOW_RED, DEFAULT_GLOW_RED);
        this.f_19804_.m_135372_(GLOW_GREEN, DEFAULT_GLOW_GREEN);
        this.f_19804_.m_135372_(GLOW_BLUE, DEFAULT_GLOW_BLUE);
    }

    public float getTiltX() { return (float)this.f_19804_.m_135370_(TILT_X); }
    public float getTiltZ() { return (float)this.f_19804_.m_135370_(TILT_Z); }
    public float getDiscYaw() { return (float)this.f_19804_.m_135370_(DISC_YAW); }
    public void setDiscYaw(float yaw) { this.f_19804_.m_135381_(DISC_YAW, yaw); }
    public float getRadius() { return (float)this.f_19804_.m_135370_(SIZE); }
    /**
     * The radius is clamped to 0.1 to 64, so 100 is stored as 64 and 0 as 0.1.
     */
    public void setRadius(float radius) { this.f_19804_.m_135381_(SIZE, Math.max(0.1f, Math.min(64.0f, radius))); }
    public int getDiscRed() { return (int)this.f_19804_.m_135370_(DISC_RED); }
    public int getDiscGreen() { return (int)this.f_19804_.m_135370_(DISC_GREEN); }
    public int getDiscBlue() { return (int)this.f_19804_.m_135370_(DISC_BLUE); }
    public int getGlowRed() { return (int)this.f_19804_.m_135370_(GLOW_RED); }
    public int getGlowGreen() { return (int)this.f_19804_.m_135370_(GLOW_GREEN); }
    public int getGlowBlue() { return (int)this.f_19804_.m_135370_(GLOW_BLUE); }

    /**
     * Each channel is clamped separately, so (300, -5, 128) is stored as (255, 0, 128).
     */
    public void setDiscColor(int r, int g, int b) {
        this.f_19804_.m_135381_(DISC_RED, clampChannel(r));
        this.f_19804_.m_135381_(DISC_GREEN, clampChannel(g));
        this.f_19804_.m_135381_(DISC_BLUE, clampChannel(b));
    }

    public void setGlowColor(int r, int g, int b) {
        this.f_19804_.m_135381_(GLOW_RED, clampChannel(r));
        this.f_19804_.m_135381_(GLOW_GREEN, clampChannel(g));
        this.f_19804_.m_135381_(GLOW_BLUE, clampChannel(b));
    }

    /**
     * Keeps a colour channel within 0 to 255.
     */
    private static int clampChannel(int value) {
        return Math.max(0, Math.min(255, value));
    }

    public int getFadeInTicks() { return (int)this.f_19804_.m_135370_(FADE_IN); }
    /**
     * Negative values are stored as 0, which makes that phase last no ticks.
     */
    public void setFadeInTicks(int ticks) { this.f_19804_.m_135381_(FADE_IN, Math.max(0, ticks)); }
    public int getHoldTicks() { return (int)this.f_19804_.m_135370_(HOLD); }
    public void setHoldTicks(int ticks) { this.f_19804_.m_135381_(HOLD, Math.max(0, ticks)); }
    public int getFadeOutTicks() { return (int)this.f_19804_.m_135370_(FADE_OUT); }
    public void setFadeOutTicks(int ticks) { this.f_19804_.m_135381_(FADE_OUT, Math.max(0, ticks)); }
    /**
     * Total lifetime used for removal; with the defaults it is 20 + 100 + 20 = 140.
     */
    public int getLifetimeTicks() { return this.getFadeInTicks() + this.getHoldTicks() + this.getFadeOutTicks(); }

    /**
     * With the defaults, tick 10 gives remaining 0.5 and scale 1 - 0.125 = 0.875. Ticks 20 to 120
     * give 1. Tick 130 gives progress 0.5 and scale 0.875, and tick 140 gives 0.
     */
    public float getScale(float partialTicks) {
        float tick = this.f_19797_ + partialTicks;
        int fadeIn = this.getFadeInTicks();
        int hold = this.getHoldTicks();
        int fadeOut = this.getFadeOutTicks();

        // The fadeIn > 0 check skips the fade-in curve when that phase is 0, so it never divides
        // by zero.
        if (fadeIn > 0 && tick < fadeIn) {
            float remaining = 1.0f - tick / fadeIn;
            return 1.0f - remaining * remaining * remaining;
        }

        if (tick <= fadeIn + hold) {
            return 1.0f;
        }

        // With no fade-out phase the entity drops straight to 0 after the hold, which also avoids
        // dividing by zero.
        if (fadeOut <= 0) {
            return 0.0f;
        }

        // Clamping keeps the progress at or below 1 when the partial tick runs past the lifetime,
        // so the scale never goes negative.
        float progress = Math.max(0.0f, Math.min(1.0f, (tick - fadeIn - hold) / (float)fadeOut));
        return 1.0f - progress * progress * progress;
    }

    @Override public void m_8119_() {
        super.m_8119_();
        // Removal uses >=, so with the defaults it happens when f_19797_ reaches 140, the same
        // point where getScale reaches 0.
        if (!this.m_9236_().f_46443_ && this.f_19797_ >= this.getLifetimeTicks()) {
            this.m_146870_();
        }
    }

    @Override public boolean m_6087_() { return false; }
    @Override public boolean m_6094_() { return false; }
    @Override public PushReaction m_7752_() { return PushReaction.IGNORE; }

    /**
     * Each key is optional, and an absent key leaves the current value in place. The tilts are
     * written directly without clamping, but all other values pass through their clamping setters.
     * A colour triple is read only when its red key exists; green and blue are then read without a
     * check of their own.
     */
    @Override protected void m_7378_(CompoundTag nbt) {
        if (nbt.m_128441_("TiltX")) this.f_19804_.m_135381_(TILT_X, nbt.m_128457_("TiltX"));
        if (nbt.m_128441_("TiltZ")) this.f_19804_.m_135381_(TILT_Z, nbt.m_128457_("TiltZ"));
        if (nbt.m_128441_("DiscYaw")) this.setDiscYaw(nbt.m_128457_("DiscYaw"));
        if (nbt.m_128441_("Radius")) this.setRadius(nbt.m_128457_("Radius"));
        if (nbt.m_128441_("DiscRed")) this.setDiscColor(nbt.m_128451_("DiscRed"), nbt.m_128451_("DiscGreen"), nbt.m_128451_("DiscBlue"));
        if (nbt.m_128441_("GlowRed")) this.setGlowColor(nbt.m_128451_("GlowRed"), nbt.m_128451_("GlowGreen"), nbt.m_128451_("GlowBlue"));
        if (nbt.m_128441_("FadeInTicks")) this.setFadeInTicks(nbt.m_128451_("FadeInTicks"));
        if (nbt.m_128441_("HoldTicks")) this.setHoldTicks(nbt.m_128451_("HoldTicks"));
        if (nbt.m_128441_("FadeOutTicks")) this.setFadeOutTicks(nbt.m_128451_("FadeOutTicks"));
    }

    /**
     * Writes every synced value under the keys that m_7378_ reads; the age counter f_19797_ is not
     * written here.
     */
    @Override protected void m_7380_(CompoundTag nbt) {
        nbt.m_128350_("TiltX", this.getTiltX());
        nbt.m_128350_("TiltZ", this.getTiltZ());
        nbt.m_128350_("DiscYaw", this.getDiscYaw());
        nbt.m_128350_("Radius", this.getRadius());
        nbt.m_128405_("DiscRed", this.getDiscRed());
        nbt.m_128405_("DiscGreen", this.getDiscGreen());
        nbt.m_128405_("DiscBlue", this.getDiscBlue());
        nbt.m_128405_("GlowRed", this.getGlowRed());
        nbt.m_128405_("GlowGreen", this.getGlowGreen());
        nbt.m_128405_("GlowBlue", this.getGlowBlue());
        nbt.m_128405_("FadeInTicks", this.getFadeInTicks());
        nbt.m_128405_("HoldTicks", this.getHoldTicks());
        nbt.m_128405_("FadeOutTicks", this.getFadeOutTicks());
    }
}
