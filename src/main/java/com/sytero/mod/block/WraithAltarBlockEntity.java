/*
 * Block entity that counts down an activation and then spawns an AncientWraithEntity two blocks
 * above the altar. While the block's ACTIVE property is true, its tick either draws particles
 * (when level.f_46443_ is set) or decrements ticksLeft. When the count reaches zero, it clears
 * ACTIVE, records a cooldown COOLDOWN_TICKS past the current game time, plays a sound and spawns
 * the wraith. The countdown and the cooldown are saved to the tag and read back.
 */
package com.sytero.mod.block;

import com.sytero.mod.entity.boss.AncientWraithEntity;
import com.sytero.mod.init.ModBlock;
import com.sytero.mod.init.ModEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class WraithAltarBlockEntity extends BlockEntity {
    /**
     * 80 ticks pass from the eye being used to the spawn, followed by 48000 ticks of cooldown.
     */
    private static final int ACTIVATION_TICKS = 80;
    private static final long COOLDOWN_TICKS = 48000L;

    private int ticksLeft = ACTIVATION_TICKS;
    private long cooldownUntil = 0L;

    public WraithAltarBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlock.WRAITH_ALTAR_BE.get(), pPos, pBlockState);
    }

    /**
     * WraithAltarBlock calls this before setting ACTIVE. The reset is needed because ticksLeft is
     * left at 0 after the last spawn.
     */
    public void startActivation() {
        this.ticksLeft = ACTIVATION_TICKS;
        this.m_6596_();
    }

    public long getCooldownUntil() {
        return cooldownUntil;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, WraithAltarBlockEntity e) {
        // Returns early unless this block is the wraith altar with ACTIVE true, so an idle altar
        // neither counts down nor draws particles.
        if (state.m_60734_() != ModBlock.WRAITH_ALTAR.get() || !state.m_61143_(WraithAltarBlock.ACTIVE)) {
            return;
        }
        if (level.f_46443_) {
            double x = pos.m_123341_() + 0.5;
            double y = pos.m_123342_() + 1.1;
            double z = pos.m_123343_() + 0.5;
            for (int i = 0; i < 2; i++) {
                // Each offset is the random value scaled by 0.6 and shifted down by 0.3, and a
                // tenth of it is reused as sideways drift.
                double ox = level.f_46441_.m_188500_() * 0.6 - 0.3;
                double oz = level.f_46441_.m_188500_() * 0.6 - 0.3;
                level.m_7106_(ParticleTypes.f_123745_, x + ox, y, z + oz, ox * 0.1, 0.08, oz * 0.1);
                level.m_7106_(ParticleTypes.f_123746_, x + ox, y + 0.3, z + oz, ox * 0.1, 0.12, oz * 0.1);
            }
            return;
        }
        e.ticksLeft--;
        if (e.ticksLeft > 0) {
            return;
        }
        // ACTIVE is cleared first, so later ticks return early and only one wraith spawns per
        // activation.
        level.m_7731_(pos, state.m_61124_(WraithAltarBlock.ACTIVE, false), 3);
        e.cooldownUntil = level.m_46467_() + COOLDOWN_TICKS;
        e.m_6596_();
        BlockPos above = pos.m_6630_(2);
        level.m_5594_(null, above, SoundEvents.f_11868_, SoundSource.HOSTILE, 3f, 0.8f);
        if (level instanceof ServerLevel serverLevel) {
            AncientWraithEntity wraith = ModEntity.ANCIENT_WRAITH.get().m_262496_(serverLevel, above, MobSpawnType.TRIGGERED);
            // If no wraith comes back, the cooldown and the sound still apply.
            if (wraith != null) {
                wraith.m_21530_();
            }
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("TicksLeft", ticksLeft);
        tag.m_128356_("CooldownUntil", cooldownUntil);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A restored ticksLeft resumes an activation in progress, because ACTIVE is stored
        // separately in the block state.
        ticksLeft = tag.m_128451_("TicksLeft");
        cooldownUntil = tag.m_128454_("CooldownUntil");
    }
}
