// Stand-in for Minecraft's Item (with Forge's item extension hooks): plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class Item implements ItemLike {
    public static final Map<Block, Item> f_41373_ = new HashMap<>(); // block -> its BlockItem
    public static final UUID f_41374_ = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    public static final UUID f_41375_ = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    private final int maxStackSize;
    private final int maxDamage;
    private final Rarity rarity;
    private final boolean fireResistant;
    private final Item craftingRemainingItem;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.rarity = properties.rarity;
        this.fireResistant = properties.fireResistant;
        this.craftingRemainingItem = properties.craftingRemainingItem;
    }

    public static Item m_41439_(Block block) { // byBlock
        return f_41373_.getOrDefault(block, Items.f_41852_);
    }

    @Override
    public Item m_5456_() { return this; }

    public ItemStack m_7968_() { return new ItemStack(this); }

    public int m_41459_() { return maxStackSize; }

    public boolean m_41465_() { return maxDamage > 0; }

    public Rarity m_41460_(ItemStack stack) {
        if (!stack.m_41793_()) return rarity;
        return rarity == Rarity.COMMON || rarity == Rarity.UNCOMMON ? Rarity.RARE : rarity == Rarity.RARE ? Rarity.EPIC : rarity;
    }

    // use: right click in air
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // This always passes with the held stack, while the game starts eating an item that has
        // food properties; these Properties have no food setting.
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; } // useOn: right click on a block

    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) { }

    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) { }

    /**
     * The stack comes back unchanged, while the game first has the entity eat it when the item is
     * food.
     */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) { return stack; } // finishUsingItem

    /**
     * This is zero for every item, while the game gives food a use time of 32 ticks, or 16 for
     * fast-eating food.
     */
    public int m_8105_(ItemStack stack) { return 0; }

    public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; }

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) { }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) { }

    public boolean m_8120_(ItemStack stack) { return m_41459_() == 1 && m_41465_(); }

    public boolean m_5812_(ItemStack stack) { return stack.m_41793_(); } // isFoil

    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return ImmutableMultimap.of(); }

    // Forge hooks
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) { return m_7167_(slot); }

    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) { return m_8120_(stack); }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) { }

    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) { return null; }

    public int getMaxDamage(ItemStack stack) { return maxDamage; }

    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) { return false; } // true cancels the attack

    @Override
    public String toString() { return getClass().getSimpleName() + "[" + Items.keyOf(this) + "]"; }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        Rarity rarity = Rarity.COMMON;
        boolean fireResistant;
        Item craftingRemainingItem;

        public Properties m_41487_(int size) { // stacksTo
            if (maxDamage > 0) throw new RuntimeException("Unable to have damage AND stack.");
            maxStackSize = size;
            return this;
        }

        public Properties m_41499_(int durability) { // defaultDurability
            return maxDamage == 0 ? m_41503_(durability) : this;
        }

        public Properties m_41503_(int durability) { // durability
            maxDamage = durability;
            maxStackSize = 1;
            return this;
        }

        public Properties m_41497_(Rarity r) { rarity = r; return this; }

        public Properties m_41486_() { fireResistant = true; return this; }
    }
}
