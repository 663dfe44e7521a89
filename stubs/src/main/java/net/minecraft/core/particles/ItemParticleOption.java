// Stand-in for Minecraft's ItemParticleOption: plain behaviour so the mod's calls run; not the game.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;

public class ItemParticleOption implements ParticleOptions {
    private final ParticleType<ItemParticleOption> type;
    private final ItemStack stack;

    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack stack) {
        this.type = type;
        this.stack = stack;
    }

    public ParticleType<ItemParticleOption> m_6012_() {
        return type;
    }

    /**
     * Writes nothing, unlike Minecraft, which writes the item stack to the buffer.
     */
    public void m_7711_(FriendlyByteBuf buf) {
    }

    public String m_5942_() {
        return BuiltInRegistries.f_257034_.m_7981_(type) + " " + stack;
    }
}
