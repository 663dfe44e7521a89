/*
 * Runs a flower altar in a test host through its offering and summoning: the altar notices a
 * purgatory eye dropped nearby, plays a sound, takes the eye after a set count of ticks and then
 * summons a purgatorite flower while its block is removed. Other tests cover eyes outside the box
 * or of another item, an eye removed mid-offering, and a block entity saved and reloaded halfway.
 */
package com.sytero.mod.altar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sytero.mod.block.FlowerAltarBlockEntity;
import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;
import com.sytero.mod.init.ModBlock;
import com.sytero.mod.init.ModItem;
import host.ExampleHost;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class FlowerAltarTest {
    private static final BlockPos POS = new BlockPos(-5, 0, 5);

    private static ItemEntity drop(ExampleHost host, Item item, double x, double z) {
        ItemEntity entity = new ItemEntity(host.level, x, 0.5, z, new ItemStack(item));
        host.level.m_7967_(entity);
        return entity;
    }

    private static List<PurgatoriteFlowerEntity> flowers(ExampleHost host) {
        return host.level.m_8583_().stream().filter(e -> e instanceof PurgatoriteFlowerEntity).map(e -> (PurgatoriteFlowerEntity) e).toList();
    }

    private static void ticks(ExampleHost host, int n) {
        for (int i = 0; i < n; i++) {
            host.tick();
        }
    }

    /** Ticks until the altar has found an offering (its sound plays); at most one check interval. */
    private static void untilFound(ExampleHost host) {
        // Only sounds logged from here on count; the loop stops at the first match or after 10
        // ticks, and the assert fails if none came.
        host.level.log.clear();
        for (int i = 0; i < 10 && host.level.log.stream().noneMatch(l -> l.startsWith("sound minecraft:f_11868_ BLOCKS")); i++) {
            host.tick();
        }
        assertTrue(host.level.log.stream().anyMatch(l -> l.startsWith("sound minecraft:f_11868_ BLOCKS")), "offering found");
    }

    @Test
    void purgatoryEyeNearTheAltarIsConsumedAndTheFlowerRisesInItsPlace() {
        ExampleHost host = new ExampleHost();
        host.level.m_46597_(POS, ModBlock.FLOWER_ALTAR.get().m_49966_());
        // At 10.5 blocks along +x and 8.5 along -z this eye is still inside the search box, while
        // the 16.5-block eye in the next test is outside it.
        ItemEntity eye = drop(host, ModItem.PURGATORY_EYE.get(), POS.m_123341_() + 10.5, POS.m_123343_() - 8.5);

        untilFound(host);
        // The eye survives 19 ticks after the find and is taken on the 20th.
        ticks(host, 19);
        assertFalse(eye.m_213877_());
        host.tick();
        assertTrue(eye.m_213877_());
        // The flower appears exactly 100 ticks after the eye is taken.
        ticks(host, 99);
        assertTrue(flowers(host).isEmpty());
        host.tick();

        PurgatoriteFlowerEntity flower = flowers(host).get(0);
        // The flower stands at the altar's block centre, -5 + 0.5 and 5 + 0.5, raised 1.75 above
        // its base, and both the altar block and its block entity are gone.
        assertEquals(new Vec3(-4.5, 1.75, 5.5), flower.m_20182_());
        assertTrue(flower.hasSpawnProcess() && !flower.isSpawned(), "rises through its spawn process");
        assertEquals(Blocks.f_50016_, host.level.m_8055_(POS).m_60734_());
        assertEquals(null, host.level.m_7702_(POS));
    }

    @Test
    void onlyPurgatoryEyesInsideTheBoxAreOffered() {
        ExampleHost host = new ExampleHost();
        host.level.m_46597_(POS, ModBlock.FLOWER_ALTAR.get().m_49966_());
        ItemEntity far = drop(host, ModItem.PURGATORY_EYE.get(), POS.m_123341_() + 16.5, POS.m_123343_());
        // An ancient eye only 2.5 blocks away is ignored, since only purgatory eyes are offered.
        ItemEntity other = drop(host, ModItem.ANCIENT_EYE.get(), POS.m_123341_() + 2.5, POS.m_123343_());
        ticks(host, 140);
        assertFalse(far.m_213877_() || other.m_213877_());
        assertTrue(flowers(host).isEmpty());
        assertEquals(ModBlock.FLOWER_ALTAR.get(), host.level.m_8055_(POS).m_60734_());
    }

    @Test
    void anEyeTakenBackBeforeTheOfferingEndsSummonsNothing() {
        ExampleHost host = new ExampleHost();
        host.level.m_46597_(POS, ModBlock.FLOWER_ALTAR.get().m_49966_());
        ItemEntity eye = drop(host, ModItem.PURGATORY_EYE.get(), POS.m_123341_() + 2.5, POS.m_123343_());
        untilFound(host);
        // Removing the found eye before it is taken leaves the altar in place with no flower, even
        // after 140 ticks.
        eye.m_146870_();
        ticks(host, 140);
        assertTrue(flowers(host).isEmpty());
        assertEquals(ModBlock.FLOWER_ALTAR.get(), host.level.m_8055_(POS).m_60734_());
    }

    @Test
    void offeringCountersAndTheRecordedEyeSurviveASaveAndLoad() {
        ExampleHost host = new ExampleHost();
        host.level.m_46597_(POS, ModBlock.FLOWER_ALTAR.get().m_49966_());
        ItemEntity eye = drop(host, ModItem.PURGATORY_EYE.get(), POS.m_123341_() + 0.5, POS.m_123343_() + 3.5);
        untilFound(host);
        // Five ticks into the offering the saved tag holds that count and the eye's UUID.
        ticks(host, 5);
        CompoundTag saved = host.level.m_7702_(POS).m_187482_();
        assertEquals(5, saved.m_128451_("OfferingTick"));
        assertEquals(eye.m_20148_(), saved.m_128342_("Offering"));

        // Replacing the block creates a fresh block entity, which then loads the saved tag.
        host.level.m_7471_(POS, false);
        host.level.m_46597_(POS, ModBlock.FLOWER_ALTAR.get().m_49966_());
        FlowerAltarBlockEntity reloaded = (FlowerAltarBlockEntity) host.level.m_7702_(POS);
        reloaded.m_142466_(saved);
        // The eye is moved 40 blocks away yet is taken 15 ticks later: 5 saved plus 15 makes the
        // same 20 ticks as in the first test.
        eye.m_6034_(POS.m_123341_() + 40, 0, POS.m_123343_());
        ticks(host, 14);
        assertFalse(eye.m_213877_());
        host.tick();
        assertTrue(eye.m_213877_(), "the recorded eye is taken even outside the box");
        CompoundTag summoning = reloaded.m_187482_();
        // Once the eye is taken the offering counter reads -1, the summon counter starts at 0 and
        // the recorded eye is dropped from the tag.
        assertEquals(-1, summoning.m_128451_("OfferingTick"));
        assertEquals(0, summoning.m_128451_("SummonTick"));
        assertFalse(summoning.m_128441_("Offering"));
        // 100 ticks of summoning yield the flower, as in the first test.
        ticks(host, 100);
        assertEquals(1, flowers(host).size());
    }
}
