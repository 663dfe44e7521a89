// Stand-in for Minecraft's LevelAccessor: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor extends BlockGetter {
    boolean m_5776_(); // isClientSide

    RandomSource m_213780_(); // getRandom

    DifficultyInstance m_6436_(BlockPos pos); // getCurrentDifficultyAt

    boolean m_7731_(BlockPos pos, BlockState state, int flags); // setBlock

    boolean m_7967_(Entity entity); // addFreshEntity
}
