/*
 * Tests the ancient wraith boss through an ExampleHost: its spawn weapon, chasing, healing, boss
 * bar and frontal blocking, a per-window damage cap, each skill id from 0 to 8, and the skill pool
 * by phase and distance. It also covers the phase-two turn, death drops, the loot game rule, and
 * token and relic offerings, including one that crosses a save and load. Helpers tick with a
 * limit, find skeletons owned by the wraith, build arrow hits from either side, and read chest
 * loot. Tests that need a different setup build their own host and wraith.
 */
package com.sytero.mod.wraith;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sytero.mod.entity.SoulSkeletonEntity;
import com.sytero.mod.entity.boss.AncientWraithEntity;
import com.sytero.mod.init.ModEntity;
import com.sytero.mod.init.ModItem;
import host.ExampleHost;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import vzling.lib.init.VLMobEffect;

class AncientWraithTest {
    /**
     * JUnit makes a new instance for each test method by default, so each test starts with its own
     * host and a freshly summoned wraith.
     */
    private final ExampleHost host = new ExampleHost();
    private final AncientWraithEntity wraith = (AncientWraithEntity) host.summon("anka_mobs:ancient_wraith");

    /**
     * The condition is checked before each tick, so nothing is ticked if it already holds; the
     * final assert fails with the limit in its message.
     */
    private void tickUntil(int max, BooleanSupplier done) {
        for (int t = 0; t < max && !done.getAsBoolean(); t++) {
            host.tick();
        }
        assertTrue(done.getAsBoolean(), "not reached within " + max + " ticks");
    }

    /**
     * Matches on owner UUID against the wraith's m_20148_, so skeletons with another owner or none
     * are left out.
     */
    private List<SoulSkeletonEntity> ownedSkeletons() {
        List<SoulSkeletonEntity> list = new ArrayList<>();
        for (Entity e : host.level.m_8583_()) {
            if (e instanceof SoulSkeletonEntity s && wraith.m_20148_().equals(s.getOwnerUUID())) list.add(s);
        }
        return list;
    }

    /**
     * Built with spawnProcess false at (x, 0, 0), owned by the test's wraith, and added to the
     * server level.
     */
    private SoulSkeletonEntity skeletonAt(double x) {
        SoulSkeletonEntity skeleton = new SoulSkeletonEntity(host.level, false);
        skeleton.m_6034_(x, 0, 0);
        skeleton.setOwner(wraith);
        host.level.m_7967_(skeleton);
        return skeleton;
    }

    /** An arrow hit from 3 blocks in front of the wraith (side 1) or behind it (side -1). */
    private DamageSource arrowFrom(int side) {
        // With side 1 the point is the wraith's position plus three times the m_20252_ vector, and
        // with side -1 it is minus three times; the arrow's y is then fixed at 1.
        Vec3 at = wraith.m_20182_().m_82549_(wraith.m_20252_(1f).m_82490_(3 * side));
        Arrow arrow = new Arrow(host.level, host.player);
        arrow.m_6034_(at.f_82479_, 1, at.f_82481_);
        return host.player.m_269291_().m_269299_(arrow, host.player);
    }

    private ChestBlockEntity chestUnder(Entity entity) {
        // Casts the block entity at the entity's block position; a non-chest there throws
        // ClassCastException.
        return (ChestBlockEntity) host.level.m_7702_(entity.m_20183_());
    }

    private static List<Item> loot(ChestBlockEntity chest) {
        List<Item> items = new ArrayList<>();
        // Adds one item per slot, empty slots included, so callers use containsAll and do not
        // compare the whole list.
        for (int i = 0; i < chest.m_6643_(); i++) items.add(chest.m_8020_(i).m_41720_());
        return items;
    }

    private ItemEntity droppedWeapon() {
        for (Entity e : host.level.m_8583_()) {
            // Returns the first item entity holding either wraith weapon, or null if there is
            // none.
            if (e instanceof ItemEntity item && (item.m_32055_().m_150930_(ModItem.WRAITH_MACE.get()) || item.m_32055_().m_150930_(ModItem.WRAITH_GREATSWORD.get()))) return item;
        }
        return null;
    }

