/*
 * Covers purgatorite weapons, tools and armour against a 20-health target two blocks away in +z.
 * hit() resets the target's health to 20 and f_19802_ to 0 before each attack, so the damage of a
 * swing reads as 20 minus the remaining health. wear() fills armour slots head first in argument
 * order. Tests cover the dagger's petal shot and 300-tick cooldown, fire and the hidden grudge and
 * bursting fury effects from hits, the damage bonuses, and the four-piece set against fire.
 */
package com.sytero.mod.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sytero.mod.entity.projectile.PurgatoritePetalEntity;
import com.sytero.mod.init.ModEffect;
import com.sytero.mod.init.ModItem;
import host.ExampleHost;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class PurgatoriteGearTest {
    private final ExampleHost host = new ExampleHost();
    private final ServerPlayer target = new ServerPlayer(host.level, new BlockPos(0, 0, 2), 0F);

    PurgatoriteGearTest() {
        host.level.m_7967_(target);
    }

    private List<PurgatoritePetalEntity> petals() {
        // Keeps only petal entities, cast, in the level's stream order.
        return host.level.m_8583_().stream().filter(e -> e instanceof PurgatoritePetalEntity).map(e -> (PurgatoritePetalEntity) e).toList();
    }

    private void hit() {
        target.m_21153_(20F);
        target.f_19802_ = 0;
        host.player.m_5706_(target);
    }

    private void wear(Item... pieces) {
        // Fixed slot order: three pieces fill head, chest and legs and leave the feet empty, which
        // threePiecesAreNoSet relies on.
        EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        for (int i = 0; i < pieces.length; i++) {
            host.player.m_8061_(slots[i], new ItemStack(pieces[i]));
        }
    }

    @Test
    void theDaggerShootsAPetalFromTheViewThenCoolsDown300Ticks() {
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItem.PURGATORITE_DAGGER.get()));
        assertEquals(InteractionResult.SUCCESS, host.useItem(InteractionHand.MAIN_HAND));
        PurgatoritePetalEntity petal = petals().get(0);
        assertSame(host.player, petal.m_19749_());
        // A z velocity above 2 means the petal flies along the player's default facing, toward +z.
        assertTrue(petal.m_20184_().f_82481_ > 2.0, "flies along the view (south)");

        assertEquals(InteractionResult.PASS, host.useItem(InteractionHand.MAIN_HAND));
        // After 299 ticks the cooldown still holds; the 300th tick lifts it, so the next use
        // succeeds.
        for (int t = 0; t < 299; t++) {
            host.level.tick();
        }
        assertTrue(host.player.m_36335_().m_41519_(ModItem.PURGATORITE_DAGGER.get()));
        host.level.tick();
        assertEquals(InteractionResult.SUCCESS, host.useItem(InteractionHand.MAIN_HAND));
    }

    @Test
    void purgatoriteHitsBurnAndBuildHiddenGrudgeIntoBurstingFury() {
        for (Item tool : new Item[] {ModItem.PURGATORITE_SWORD.get(), ModItem.PURGATORITE_PICKAXE.get(), ModItem.PURGATORITE_AXE.get(),
                ModItem.PURGATORITE_SHOVEL.get(), ModItem.PURGATORITE_HOE.get(), ModItem.PURGATORITE_DAGGER.get()}) {
            host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(tool));
            // Reset to 0 before each tool, so the 80 read below comes from that tool's hit alone:
            // 4 seconds x 20 ticks.
            target.m_7311_(0);
            hit();
            assertEquals(80, target.m_20094_(), "on fire 4 s: " + tool);
        }
        // Hits until bursting fury appears, capped at 300 so the loop ends even if it never does.
        for (int i = 0; i < 300 && !host.player.m_21023_(ModEffect.BURSTING_FURY.get()); i++) {
            hit();
        }
        // About 200 ticks (10 s), with a tolerance of one tick.
        assertEquals(200, host.player.m_21124_(ModEffect.HIDDEN_GRUDGE.get()).m_19557_(), 1.0, "10 s grudge from a 15% roll");
        assertEquals(100, host.player.m_21124_(ModEffect.BURSTING_FURY.get()).m_19557_());
    }

    @Test
    void furyAddsTwoDamageToAnyHitAndTheHitThatGrantsItBurstsForFourMore() {
        hit();
        // The damage of a bare-hand hit with no effects, the baseline for the bonuses below.
        float plain = 20F - target.m_21223_();
        host.player.m_7292_(new MobEffectInstance(ModEffect.BURSTING_FURY.get(), 100, 0, false, true));
        hit();
        // Fury adds exactly 2 to the baseline.
        assertEquals(plain + 2F, 20F - target.m_21223_(), 1.0E-4);
        assertNull(host.player.m_21124_(ModEffect.HIDDEN_GRUDGE.get()), "a fist rolls no grudge");

        host.player.m_21195_(ModEffect.BURSTING_FURY.get());
        host.player.m_7292_(new MobEffectInstance(ModEffect.HIDDEN_GRUDGE.get(), 1000, 0, false, true));
        // Grudge is held and fury removed, so the loop stops on the hit that grants fury, and that
        // hit is the one measured below.
        for (int i = 0; i < 300 && !host.player.m_21023_(ModEffect.BURSTING_FURY.get()); i++) {
            hit();
        }
        // Worked: baseline + 1 (grudge) + 2 (fury) + 4 (burst on the granting hit) = baseline + 7.
        assertEquals(plain + 1F + 2F + 4F, 20F - target.m_21223_(), 1.0E-4, "grudge, fury and the burst");
    }

    @Test
    void theFullSetBlocksFireAndKeepsGrudgeAndFireResistanceWhileWorn() {
        wear(ModItem.PURGATORITE_HELMET.get(), ModItem.PURGATORITE_CHESTPLATE.get(), ModItem.PURGATORITE_LEGGINGS.get(), ModItem.PURGATORITE_BOOTS.get());
        host.player.m_20254_(5);
        host.tick();
        assertEquals(20F, host.player.m_21223_(), "the first burn is cancelled by the set, before any effect");
        // Both effects report a duration of -1 while the set is worn; removing a piece below shows
        // they end with the set.
        assertEquals(-1, host.player.m_21124_(ModEffect.HIDDEN_GRUDGE.get()).m_19557_());
        assertEquals(-1, host.player.m_21124_(MobEffects.f_19607_).m_19557_());

        // Emptying the feet slot breaks the set, and one tick later both effects are gone.
        host.player.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
        host.tick();
        assertFalse(host.player.m_21023_(ModEffect.HIDDEN_GRUDGE.get()));
        assertFalse(host.player.m_21023_(MobEffects.f_19607_));
    }

    @Test
    void threePiecesAreNoSet() {
        wear(ModItem.PURGATORITE_HELMET.get(), ModItem.PURGATORITE_CHESTPLATE.get(), ModItem.PURGATORITE_LEGGINGS.get());
        host.player.m_20254_(5);
        host.tick();
        // With only three pieces the burn gets through and no grudge is granted.
        assertTrue(host.player.m_21223_() < 20F);
        assertFalse(host.player.m_21023_(ModEffect.HIDDEN_GRUDGE.get()));
    }
}
