/*
 * Altar block that creates a FlowerAltarBlockEntity for itself. For that block entity type only,
 * it hands the game the entity's static tick, which runs the offering-and-summon sequence.
 */
package com.sytero.mod.block;

import com.sytero.mod.init.ModBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

import org.jetbrains.annotations.Nullable;

public class FlowerAltarBlock extends Block implements EntityBlock {
    public FlowerAltarBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283927_)
                .m_60918_(SoundType.f_56725_)
                .m_60913_(50f, 1200f)
                .m_60999_());
    }

    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new FlowerAltarBlockEntity(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // Comparing against the registered type makes the unchecked cast hold. Any other type gets
        // null, which means no ticker.
        return pBlockEntityType == ModBlock.FLOWER_ALTAR_BE.get()
                ? (BlockEntityTicker<T>) (BlockEntityTicker<FlowerAltarBlockEntity>) FlowerAltarBlockEntity::tick
                : null;
    }
}
