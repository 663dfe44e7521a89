// Stand-in for Minecraft's ChestBlockEntity: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;

/** 27 slots; a loot table set on it fills them the first time it is opened (unpackLootTable). */
public class ChestBlockEntity extends BlockEntity {
    private final ItemStack[] items = new ItemStack[27];
    private ResourceLocation lootTable;
    private long lootTableSeed;

    public ChestBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.f_58918_, pos, state);
        java.util.Arrays.fill(items, ItemStack.f_41583_);
    }

    public void m_59626_(ResourceLocation table, long seed) { // setLootTable
        lootTable = table;
        lootTableSeed = seed;
        m_6596_();
    }

    public ResourceLocation lootTable() {
        return lootTable;
    }

    public void m_59640_(Player player) { // unpackLootTable
        if (lootTable != null) {
            // Fills even with no level, and seed 0 is used as given; the game unpacks only with a
            // server level and treats seed 0 as a random seed.
            LootTable.load(lootTable).fill(items, RandomSource.m_216335_(lootTableSeed));
            lootTable = null;
            m_6596_();
        }
    }

    public int m_6643_() { // getContainerSize
        return items.length;
    }

    public ItemStack m_8020_(int slot) { // getItem
        m_59640_(null);
        return items[slot];
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        if (tag.m_128441_("LootTable")) {
            lootTable = ResourceLocation.parse(tag.m_128461_("LootTable"));
            lootTableSeed = tag.m_128454_("LootTableSeed");
        }
        for (int i = 0; i < items.length; i++) {
            items[i] = tag.m_128441_("Slot" + i) ? ItemStack.m_41712_(tag.m_128469_("Slot" + i)) : ItemStack.f_41583_;
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        if (lootTable != null) {
            // Items go under separate Slot0 to Slot26 keys here, unlike the game's single Items
            // list of entries tagged with a slot byte.
            tag.m_128359_("LootTable", lootTable.toString());
            tag.m_128356_("LootTableSeed", lootTableSeed);
        }
        for (int i = 0; i < items.length; i++) {
            if (!items[i].m_41619_()) {
                tag.m_128365_("Slot" + i, items[i].m_41739_(new CompoundTag()));
            }
        }
    }
}
