/*
 * Block entity that watches a box around the altar for dropped purgatory eye items and turns them
 * into a PurgatoriteFlowerEntity summon. Its tick runs one of three phases, chosen by which
 * counter is non-negative: an idle scan every CHECK_INTERVAL ticks, an offering countdown of
 * OFFERING_DELAY ticks, then a summon countdown of SUMMON_DELAY ticks. Both counters and the UUID
 * of the first eye found are written to the tag and read back, so a sequence in progress survives
 * a reload.
 */
package com.sytero.mod.block;

import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;
import com.sytero.mod.init.ModBlock;
import com.sytero.mod.init.ModEntity;
import com.sytero.mod.init.ModItem;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class FlowerAltarBlockEntity extends BlockEntity {
    /**
     * The box reaches RADIUS blocks out on x and z and HEIGHT blocks up from the altar's own y;
     * findPurgatoryEyes gives the exact bounds.
     */
    private static final int RADIUS = 14;
    private static final int HEIGHT = 2;
    private static final int CHECK_INTERVAL = 10;
    private static final int OFFERING_DELAY = 20;
    private static final int SUMMON_DELAY = 100;
    private static final float SUMMON_SOUND_VOLUME = 3f;
    private static final float SUMMON_SOUND_PITCH = 0.6f;

    private static final String TAG_OFFERING_TICK = "OfferingTick";
    private static final String TAG_OFFERING = "Offering";
    private static final String TAG_SUMMON_TICK = "SummonTick";

    /**
     * The value -1 marks a phase as inactive; otherwise the field counts the ticks spent in that
     * phase.
     */
    private int offeringTick = -1;
    /**
     * UUID of the first eye seen when the offering phase began; it is null when none is recorded.
     */
    private UUID offeringUUID;
    private int summonTick = -1;

    public FlowerAltarBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlock.FLOWER_ALTAR_BE.get(), pPos, pBlockState);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, FlowerAltarBlockEntity altar) {
        // Nothing runs when level.f_46443_ is set, so the counters advance only on the other side.
        if (level.f_46443_) {
            return;
        }
        // The summon phase is checked first. Starting from 0, the increment that reaches 100 calls
        // summon, so the spawn comes 100 ticks after the phase began.
        if (altar.summonTick >= 0) {
            altar.summonTick++;
            if (altar.summonTick >= SUMMON_DELAY) {
                altar.summon(level, pos);
            }
        } else if (altar.offeringTick >= 0) {
            altar.offeringTick++;
            if (altar.offeringTick >= OFFERING_DELAY) {
                // The summon goes ahead if any eye is still inside the box, or if the recorded
                // UUID still resolves to an ItemEntity. If neither holds, the altar drops back to
                // idle.
                boolean offered = altar.hasPurgatoryEye()
                        || (altar.offeringUUID != null && level instanceof ServerLevel serverLevel
                                && serverLevel.m_8791_(altar.offeringUUID) instanceof ItemEntity);
                altar.consumeOfferings();
                // offeringTick goes back to -1 as summonTick starts at 0 (or stays -1 when no eye
                // was left to consume), so only one phase is active at a time.
                altar.offeringTick = -1;
                altar.summonTick = offered ? 0 : -1;
            }
        } else if (level.m_46467_() % CHECK_INTERVAL == 0) {
            List<ItemEntity> found = altar.findPurgatoryEyes();
            if (!found.isEmpty()) {
                // Only the first match's UUID is kept. Any other eyes are still removed later by
                // the box scan in consumeOfferings.
                altar.offeringUUID = found.get(0).m_20148_();
                altar.offeringTick = 0;
                altar.m_6596_();
                level.m_5594_(null, pos, SoundEvents.f_11868_, SoundSource.BLOCKS, SUMMON_SOUND_VOLUME, SUMMON_SOUND_PITCH);
            }
        }
    }

    /**
     * Removes the recorded item by UUID even if it has left the box, then removes every eye still
     * inside the box. It then clears the UUID so the next cycle starts fresh.
     */
    private void consumeOfferings() {
        if (this.offeringUUID != null && this.f_58857_ != null) {
            if (this.f_58857_ instanceof ServerLevel serverLevel) {
                Entity recorded = serverLevel.m_8791_(this.offeringUUID);
                if (recorded instanceof ItemEntity item) {
                    item.m_146870_();
                }
            }
        }

        for (ItemEntity offering : this.findPurgatoryEyes()) {
            offering.m_146870_();
        }

        this.offeringUUID = null;
    }

    /**
     * Creates the flower flagged with setSpawnProcess(true), 1.25 above pos.m_252807_(), and runs
     * m_6518_ with MOB_SUMMONED. It then adds the flower to the level and calls level.m_7471_ on
     * the altar position.
     */
    private void summon(Level level, BlockPos pos) {
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }

        PurgatoriteFlowerEntity entity = new PurgatoriteFlowerEntity(ModEntity.PURGATORITE_FLOWER.get(), level);
        entity.setSpawnProcess(true);
        entity.m_146884_(pos.m_252807_().m_82520_(0.0, 1.25, 0.0));
        entity.m_6518_(serverLevel, serverLevel.m_6436_(entity.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
        level.m_7967_(entity);
        level.m_7471_(pos, false);
    }

    private boolean hasPurgatoryEye() {
        return !this.findPurgatoryEyes().isEmpty();
    }

    private List<ItemEntity> findPurgatoryEyes() {
        if (this.f_58857_ == null) {
            return List.of();
        }
        // For an altar at (0, 64, 0), the box spans x and z from -14 to 15 and y from 64 to 67.
        // That covers the altar's own layer and the layers above it.
        AABB area = new AABB(
                (double) this.f_58858_.m_123341_() - RADIUS,
                this.f_58858_.m_123342_(),
                (double) this.f_58858_.m_123343_() - RADIUS,
                (double) this.f_58858_.m_123341_() + RADIUS + 1,
                (double) this.f_58858_.m_123342_() + HEIGHT + 1,
                (double) this.f_58858_.m_123343_() + RADIUS + 1
        );
        return this.f_58857_.m_6443_(ItemEntity.class, area, item -> item.m_32055_().m_150930_(ModItem.PURGATORY_EYE.get()));
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_(TAG_OFFERING_TICK, this.offeringTick);
        // The UUID is written only when present; on load, a missing key becomes null again.
        if (this.offeringUUID != null) {
            tag.m_128362_(TAG_OFFERING, this.offeringUUID);
        }
        tag.m_128405_(TAG_SUMMON_TICK, this.summonTick);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Missing keys fall back to -1, so a tag without these entries loads as idle.
        this.offeringTick = tag.m_128441_(TAG_OFFERING_TICK) ? tag.m_128451_(TAG_OFFERING_TICK) : -1;
        this.offeringUUID = tag.m_128403_(TAG_OFFERING) ? tag.m_128342_(TAG_OFFERING) : null;
        this.summonTick = tag.m_128441_(TAG_SUMMON_TICK) ? tag.m_128451_(TAG_SUMMON_TICK) : -1;
    }
}
