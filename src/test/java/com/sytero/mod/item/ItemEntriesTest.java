/*
 * Checks the wiring of several registered items. Each of four spawn eggs, used on the top face of
 * the block at (5,-1,5), must spawn its paired entity type at (5,0,5) and leave one of its two
 * eggs. The two music discs must carry their own sound events, the same value 4 from m_43049_ and
 * lengths of 2560 and 3100 ticks. The creative tab must list 29 items from the wraith mace to the
 * demagic skull egg, leave out four entries and show the mod logo as its icon. Tests that need no
 * world call ExampleHost.load() instead of building a host.
 */
package com.sytero.mod.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.sytero.mod.init.ModEntity;
import com.sytero.mod.init.ModItem;
import com.sytero.mod.init.ModSoundEvent;
import com.sytero.mod.init.ModTab;
import host.ExampleHost;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.RecordItem;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class ItemEntriesTest {
    @Test
    void eachSpawnEggUsedOnABlockSpawnsItsEntityOnTop() {
        // Each inner list is [egg item, expected entity type]; the shared Supplier<?> type is why
        // the item is cast when the stack is built.
        List<List<Supplier<?>>> eggs = List.of(List.of(ModItem.ANCIENT_WRAITH_SPAWN_EGG, ModEntity.ANCIENT_WRAITH),
                List.of(ModItem.SOUL_SKELETON_SPAWN_EGG, ModEntity.SOUL_SKELETON),
                List.of(ModItem.PURGATORITE_FLOWER_SPAWN_EGG, ModEntity.PURGATORITE_FLOWER),
                List.of(ModItem.DEMAGIC_SKULL_SPAWN_EGG, ModEntity.DEMAGIC_SKULL));
        for (List<Supplier<?>> egg : eggs) {
            // A fresh host per egg means the first non-player entity found afterwards can only be
            // the one this egg spawned.
            ExampleHost host = new ExampleHost();
            ItemStack stack = new ItemStack((Item) egg.get(0).get(), 2);
            host.player.m_21008_(InteractionHand.MAIN_HAND, stack);
            // Using the egg on the UP face of the block at y=-1 puts the spawn on top, at y=0, as
            // asserted below.
            host.useItemOn(InteractionHand.MAIN_HAND, new BlockPos(5, -1, 5), Direction.UP);

            Entity spawned = host.level.m_8583_().stream().filter(e -> e != host.player).findFirst().orElseThrow();
            assertSame(egg.get(1).get(), spawned.m_6095_());
            assertEquals(new BlockPos(5, 0, 5), spawned.m_20183_());
            // The stack started with 2 eggs, so a count of 1 means exactly one was spent.
            assertEquals(1, stack.m_41613_());
        }
    }

    @Test
    void eachMusicDiscCarriesItsSoundComparatorOutputAndLength() {
        ExampleHost.load();
        RecordItem anka1 = (RecordItem) ModItem.WRAITH_MUSIC_RECORD.get();
        RecordItem anka2 = (RecordItem) ModItem.FLOWER_MUSIC_RECORD.get();
        assertSame(ModSoundEvent.MUSIC1.get(), anka1.getSound());
        assertSame(ModSoundEvent.MUSIC2.get(), anka2.getSound());
        assertEquals(List.of(4, 4), List.of(anka1.m_43049_(), anka2.m_43049_()));
        // 2560 and 3100 ticks are 128 s and 155 s at 20 ticks per second.
        assertEquals(List.of(2560, 3100), List.of(anka1.getLengthInTicks(), anka2.getLengthInTicks()));
    }

    @Test
    void theCreativeTabListsTheItemsItsLambdaNames() {
        ExampleHost.load();
        CreativeModeTab tab = ModTab.MOD_TAB.get();
        // The tab's contents are built with an empty feature flag set before the list is read, so
        // the count below reflects that build.
        tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(new FeatureFlagSet(Set.of()), false));
        List<Item> listed = tab.m_261235_().stream().map(ItemStack::m_41720_).toList();

        // 29 entries, so index 0 and index 28 are the first and last listed items.
        assertEquals(29, listed.size());
        assertEquals(ModItem.WRAITH_MACE.get(), listed.get(0));
        assertEquals(ModItem.DEMAGIC_SKULL_SPAWN_EGG.get(), listed.get(28));
        // These four registered items must stay out of the list; each one's id is the failure
        // message.
        for (RegistryObject<Item> left : List.of(ModItem.MOD_LOGO, ModItem.PLATINUM_METEOR_HAMMER, ModItem.FLOWER_ALTAR, ModItem.PHASE_ADVANCE_ITEM)) {
            assertFalse(listed.contains(left.get()), left.getId().toString());
        }
        // The icon is checked on its own because MOD_LOGO is one of the items kept out of the
        // list.
        assertSame(ModItem.MOD_LOGO.get(), tab.m_40787_().m_41720_());
    }
}
