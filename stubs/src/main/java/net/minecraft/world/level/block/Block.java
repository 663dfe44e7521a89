// Stand-in for Minecraft's Block: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class Block extends BlockBehaviour implements ItemLike {
    protected final StateDefinition<Block, BlockState> f_49792_; // stateDefinition
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        f_49792_ = builder.create(BlockState::new);
        m_49959_(f_49792_.m_61090_());
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { // createBlockStateDefinition
    }

    public final void m_49959_(BlockState state) { // registerDefaultState
        defaultState = state;
    }

    public final BlockState m_49966_() { // defaultBlockState
        return defaultState;
    }

    public StateDefinition<Block, BlockState> m_49965_() { // getStateDefinition
        return f_49792_;
    }

    @Override
    public Item m_5456_() { // asItem
        return Item.m_41439_(this);
    }

    @Override
    public String toString() {
        Object id = BuiltInRegistries.of(Registries.f_256747_).m_7981_(this);
        // An unregistered block prints its class name in this stub, whereas the game's defaulted
        // block registry would give the air key.
        return "Block{" + (id != null ? id : getClass().getSimpleName()) + "}";
    }
}