    @Test
    void spawnsArmedChasesThePlayerKeepsItsBarHealsAndBlocksFrontalProjectiles() throws Exception {
        Item weapon = wraith.m_21205_().m_41720_();
        assertTrue(weapon == ModItem.WRAITH_MACE.get() || weapon == ModItem.WRAITH_GREATSWORD.get());
        // Waits for the wraith to target the player before health and position are measured.
        tickUntil(200, () -> wraith.m_5448_() == host.player);
        double x = wraith.m_20185_();
        wraith.m_21153_(400f);
        for (int t = 0; t < 40; t++) host.tick();
        assertTrue(wraith.m_20185_() < x - 1);
        // Health set to 400 rises to 401 over the 40 ticks while m_20185_ falls by more than 1.
        assertEquals(401f, wraith.m_21223_());
        var field = AncientWraithEntity.class.getDeclaredField("bossEvent");
        field.setAccessible(true);
        ServerBossEvent bar = (ServerBossEvent) field.get(wraith);
        host.tick();
        // The bar's progress is health over 480, so 480 is taken as the wraith's max health.
        assertEquals(wraith.m_21223_() / 480f, bar.m_142717_(), 1e-6);
        assertTrue(bar.m_8324_().contains(host.player));

        int blocked = 0, hit = 0;
        for (int i = 0; i < 16; i++) {
            float before = wraith.m_21223_();
            // f_19802_ is zeroed before each of the 16 hits, as in the damage-cap test.
            wraith.f_19802_ = 0;
            // An accepted hit counts as hit. A refused hit counts as blocked only if health rose
            // by exactly the 4 damage, for example 401 to 405. A refused hit with any other health
            // change counts as neither.
            if (wraith.m_6469_(arrowFrom(1), 4f)) hit++;
            else if (wraith.m_21223_() == before + 4f) blocked++;
        }
        // Both counts must be non-zero, so across 16 frontal arrows some must be blocked and some
        // must land.
        assertTrue(blocked > 0 && hit > 0, blocked + " blocked, " + hit + " hit");
    }

    @Test
    void canBlockOnlyFromTheFront() {
        assertTrue(wraith.canBlock(arrowFrom(1)));
        assertFalse(wraith.canBlock(arrowFrom(-1)));
    }

    @Test
    void takesAtMostTheDamageCapPerWindow() {
        DamageSource punch = host.player.m_269291_().m_269075_(host.player);
        assertTrue(wraith.m_6469_(punch, 100f));
        float capped = 480f - wraith.m_21223_();
        assertTrue(capped < 35f, "took " + capped);
        wraith.f_19802_ = 0;
        assertFalse(wraith.m_6469_(punch, 100f));
        // After 30 ticks a punch lands again and removes the same amount as the first, within
        // 1e-3; for example, a first cap of 30 takes 480 to 450, and health then drops by 30 from
        // wherever it stands.
        for (int t = 0; t < 30; t++) host.tick();
        float before = wraith.m_21223_();
        wraith.f_19802_ = 0;
        assertTrue(wraith.m_6469_(punch, 100f));
        assertEquals(capped, before - wraith.m_21223_(), 1e-3);
    }

    @Test
    void aSkillLandsOnTheNearbyPlayer() {
        tickUntil(200, () -> host.player.m_21223_() < 20f);
        // The skill that hurt the player must come from the same five ids that the phase-one pool
        // returns.
        assertTrue(List.of(0, 1, 2, 4, 6).contains(wraith.getSkillType()));
    }

