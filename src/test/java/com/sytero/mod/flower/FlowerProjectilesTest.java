/*
 * Exercises the flower's projectiles and summoned entities directly, spawning each into a fresh
 * host's level instead of waiting for a skill to pick it. Most tests then tick until the entity
 * removes itself, through tickUntilRemoved. They check the player's value, burning time, the
 * flower's gain and the sounds written to the level log. beam looks up the first FlowerFlameBeam
 * in the level. The last test ticks only the level, to time a ThrownEntity left without a rider.
 */
package com.sytero.mod.flower;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;
import com.sytero.mod.entity.projectile.FlowerFlameBeam;
import com.sytero.mod.entity.projectile.LavaBombEntity;
import com.sytero.mod.entity.projectile.PurgatoritePetalEntity;
import com.sytero.mod.entity.projectile.ShootingLaserEntity;
import com.sytero.mod.entity.projectile.ThrownEntity;
import com.sytero.mod.init.ModEntity;
import host.ExampleHost;
import net.minecraft.world.entity.Entity;
import org.junit.jupiter.api.Test;

/** Lava bomb, petal, flame beam, shooting laser and the thrown entity's rules. */
class FlowerProjectilesTest {
    private static void tickUntilRemoved(ExampleHost host, Entity entity, int max) {
        // Stops early on removal; the assertion fails if max ticks pass with the entity still
        // present.
        for (int t = 0; t < max && !entity.m_213877_(); t++) {
            host.tick();
        }
        assertTrue(entity.m_213877_(), entity + " still there");
    }

    private static FlowerFlameBeam beam(ExampleHost host) {
        // Returns null while no beam exists, which the waiting loops below rely on.
        return host.level.m_8583_().stream().filter(e -> e instanceof FlowerFlameBeam).map(e -> (FlowerFlameBeam) e).findFirst().orElse(null);
    }

    @Test
    void lavaBombLandingBesideThePlayerSplashesTheFlowersHitAndSetsFire() {
        ExampleHost host = new ExampleHost();
        PurgatoriteFlowerEntity flower = Flowers.summon(host, 1, 8);
        Flowers.onlyReady(flower);
        // Starting at 500, the flower's gain from the hit shows as 505 below.
        flower.m_21153_(500F);
        LavaBombEntity bomb = new LavaBombEntity(flower, 0, -0.6, 0, host.level);
        // Placed 1.5 blocks beside the player at height 2 with a downward push, so it lands on a
        // block next to them instead of striking them.
        bomb.m_6034_(host.player.m_20185_() + 1.5, 2, host.player.m_20189_());
        host.level.m_7967_(bomb);
        tickUntilRemoved(host, bomb, 20);
        // 20 - 0.9 × 10 = 11.
        assertEquals(11F, host.player.m_21223_(), 1e-4, "block hit: 0.9 x attack 10");
        assertTrue(host.player.m_20094_() >= 159);
        assertEquals(505F, flower.m_21223_(), 1e-4);
    }

    @Test
    void lavaBombHitsHarderOnAnEntityAndFlatSevenWithoutAMobOwner() {
        ExampleHost host = new ExampleHost();
        PurgatoriteFlowerEntity flower = Flowers.summon(host, 1, 8);
        Flowers.onlyReady(flower);
        // The same bomb is fired once with the flower as owner and once with none; the owner is
        // set after construction.
        for (Entity owner : new Entity[] {flower, null}) {
            host.player.m_21153_(20F);
            host.player.f_19802_ = 0;
            LavaBombEntity bomb = new LavaBombEntity(null, 0, -0.6, 0, host.level);
            bomb.m_5602_(owner);
            bomb.m_6034_(host.player.m_20185_(), 2.5, host.player.m_20189_());
            host.level.m_7967_(bomb);
            tickUntilRemoved(host, bomb, 20);
            // With the flower as owner the player drops from 20 to 8, losing 12; with no owner the
            // drop is the flat 7, to 13.
            assertEquals(owner == null ? 13F : 8F, host.player.m_21223_(), 1e-4);
        }
    }

    @Test
    void petalDealsEighteenHealsItsShooterAndBreaksOnTheGround() {
        ExampleHost host = new ExampleHost();
        PurgatoriteFlowerEntity flower = Flowers.summon(host, 1, 8);
        Flowers.onlyReady(flower);
        flower.m_21153_(500F);
        PurgatoritePetalEntity petal = new PurgatoritePetalEntity(ModEntity.PURGATORITE_PETAL.get(), host.level);
        petal.m_5602_(flower);
        petal.m_6034_(host.player.m_20185_() + 4, 1, host.player.m_20189_());
        // Fired west toward the player, 4 blocks away, at speed 2.25 with no spread, so it arrives
        // within the 10 ticks allowed.
        petal.m_6686_(-1, 0, 0, 2.25F, 0F);
        host.level.m_7967_(petal);
        tickUntilRemoved(host, petal, 10);
        // 20 - 18 = 2, and the shooter goes from 500 to 507.5.
        assertEquals(2F, host.player.m_21223_(), 1e-4);
        assertEquals(507.5F, flower.m_21223_(), 1e-4);

        PurgatoritePetalEntity down = new PurgatoritePetalEntity(flower, host.level);
        down.m_6686_(0, -1, 0, 2.25F, 0F);
        host.level.m_7967_(down);
        // Cleared just before ticking, so the sound found can only come from this petal.
        host.level.log.clear();
        tickUntilRemoved(host, down, 10);
        assertTrue(host.level.log.stream().anyMatch(l -> l.startsWith("sound anka_mobs:metal_hit")));
    }

