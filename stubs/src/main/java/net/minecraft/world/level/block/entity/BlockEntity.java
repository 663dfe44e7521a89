// Stand-in for Minecraft's BlockEntity: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    public Level f_58857_; // level
    public final BlockPos f_58858_; // worldPosition
    private BlockState blockState;
    private boolean remove;
    private int changes;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos.m_7949_();
        this.blockState = state;
    }

    public BlockEntityType<?> m_58903_() { // getType
        return type;
    }

    public BlockPos m_58899_() { // getBlockPos
        return f_58858_;
    }

    public void m_155250_(BlockState state) { // setBlockState
        blockState = state;
    }

    public void m_142339_(Level level) { // setLevel
        f_58857_ = level;
    }

    public void m_6596_() { // setChanged
        // Only counts calls in this stub; the game's setChanged also marks the level's chunk as
        // needing saving when a level is set.
        changes++;
    }

    public boolean m_58901_() { // isRemoved
        return remove;
    }

    public void m_7651_() { // setRemoved
        remove = true;
    }

    public void m_142466_(CompoundTag tag) { // load
    }

    protected void m_183515_(CompoundTag tag) { // saveAdditional
    }

    public CompoundTag m_187482_() { // saveWithoutMetadata
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

}