    @Test
    void everySkillRunsItsTimelineAndSparesOwnSkeletons() {
        // Each skill id from 0 to 8 gets a fresh host, a greatsword, the player at x 5.5 (or -4
        // for ids 7 and 8), and an owned skeleton one block beside the player.
        for (int id = 0; id < 9; id++) {
            ExampleHost h = new ExampleHost();
            AncientWraithEntity w = (AncientWraithEntity) h.summon("anka_mobs:ancient_wraith");
            w.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItem.WRAITH_GREATSWORD.get()));
            double px = id >= 7 ? -4 : 5.5;
            h.player.m_6034_(px, 0, 0);
            SoulSkeletonEntity own = new SoulSkeletonEntity(h.level, false);
            own.m_6034_(px, 0, 1);
            own.setOwner(w);
            h.level.m_7967_(own);
            w.m_6710_(h.player);
            w.setSkillType(id);
            boolean started = false;
            // Stops once the forced skill has run and then ended, capped at 120 ticks; started is
            // set only while isUsingSkill is true and the skill type equals id.
            for (int t = 0; t < 120 && !(started && !w.isUsingSkill()); t++) {
                h.tick();
                started |= w.isUsingSkill() && w.getSkillType() == id;
            }
            assertTrue(started, "skill " + id);
            assertEquals(own.m_21233_(), own.m_21223_(), "skill " + id + " hit its own skeleton");
            // Skill 5 is checked for VERTIGO instead of lost health.
            if (id == 5) {
                assertTrue(h.player.m_21023_(VLMobEffect.VERTIGO.get()));
            } else {
                assertTrue(h.player.m_21223_() < 20f, "skill " + id + " missed");
            }
            long skeletons = h.level.m_8583_().stream().filter(e -> e instanceof SoulSkeletonEntity).count();
            // Skill 3 must leave five soul skeletons, the owned one plus four more; every other
            // skill leaves just the one.
            assertEquals(id == 3 ? 5 : 1, skeletons, "skill " + id);
        }
    }

    @Test
    void aBlockingPlayerLosesTheShieldForAWhileInsteadOfHealth() {
        // The item reports BLOCK as its use animation and returns 72000 from m_8105_; it is put in
        // the main hand, and m_6672_ is called with that hand before skill 0 is forced.
        Item shield = new Item(new Item.Properties()) {
            @Override
            public int m_8105_(ItemStack stack) { return 72000; }

            @Override
            public UseAnim m_6164_(ItemStack stack) { return UseAnim.BLOCK; }
        };
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(shield));
        host.player.m_6034_(5.5, 0, 0);
        host.player.m_6672_(InteractionHand.MAIN_HAND);
        wraith.m_6710_(host.player);
        wraith.setSkillType(0);
        // Passes once the shield is on the player's cooldowns, within 60 ticks, and health must
        // still be exactly 20.
        tickUntil(60, () -> host.player.m_36335_().m_41519_(shield));
        assertEquals(20f, host.player.m_21223_());
    }

    @Test
    void aLeapGoesOnToItsSlamWhenTheTargetIsLostMidAir() {
        // The target is an unowned skeleton, so the hit counted is the skill's. The target is
        // dropped after skill tick 27, and the wraith must still damage it before the skill ends.
        for (int id : new int[] {7, 8}) {
            ExampleHost h = new ExampleHost();
            AncientWraithEntity w = (AncientWraithEntity) h.summon("anka_mobs:ancient_wraith");
            w.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItem.WRAITH_GREATSWORD.get()));
            h.player.m_150110_().f_35937_ = true;
            SoulSkeletonEntity target = new SoulSkeletonEntity(h.level, false);
            target.m_6034_(5.5, 0, 0);
            h.level.m_7967_(target);
            w.m_6710_(target);
            w.setSkillType(id);
            for (int t = 0; t < 60 && !(w.isUsingSkill() && w.getSkillTick() > 27); t++) h.tick();
            w.m_6710_(null);
            for (int t = 0; t < 60 && w.isUsingSkill(); t++) h.tick();
            assertTrue(target.m_21223_() < target.m_21233_(), "skill " + id);
        }
    }

    @Test
    void skillPoolFollowsThePhaseAndFarTargetsForceALeap() {
        // Phase one yields exactly 0, 1, 2, 4, 6 in that order; in phase two, 3 and 5 must also be
        // present, in any order.
        assertEquals(List.of(0, 1, 2, 4, 6), wraith.getSkillPool());
        wraith.setPhase(2);
        assertTrue(wraith.getSkillPool().containsAll(List.of(0, 1, 2, 4, 6, 3, 5)));
        // With three owned skeletons at x 12, skill 3 is no longer offered.
        for (int i = 0; i < 3; i++) skeletonAt(12);
        assertFalse(wraith.getSkillPool().contains(3));

        ExampleHost far = new ExampleHost();
        AncientWraithEntity w = (AncientWraithEntity) far.summon("anka_mobs:ancient_wraith");
        // With the player at x -12 and no skill forced, the first skill started within 60 ticks
        // must be 7 or 8.
        far.player.m_6034_(-12, 0, 0);
        w.m_6710_(far.player);
        for (int t = 0; t < 60 && !w.isUsingSkill(); t++) far.tick();
        assertTrue(w.isUsingSkill() && (w.getSkillType() == 7 || w.getSkillType() == 8), "skill " + w.getSkillType());
    }

    @Test
    void belowHalfHealthItTurnsToPhaseTwoWithFourSkeletons() {
        // 260 minus the 30-point punch gives 230, below 240, which is half of 480.
        wraith.m_21153_(260f);
        assertTrue(wraith.m_6469_(host.player.m_269291_().m_269075_(host.player), 30f));
        // The wait ends only when the phase is 2 and phaseTransitioning is false, so the skeleton
        // count is read after the transition finishes.
        tickUntil(200, () -> wraith.getPhase() == 2 && !wraith.phaseTransitioning);
        assertEquals(4, ownedSkeletons().size());
        assertTrue(wraith.getSkillPool().contains(5));
    }

    @Test
    void deathDropsTheWeaponAndLeavesTheTreasureChest() {
        Item weapon = wraith.m_21205_().m_41720_();
        wraith.m_21153_(5f);
        assertTrue(wraith.m_6469_(host.player.m_269291_().m_269075_(host.player), 10f));
        // Five health and a 10-point punch kill the wraith; ticks until m_213877_ reports true,
        // capped at 120, before drops are checked.
        tickUntil(120, wraith::m_213877_);
        assertSame(weapon, droppedWeapon().m_32055_().m_41720_());
        ChestBlockEntity chest = chestUnder(wraith);
        // The chest sits at the wraith's last block position with the general loot table, and it
        // must already hold the heart and the record.
        assertEquals(ResourceLocation.fromNamespaceAndPath("anka_mobs", "chests/wraith_treasure_general"), chest.lootTable());
        assertTrue(loot(chest).containsAll(List.of(ModItem.WRAITH_HEART.get(), ModItem.WRAITH_MUSIC_RECORD.get())));
    }

    @Test
    void withoutMobLootDeathLeavesNothing() {
        // Turns off the boolean game rule f_46135_ before the kill; then no weapon item and no
        // block entity may appear.
        GameRules.BooleanValue rule = host.level.m_46469_().m_46170_(GameRules.f_46135_);
        rule.set(false);
        wraith.m_21153_(5f);
        wraith.m_6469_(host.player.m_269291_().m_269075_(host.player), 10f);
        tickUntil(120, wraith::m_213877_);
        assertTrue(droppedWeapon() == null && host.level.m_7702_(wraith.m_20183_()) == null);
    }

    @Test
    void aTokenOfferingSendsItAwayWithTheRichChestAndTheWeapon() {
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItem.WRAITH_TOKEN.get(), 2));
        // The stack of 2 tokens drops to 1 after the interaction, and the wraith then refuses a
        // punch.
        assertEquals(InteractionResult.SUCCESS, host.interact(wraith, wraith.m_20182_(), InteractionHand.MAIN_HAND));
        assertEquals(1, host.player.m_21205_().m_41613_());
        assertFalse(wraith.m_6469_(host.player.m_269291_().m_269075_(host.player), 10f));
        tickUntil(70, wraith::m_213877_);
        ChestBlockEntity chest = chestUnder(wraith);
        assertEquals(ResourceLocation.fromNamespaceAndPath("anka_mobs", "chests/wraith_treasure_rich"), chest.lootTable());
        assertTrue(loot(chest).containsAll(List.of(ModItem.WRAITH_HEART.get(), ModItem.WRAITH_MUSIC_RECORD.get())));
        assertTrue(droppedWeapon() != null);
    }

    @Test
    void anOfferingUnderWayGoesOnAfterASaveAndLoad() {
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItem.WRAITH_TOKEN.get()));
        host.interact(wraith, wraith.m_20182_(), InteractionHand.MAIN_HAND);
        host.tick();
        // The offering is saved one tick in. The original is removed before the copy is loaded and
        // added, so only the loaded wraith can finish it and leave the rich chest.
        CompoundTag saved = wraith.m_20240_(new CompoundTag());
        wraith.m_142687_(Entity.RemovalReason.UNLOADED_TO_CHUNK);
        host.tick();
        AncientWraithEntity loaded = new AncientWraithEntity(ModEntity.ANCIENT_WRAITH.get(), host.level);
        loaded.m_20258_(saved);
        host.level.m_7967_(loaded);
        tickUntil(70, loaded::m_213877_);
        assertEquals(ResourceLocation.fromNamespaceAndPath("anka_mobs", "chests/wraith_treasure_rich"), chestUnder(loaded).lootTable());
    }

    @Test
    void aRelicOfferingLeavesTheFewChestAndASecondOfferingIsRefused() {
        // With the player flag f_35937_ set, the single relic stack still counts 1 after a
        // successful offering.
        host.player.m_150110_().f_35937_ = true;
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItem.ANCIENT_RELIC.get()));
        assertEquals(InteractionResult.SUCCESS, host.interact(wraith, wraith.m_20182_(), InteractionHand.MAIN_HAND));
        assertEquals(1, host.player.m_21205_().m_41613_());
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItem.WRAITH_TOKEN.get()));
        // A token offered after the relic does not return SUCCESS and is not consumed.
        assertNotEquals(InteractionResult.SUCCESS, host.interact(wraith, wraith.m_20182_(), InteractionHand.MAIN_HAND));
        assertEquals(1, host.player.m_21205_().m_41613_());
        tickUntil(70, wraith::m_213877_);
        ChestBlockEntity chest = chestUnder(wraith);
        assertEquals(ResourceLocation.fromNamespaceAndPath("anka_mobs", "chests/wraith_treasure_few"), chest.lootTable());
        assertTrue(loot(chest).containsAll(List.of(ModItem.WRAITH_HEART.get(), ModItem.ANCIENT_RELIC.get())));
        // The few chest holds the heart and the relic, and no weapon is dropped.
        assertTrue(droppedWeapon() == null);
    }
}
