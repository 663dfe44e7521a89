/*
 * Drives the wraith altar through a simulated host: placing it, waking it with an ancient eye, the
 * 80-tick wait before the wraith appears, and the cooldown that then refuses more eyes. Both tests
 * share POS and the helpers below. Those helpers read the altar's ACTIVE block property and
 * collect the level's AncientWraithEntity instances. The second test loads a saved cooldown into
 * the block entity and shows that refusals then follow game time.
 */
package com.sytero.mod.altar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sytero.mod.block.WraithAltarBlock;
import com.sytero.mod.block.WraithAltarBlockEntity;
import com.sytero.mod.entity.boss.AncientWraithEntity;
import com.sytero.mod.init.ModBlock;
import com.sytero.mod.init.ModItem;
import host.ExampleHost;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import vzling.lib.client.CameraEffects;

class WraithAltarTest {
    private static final BlockPos POS = new BlockPos(3, 0, 0);

    /** The player right-clicks the altar with what the main hand holds. */
    private static InteractionResult use(ExampleHost host) {
        return host.useItemOn(InteractionHand.MAIN_HAND, POS, Direction.UP);
    }

    /**
     * Reads ACTIVE from the block state at POS, which tells a waiting altar from an idle one after
     * each use and tick.
     */
    private static boolean active(ExampleHost host) {
        return host.level.m_8055_(POS).m_61143_(WraithAltarBlock.ACTIVE);
    }

    /**
     * Narrows the level's entities to AncientWraithEntity, so an empty list means no wraith has
     * been summoned yet.
     */
    private static List<AncientWraithEntity> wraiths(ExampleHost host) {
        return host.level.m_8583_().stream().filter(e -> e instanceof AncientWraithEntity).map(e -> (AncientWraithEntity) e).toList();
    }

    @Test
    void thePlacedAltarWokenByAnAncientEyeSummonsTheWraithAfterEightyTicksThenCoolsDown() {
        ExampleHost host = new ExampleHost();
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItem.WRAITH_ALTAR.get()));
        // Placing the altar item returns CONSUME and leaves the new altar inactive, since only an
        // eye wakes it.
        assertEquals(InteractionResult.CONSUME, host.useItemOn(InteractionHand.MAIN_HAND, POS.m_7495_(), Direction.UP));
        assertTrue(host.player.m_21205_().m_41619_());
        assertFalse(active(host));
        // Two eyes, so the check after the use can show that exactly one was taken.
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItem.ANCIENT_EYE.get(), 2));

        assertEquals(InteractionResult.SUCCESS, use(host));
        assertEquals(1, host.player.m_21205_().m_41613_());
        assertTrue(active(host));
        // The wake-up sound is matched by prefix anywhere in the host's log, so other entries
        // around it don't matter.
        assertTrue(host.level.log.stream().anyMatch(l -> l.startsWith("sound minecraft:f_11859_ BLOCKS")));
        host.tick();
        assertTrue(CameraEffects.shake(host.localPlayer.f_19797_) > 0F, "camera shake reached the client");
        // With the tick above, 1 + 78 = 79 ticks pass with the altar active and no wraith. The
        // next tick, the 80th, summons it.
        for (int i = 1; i < 79; i++) {
            host.tick();
        }
        assertTrue(active(host));
        assertTrue(wraiths(host).isEmpty());
        host.tick();

        assertFalse(active(host));
        AncientWraithEntity wraith = wraiths(host).get(0);
        // The wraith stands centred on POS in x and z (3 + 0.5, 0 + 0.5) and two blocks up at y 2.
        assertEquals(new Vec3(3.5, 2, 0.5), wraith.m_20182_());
        assertFalse(wraith.m_21205_().m_41619_(), "finalizeSpawn gave the weapon");
        assertTrue(wraith.m_20240_(new CompoundTag()).m_128471_("PersistenceRequired"));
        WraithAltarBlockEntity altar = (WraithAltarBlockEntity) host.level.m_7702_(POS);
        // The cooldown ends 48000 game ticks after the summoning tick.
        assertEquals(host.level.m_46467_() + 48000L, altar.getCooldownUntil());

        host.level.log.clear();
        // During the cooldown a use is refused with PASS, sends the cooldown key to the action bar
        // and leaves the remaining eye in hand.
        assertEquals(InteractionResult.PASS, use(host));
        assertEquals(List.of("action bar: block.anka_mobs.wraith_altar.cooldown"), host.level.log);
        assertEquals(1, host.player.m_21205_().m_41613_());
        assertFalse(active(host));
    }

    @Test
    void savedCooldownRefusesUntilItsGameTimeAndAnEmptyHandDoesNothing() {
        ExampleHost host = new ExampleHost();
        host.level.m_46597_(POS, ModBlock.WRAITH_ALTAR.get().m_49966_());
        // An altar set straight into the level starts idle, and with nothing in hand the use
        // passes.
        assertEquals(InteractionResult.PASS, use(host));
        assertFalse(active(host));

        CompoundTag saved = new CompoundTag();
        saved.m_128405_("TicksLeft", 80);
        // CooldownUntil lies three ticks ahead. After two level ticks game time is still one short
        // and the eye is refused. The third tick reaches it and the same eye is accepted.
        saved.m_128356_("CooldownUntil", host.level.m_46467_() + 3);
        host.level.m_7702_(POS).m_142466_(saved);
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItem.ANCIENT_EYE.get()));
        host.level.tick();
        host.level.tick();
        assertEquals(InteractionResult.PASS, use(host));
        assertEquals(1, host.player.m_21205_().m_41613_());
        assertFalse(active(host));
        host.level.tick();
        assertEquals(InteractionResult.SUCCESS, use(host));
        assertTrue(host.player.m_21205_().m_41619_());
        assertTrue(active(host));
        // Waking the altar leaves the loaded CooldownUntil unchanged in the block entity's saved
        // data.
        assertEquals(saved.m_128454_("CooldownUntil"), ((WraithAltarBlockEntity) host.level.m_7702_(POS)).m_187482_().m_128454_("CooldownUntil"));
    }
}
