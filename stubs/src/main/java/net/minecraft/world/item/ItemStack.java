// Stand-in for Minecraft's ItemStack: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.item;

import com.google.common.collect.Multimap;
import java.util.function.Consumer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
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
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public static ItemStack m_41712_(CompoundTag nbt) { // of
        Item item = Items.byKey(ResourceLocation.parse(nbt.m_128461_("id")));
        ItemStack stack = new ItemStack(item, nbt.m_128445_("Count"));
        if (nbt.m_128441_("tag")) stack.tag = nbt.m_128469_("tag").m_6426_();
        return stack;
    }

    public CompoundTag m_41739_(CompoundTag nbt) { // save
        ResourceLocation id = Items.keyOf(m_41720_());
        nbt.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        nbt.m_128344_("Count", (byte) count);
        if (tag != null) nbt.m_128365_("tag", tag.m_6426_());
        return nbt;
    }

    public boolean m_41619_() { // isEmpty
        return item == null || item == Items.f_41852_ || count <= 0;
    }

    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }

    public boolean m_150930_(Item other) { return m_41720_() == other; } // is

    public int m_41613_() { return m_41619_() ? 0 : count; }

    public void m_41764_(int c) { count = c; }

    public void m_41774_(int n) { count -= n; } // shrink

    public ItemStack m_41777_() { // copy
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    public int m_41741_() { return m_41720_().m_41459_(); }

    // durability, kept in the tag like the game
    public boolean m_41763_() {
        return !m_41619_() && m_41720_().getMaxDamage(this) > 0 && (tag == null || !tag.m_128471_("Unbreakable"));
    }

    public int m_41776_() { return m_41720_().getMaxDamage(this); }

    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }

    public void m_41721_(int damage) { m_41784_().m_128405_("Damage", Math.max(0, damage)); }

    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) { // hurtAndBreak
        if (entity.m_9236_().f_46443_ || !m_41763_()) return;
        if (entity instanceof Player p && p.m_7500_()) return;
        // Every point of damage lands here, while the game's hurt step lets Unbreaking cancel
        // points at random and also awards the item-broken stat when the stack breaks.
        int damage = m_41773_() + amount;
        m_41721_(damage);
        if (damage >= m_41776_()) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    // tag
    public boolean m_41782_() { return tag != null && !m_41619_(); }

    public CompoundTag m_41783_() { return tag; }

    public CompoundTag m_41784_() { // getOrCreateTag
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void m_41751_(CompoundTag t) { tag = t; }

    public boolean m_41793_() { return tag != null && tag.m_128441_("Enchantments"); } // isEnchanted

    public boolean m_41790_() { return m_41720_().m_5812_(this); } // hasFoil

    public static boolean m_41656_(ItemStack a, ItemStack b) { // isSameItemSameTags
        return a.m_150930_(b.m_41720_()) && java.util.Objects.equals(a.tag, b.tag);
    }

    public static boolean m_41728_(ItemStack a, ItemStack b) { // matches
        return a.m_41613_() == b.m_41613_() && m_41656_(a, b);
    }

    // calls into the item, as the host makes them
    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) {
        return m_41720_().m_7203_(level, player, hand);
    }

    public InteractionResult m_41661_(UseOnContext context) { return m_41720_().m_6225_(context); } // useOn

    public void m_41731_(Level level, LivingEntity entity, int remaining) { m_41720_().m_5929_(level, entity, this, remaining); }

    public void m_41674_(Level level, LivingEntity entity, int timeLeft) { m_41720_().m_5551_(this, level, entity, timeLeft); }

    public ItemStack m_41671_(Level level, LivingEntity entity) { return m_41720_().m_5922_(this, level, entity); }

    public int m_41779_() { return m_41720_().m_8105_(this); }

    public UseAnim m_41780_() { return m_41720_().m_6164_(this); }

    public void m_41640_(LivingEntity target, Player attacker) { // hurtEnemy
        if (m_41720_().m_7579_(this, target, attacker)) attacker.m_36246_(net.minecraft.stats.Stats.f_12982_.m_12902_(m_41720_()));
    }

    public void m_41666_(Level level, Entity entity, int slot, boolean selected) { // inventoryTick
        if (!m_41619_()) m_41720_().m_6883_(this, level, entity, slot, selected);
    }

    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) { // getAttributeModifiers
        return m_41720_().getAttributeModifiers(slot, this);
    }

    @Override
    public String toString() { return m_41613_() + " " + Items.keyOf(m_41720_()); }

    // getTooltipLines, as a screen asks for it: the item's own lines, then Forge's tooltip event (no name line here)
    public java.util.List<net.minecraft.network.chat.Component> m_41651_(Player player, TooltipFlag flag) {
        // The game also lists enchantments, attribute modifiers and, with advanced tooltips,
        // durability and the item id; this stub adds none of them.
        java.util.List<net.minecraft.network.chat.Component> lines = new java.util.ArrayList<>();
        m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        net.minecraftforge.event.ForgeEventFactory.onItemTooltip(this, player, lines, flag);
        return lines;
    }
}
