/*
 * Gives an item that, on the server, looks for the nearest structure tagged
 * anka_mobs:purgatory_eye_located within a radius of 100 and sends a PurgatoryEyeEntity toward it.
 * A failed search spawns nothing and leaves the item usable at once. A successful one adds a
 * 100-tick cooldown, a sound and an arm swing.
 */
package com.sytero.mod.item;

import com.sytero.mod.entity.projectile.PurgatoryEyeEntity;
import com.sytero.mod.init.ModEntity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;

import org.jetbrains.annotations.Nullable;

public class PurgatoryEyeItem extends Item {
    /**
     * Which structures count as targets is decided by this tag's contents, not by code.
     */
    private static final TagKey<Structure> EYE_LOCATED =
            TagKey.m_203882_(Registries.f_256944_, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatory_eye_located"));

    public PurgatoryEyeItem(Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Shows one gray translated description line in the tooltip.
        tooltip.add(Component.m_237115_("item.anka_mobs.purgatory_eye.desc").m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The client stops here; the server does the search and spawning, and the spawned entity
        // reaches clients through syncing.
        if (level.f_46443_) return InteractionResultHolder.m_19090_(stack);
        if (player.m_36335_().m_41519_(this)) return InteractionResultHolder.m_19098_(stack);

        // The level is simply the player's current one; the cast holds because client levels
        // returned above.
        ServerLevel overworld = (ServerLevel) level;
        // Passing false keeps already-found structures eligible, so the same structure can be
        // targeted again.
        BlockPos pos = overworld.m_215011_(EYE_LOCATED, player.m_20183_(), 100, false);

        if (pos != null) {
            // Cooldown only on success; a search that finds nothing costs nothing.
            player.m_36335_().m_41524_(this, 100);
            PurgatoryEyeEntity eye = new PurgatoryEyeEntity(ModEntity.PURGATORY_EYE.get(), overworld);
            // The eye starts just under eye height, 0.1 blocks below it.
            eye.m_6034_(player.m_20185_(), player.m_20188_() - 0.1D, player.m_20189_());
            eye.signalTo(pos);
            overworld.m_7967_(eye);
            // Pitch is randomized between 0.4 and 0.8.
            overworld.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11898_, SoundSource.NEUTRAL, 0.5f, 0.4f + overworld.f_46441_.m_188501_() * 0.4f);
            player.m_21011_(hand, true);
            return InteractionResultHolder.m_19096_(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }
}
