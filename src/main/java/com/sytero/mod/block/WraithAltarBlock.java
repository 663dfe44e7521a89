/*
 * Altar block whose ACTIVE state property marks a running activation. Using it with an ancient eye
 * while it is inactive spends one eye, plays a sound, sends a camera shake around the block,
 * restarts the WraithAltarBlockEntity countdown and sets ACTIVE. The block entity's tick, which
 * this block supplies, later spawns the wraith and clears ACTIVE. A cooldown stored in the block
 * entity refuses reuse and shows the player a message. Both shape overrides return a full-width
 * shape three quarters of a block tall.
 */
package com.sytero.mod.block;

import com.sytero.mod.init.ModBlock;
import com.sytero.mod.init.ModItem;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import vzling.lib.util.CameraUtil;

public class WraithAltarBlock extends Block implements EntityBlock {
    public static final BooleanProperty ACTIVE = BooleanProperty.m_61465_("active");
    /**
     * The shape spans the whole block on x and z, and from 0 to 0.75 on y.
     */
    public static final VoxelShape SHAPE = Shapes.m_83048_(0, 0, 0, 1, 0.75, 1);

    public WraithAltarBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283927_)
                .m_60918_(SoundType.f_56725_)
                .m_60913_(50f, 1200f)
                .m_60999_());
        // The default state starts with ACTIVE false. The property is also declared in m_7926_ so
        // that states can carry it.
        m_49959_(this.f_49792_.m_61090_().m_61124_(ACTIVE, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(ACTIVE);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new WraithAltarBlockEntity(pPos, pState);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // The identity check against the registered type keeps the cast sound; other types get no
        // ticker.
        return pBlockEntityType == ModBlock.WRAITH_ALTAR_BE.get()
                ? (BlockEntityTicker<T>) (BlockEntityTicker<WraithAltarBlockEntity>) WraithAltarBlockEntity::tick
                : null;
    }

    @Override
    public float m_5880_(BlockState pState, Player pPlayer, BlockGetter pLevel, BlockPos pPos) {
        return 0;
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return SHAPE;
    }

    @Override
    public VoxelShape m_5939_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return SHAPE;
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        ItemStack held = pPlayer.m_21120_(pHand);
        // When pLevel.f_46443_ is set, the method only reports whether the use would be accepted,
        // using the same ACTIVE and held-item test as below. It does not change the stack, the
        // state or the block entity.
        if (pLevel.f_46443_) {
            return !pState.m_61143_(ACTIVE) && held.m_150930_(ModItem.ANCIENT_EYE.get())
                    ? InteractionResult.SUCCESS
                    : InteractionResult.PASS;
        }
        if (!pState.m_61143_(ACTIVE) && held.m_150930_(ModItem.ANCIENT_EYE.get())) {
            // If the block entity at pPos is missing or of another type, the use passes and the
            // eye is kept.
            if (pLevel.m_7702_(pPos) instanceof WraithAltarBlockEntity altar) {
                long gameTime = pLevel.m_46467_();
                // The cooldown is an absolute game time; for example, an altar that fired at time
                // 1000 refuses eyes until time 49000.
                if (gameTime < altar.getCooldownUntil()) {
                    pPlayer.m_5661_(Component.m_237115_("block.anka_mobs.wraith_altar.cooldown"), true);
                    return InteractionResult.PASS;
                }
                // The eye is spent only after the cooldown check passes, so a refused use costs
                // nothing.
                held.m_41774_(1);
                pLevel.m_5594_(null, pPos, SoundEvents.f_11859_, SoundSource.BLOCKS, 3f, 0.8f);
                CameraUtil.sendCameraShakePacket(pLevel, pPos.m_123341_() + 0.5, pPos.m_123342_() + 0.5, pPos.m_123343_() + 0.5, 32.0, 2.0f, 80);
                // The countdown is reset before ACTIVE is set, so the ticker starts from
                // ACTIVATION_TICKS when it first sees ACTIVE true.
                altar.startActivation();
                pLevel.m_7731_(pPos, pState.m_61124_(ACTIVE, true), 3);
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.PASS;
        }
        return InteractionResult.PASS;

    }

}