    @Test
    void laserSkillBeamBurnsAndHurtsThePlayerHealsTheFlowerAndFadesWhenTheSkillEnds() {
        ExampleHost host = new ExampleHost();
        PurgatoriteFlowerEntity flower = Flowers.summon(host, 1, 6);
        // Only skill 5 is ready and it is also forced, so the flower uses it.
        Flowers.onlyReady(flower, 5);
        flower.setSkillType(5);
        flower.m_21153_(500F);
        FlowerFlameBeam beam = null;
        while (beam == null) {
            host.tick();
            beam = beam(host);
        }
        // Three more ticks after the beam appears give it time to land the hit checked below.
        for (int t = 0; t < 3; t++) {
            host.tick();
        }
        // 20 - 16 = 4: one hit over these ticks.
        assertEquals(4F, host.player.m_21223_(), 1e-4, "16 a hit");
        assertTrue(host.player.m_20094_() >= 98);
        assertEquals(505F, flower.m_21223_(), 1e-4);
        // The player is refilled each tick so the beam's later hits do not end the run before
        // skill tick 70.
        while (flower.getSkillTick() < 70) {
            host.player.m_21153_(20F);
            host.tick();
        }
        assertTrue(beam.isDiscarding());
        // Once discarding starts, removal must take no more than DISCARD_TICKS + 1 ticks.
        tickUntilRemoved(host, beam, FlowerFlameBeam.DISCARD_TICKS + 1);
    }

    @Test
    void beamDiscardsWhenTheFlowerTurnsToAnotherSkillOrDies() {
        // Two hosts: in one the flower's value drops to 0, in the other it switches to skill 8; in
        // both the beam must be discarding after one tick.
        for (boolean dies : new boolean[] {false, true}) {
            ExampleHost host = new ExampleHost();
            PurgatoriteFlowerEntity flower = Flowers.summon(host, 1, 6);
            // With no onlyReady call, only the forced skill type is relied on to produce the beam.
            flower.setSkillType(5);
            while (beam(host) == null) {
                host.tick();
            }
            if (dies) {
                flower.m_21153_(0F);
            } else {
                flower.setSkillType(8);
            }
            host.tick();
            assertTrue(beam(host).isDiscarding());
        }
    }

    @Test
    void shootingLaserRaisesAVerticalBeamAtTickSixtyAndRemovesItself() {
        ExampleHost host = new ExampleHost();
        PurgatoriteFlowerEntity flower = Flowers.summon(host, 1, 8);
        Flowers.onlyReady(flower);
        ShootingLaserEntity laser = new ShootingLaserEntity(host.level, flower, host.player.m_20185_(), 0, host.player.m_20189_());
        host.level.m_7967_(laser);
        // Runs 59 ticks, t from 1 to 59, so the next tick is the sixtieth.
        for (int t = 1; t < 60; t++) {
            host.tick();
        }
        assertNull(beam(host));
        host.tick();
        FlowerFlameBeam beam = beam(host);
        assertNotNull(beam);
        // One tick after it appears, the beam points straight up and has hit the player for 16,
        // from 20 to 4.
        host.tick();
        assertEquals(90F, beam.getRenderPitch(1F));
        assertEquals(4F, host.player.m_21223_(), 1e-4, "16 from a flower's pillar");
        assertTrue(host.player.m_20094_() > 0);
        // The count carries on from tick 62 and gives the beam until tick 79 to remove itself.
        for (int t = 62; t < 80 && !beam.m_213877_(); t++) {
            host.tick();
        }
        assertTrue(beam.m_213877_());
        // The beam goes first; the laser then has 10 more ticks to be gone.
        assertFalse(laser.m_213877_());
        tickUntilRemoved(host, laser, 10);
    }

    @Test
    void unthrownVehicleStaysPinnedAndGoesAfterThreeHundredTicks() {
        ExampleHost host = new ExampleHost();
        PurgatoriteFlowerEntity flower = Flowers.summon(host, 1, 8);
        Flowers.onlyReady(flower);
        ThrownEntity vehicle = new ThrownEntity(ModEntity.THROWN_ENTITY.get(), host.level);
        vehicle.m_5602_(flower);
        vehicle.m_6034_(0.5, 3, 0.5);
        host.level.m_7967_(vehicle);
        // Only the level ticks, 300 times; the vehicle has no rider and is never launched.
        for (int t = 0; t < 300; t++) {
            host.level.tick();
        }
        assertFalse(vehicle.m_213877_());
        // Still at y 3 after 300 ticks, so nothing moved or dropped it.
        assertEquals(3.0, vehicle.m_20186_(), 1e-9);
        // The 301st tick removes it.
        host.level.tick();
        assertTrue(vehicle.m_213877_());
    }
}
