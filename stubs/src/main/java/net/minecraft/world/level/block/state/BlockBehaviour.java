// Stand-in for Minecraft's BlockBehaviour: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties f_60439_; // properties

    protected BlockBehaviour(Properties properties) {
        this.f_60439_ = properties;
    }

    // ---- overridable behaviour (the host calls these through BlockState) ----
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { // use
        return InteractionResult.PASS;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { // getShape
        return Shapes.m_83144_();
    }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { // getCollisionShape
        return f_60439_.hasCollision ? m_5940_(state, level, pos, context) : Shapes.m_83040_();
    }

    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) { // getDestroyProgress
        float hardness = state.m_60800_(level, pos);
        // Dig speed is fixed at 1 and requiresTool always divides by 100, whereas the game divides
        // the player's own dig speed by 100 only when that player can't harvest the block, else by
        // 30; stone's 1.5 gives 1 / 1.5 / 100, about 0.0067 per tick, here.
        return hardness < 0 ? 0f : 1f / hardness / (f_60439_.requiresTool ? 100f : 30f);
    }

    public PushReaction m_5537_(BlockState state) { // getPistonPushReaction
        return f_60439_.pushReaction;
    }

    public static class Properties {
        MapColor mapColor = MapColor.f_283808_;
        SoundType soundType = SoundType.f_56742_;
        float destroyTime;
        float explosionResistance;
        boolean requiresTool;
        boolean hasCollision = true;
        boolean isAir;
        PushReaction pushReaction = PushReaction.NORMAL;

        public static Properties m_284310_() { // of
            return new Properties();
        }

        public static Properties m_60926_(BlockBehaviour block) { // copy
            Properties from = block.f_60439_, p = new Properties();
            p.mapColor = from.mapColor;
            p.soundType = from.soundType;
            p.destroyTime = from.destroyTime;
            p.explosionResistance = from.explosionResistance;
            p.requiresTool = from.requiresTool;
            p.hasCollision = from.hasCollision;
            p.isAir = from.isAir;
            p.pushReaction = from.pushReaction;
            return p;
        }

        public Properties m_284180_(MapColor color) { // mapColor
            mapColor = color;
            return this;
        }

        public Properties m_60918_(SoundType sound) { // sound
            soundType = sound;
            return this;
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) { // strength
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0f, explosionResistance);
            return this;
        }

        public Properties m_60978_(float strength) { // strength
            return m_60913_(strength, strength);
        }

        public Properties m_60999_() { // requiresCorrectToolForDrops
            requiresTool = true;
            return this;
        }

        /** Marks the block as air (used by Blocks). */
        public Properties air() {
            // Also clears collision in this stub; the game's air() sets only isAir, and
            // noCollission is a separate call.
            isAir = true;
            hasCollision = false;
            return this;
        }
    }

    /** The per-state view of a block: values plus the block's behaviour for that state. */
    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
            super(owner, values);
        }

        public Block m_60734_() { // getBlock
            return f_61112_;
        }

        public boolean m_60795_() { // isAir
            return f_61112_.f_60439_.isAir;
        }

        public float m_60800_(BlockGetter level, BlockPos pos) { // getDestroySpeed
            return f_61112_.f_60439_.destroyTime;
        }

        public SoundType m_60827_() { // getSoundType
            return f_61112_.f_60439_.soundType;
        }

        public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) { // use
            return f_61112_.m_6227_((BlockState) this, level, hit.m_82425_(), player, hand, hit);
        }
    }
}
