/*
 * Defines an uncommon, fire-resistant dagger on the PURGATORITE tier. Its use throws a
 * PurgatoritePetalEntity. Its main-hand attribute modifiers add attack damage and attack speed on
 * top of the inherited ones. Each use not blocked by cooldown plays a sound, records the item-used
 * stat and starts a 300-tick cooldown.
 */
package com.sytero.mod.item;

import com.sytero.mod.entity.projectile.PurgatoritePetalEntity;
import com.sytero.mod.init.ModEntity;
import com.sytero.mod.init.ModMaterials;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.level.Level;

public class PurgatoriteDaggerItem extends TieredItem {
    public PurgatoriteDaggerItem() {
        super(ModMaterials.ModTier.PURGATORITE, new Properties().m_41497_(Rarity.UNCOMMON).m_41486_());
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        // Keeps everything the parent returns for every slot; the extra entries below are added
        // only for the main hand.
        builder.putAll(super.m_7167_(slot));

        if (slot == EquipmentSlot.MAINHAND) {
            // Uses the item base attack UUIDs, so these act as the weapon's own values. That means
            // +6 damage, and -1.8 speed, which with a player base speed of 4 leaves 2.2 attacks
            // per second.
            builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", 6.0, AttributeModifier.Operation.ADDITION));
            builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", -1.8, AttributeModifier.Operation.ADDITION));
        }

        return builder.build();
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (player.m_36335_().m_41519_(this)) {
            // While on cooldown, nothing is thrown and no sound or stat is recorded.
            return InteractionResultHolder.m_19098_(stack);
        }

        // The sound is requested before the side check, so it runs on both client and server.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12520_, SoundSource.PLAYERS, 0.8F, 1.2F);

        if (!level.f_46443_) {
            PurgatoritePetalEntity petal = new PurgatoritePetalEntity(ModEntity.PURGATORITE_PETAL.get(), player.m_9236_());
            petal.m_5602_(player);
            // Spawns the petal 1.1 blocks below the player's eye height.
            petal.m_6034_(player.m_20185_(), player.m_20188_() - 1.1D, player.m_20189_());
            // Aims along the player's look at speed 2.25 with a spread of 1.0.
            petal.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 2.25F, 1.0F);
            level.m_7967_(petal);
        }

        player.m_36246_(Stats.f_12982_.m_12902_(this));
        // The cooldown is set on both sides, which keeps the client's cooldown check in line with
        // the server's.
        player.m_36335_().m_41524_(this, 300);
        return InteractionResultHolder.m_19090_(stack);
    }
}
