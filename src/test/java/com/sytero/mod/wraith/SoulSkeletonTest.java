/*
 * Tests soul skeletons owned by an ancient wraith. The raise helper builds a skeleton with a
 * chosen spawnProcess flag, sets the test's wraith as owner, gives it random equipment and adds it
 * to the level. The first test follows two rising skeletons through a 50-tick rise, during which
 * damage is refused. It then checks that they target the player, that one's hit lands and that the
 * other's arrow flies toward the player. The second test checks that minions copy the owner's
 * target, refuse damage from the owner and from each other, cannot target the owner, and can still
 * be hurt by an unowned skeleton.
 */
package com.sytero.mod.wraith;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sytero.mod.entity.SoulSkeletonEntity;
import com.sytero.mod.entity.boss.AncientWraithEntity;
import host.ExampleHost;
import java.util.List;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class SoulSkeletonTest {
    private final ExampleHost host = new ExampleHost();
    private final AncientWraithEntity wraith = (AncientWraithEntity) host.summon("anka_mobs:ancient_wraith");

    private SoulSkeletonEntity raise(double x, boolean spawnProcess) {
        SoulSkeletonEntity skeleton = new SoulSkeletonEntity(host.level, spawnProcess);
        skeleton.m_6034_(x, 0, 0.5);
        skeleton.setOwner(wraith);
        skeleton.applyRandomEquipment();
        host.level.m_7967_(skeleton);
        return skeleton;
    }

    @Test
    void risesArmedThenSlashesAndShootsTheWraithsTarget() {
        // The wraith is moved to x 60 so that damage to the player near the origin comes from the
        // skeletons.
        wraith.m_6034_(60, 0, 0.5);
        wraith.m_6710_(host.player);
        SoulSkeletonEntity slasher = raise(3, true);
        SoulSkeletonEntity archer = raise(-6, true);
        for (SoulSkeletonEntity s : List.of(slasher, archer)) {
            assertFalse(s.m_6844_(EquipmentSlot.HEAD).m_41619_());
            // Raised skeletons must wear a helmet and hold one of the three listed items; the main
            // hands are then replaced so that each role is fixed.
            assertTrue(List.of(Items.f_42411_, Items.f_42383_, Items.f_42388_).contains(s.m_21205_().m_41720_()));
        }
        slasher.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42383_));
        archer.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));
        // After 49 ticks the slasher is still rising and refuses a punch; one more tick finishes
        // the rise and gives it the player as target.
        for (int t = 0; t < 49; t++) host.tick();
        assertFalse(slasher.isSpawned());
        assertFalse(slasher.m_6469_(host.player.m_269291_().m_269075_(host.player), 5f));
        host.tick();
        assertTrue(slasher.isSpawned());
        assertSame(host.player, slasher.m_5448_());
        AbstractArrow arrow = null;
        boolean slashed = false;
        for (int t = 0; t < 60 && !(arrow != null && slashed); t++) {
            host.tick();
            slashed |= host.player.m_21188_() == slasher;
            for (Entity e : host.level.m_8583_()) {
                // Tracks an arrow whose m_19749_ is the archer, so arrows from any other entity
                // are ignored.
                if (e instanceof AbstractArrow a && a.m_19749_() == archer) arrow = a;
            }
        }
        // The archer stands at x -6, so the arrow must move toward positive x.
        assertTrue(arrow != null && arrow.m_20184_().f_82479_ > 0, "no arrow toward the player");
        assertTrue(slashed && host.player.m_21223_() < 20f);
    }

    @Test
    void minionsCopyTheOwnersTargetButNeitherHurtNorTargetTheOwnerOrEachOther() {
        SoulSkeletonEntity one = raise(3, false);
        SoulSkeletonEntity two = raise(4, false);
        SoulSkeletonEntity stranger = new SoulSkeletonEntity(host.level, false);
        stranger.m_6034_(20, 0, 20);
        host.level.m_7967_(stranger);
        // The player is moved to x -40, and the wraith is pointed at the stranger before the tick.
        host.player.m_6034_(-40, 0, 0);
        wraith.m_6710_(stranger);
        host.tick();
        assertSame(wraith.m_5448_(), one.m_5448_()); // the stranger, or the player if the wraith turned to it
        // The three refusals cover owner to minion, minion to minion, and minion to owner.
        assertFalse(one.m_6469_(wraith.m_269291_().m_269333_(wraith), 5f));
        assertFalse(one.m_6469_(two.m_269291_().m_269333_(two), 5f));
        assertFalse(wraith.m_6469_(one.m_269291_().m_269333_(one), 5f));
        one.m_6710_(null);
        // The target is cleared first; setting the owner as target must then leave no target.
        one.m_6710_(wraith);
        assertNull(one.m_5448_());
        // Damage from the unowned stranger is accepted, so the refusals come from ownership and
        // not from a general immunity.
        assertTrue(one.m_6469_(stranger.m_269291_().m_269333_(stranger), 5f));
    }
}
