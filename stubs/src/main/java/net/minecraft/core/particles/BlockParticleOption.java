// Stand-in for Minecraft's BlockParticleOption: plain behaviour so the mod's calls run; not the game.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.state.BlockState;

public class BlockParticleOption implements ParticleOptions {
    private final ParticleType<BlockParticleOption> type;
    private final BlockState state;

    public BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) {
        this.type = type;
        this.state = state;
    }

    public ParticleType<BlockParticleOption> m_6012_() {
        return type;
    }

    /**
     * Writes nothing, unlike Minecraft, which writes the block state's id to the buffer.
     */
    public void m_7711_(FriendlyByteBuf buf) {
    }

    public String m_5942_() {
        return BuiltInRegistries.f_257034_.m_7981_(type) + " " + state;
    }
}
