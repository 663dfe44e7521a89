/*
 * Covers the flower outside single skills: the altar spawn process and boss bar, how far it moves
 * in each phase, idle healing and how skills are chosen. Most tests summon through Flowers, which
 * sets the phase and places the player west of the flower. They use Flowers.onlyReady to decide
 * which skills may start. The boss bar is read by reflection from the private bossEvent field. Two
 * tests tick host.level directly instead of the host.
 */
package com.sytero.mod.flower;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;
import com.sytero.mod.init.ModEntity;
import host.ExampleHost;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import org.junit.jupiter.api.Test;

/** Spawn process, boss bar, movement by phase, idle healing and the skill picks. */
class PurgatoriteFlowerTest {
    @Test
    void altarFlowerRisesUntilTick80ThenFightsUnderItsBossBar() throws Exception {
        ExampleHost host = new ExampleHost();
        // Built and placed by hand at x 10.5 instead of through Flowers, with the spawn process
        // flag on.
        PurgatoriteFlowerEntity flower = new PurgatoriteFlowerEntity(ModEntity.PURGATORITE_FLOWER.get(), host.level);
        flower.setSpawnProcess(true);
        flower.m_6034_(10.5, 0, 0.5);
        host.level.m_7967_(flower);
        // For ticks 1 to 79 it must neither count as spawned nor start a skill; the 80th tick then
        // sets isSpawned.
        for (int t = 1; t < 80; t++) {
            host.tick();
            assertFalse(flower.isSpawned() || flower.isUsingSkill(), "tick " + t);
        }
        // By now the level log must hold an entry for this sound.
        assertTrue(host.level.log.stream().anyMatch(l -> l.startsWith("sound minecraft:f_215781_")), "roar at tick 20");
        host.tick();
        assertTrue(flower.isSpawned());
        // Skills begin one tick after spawning.
        host.tick();
        assertTrue(flower.isUsingSkill());

        Field field = PurgatoriteFlowerEntity.class.getDeclaredField("bossEvent");
        field.setAccessible(true);
        ServerBossEvent bar = (ServerBossEvent) field.get(flower);
        // Only the host's player is on the bar.
        assertEquals(Set.of(host.player), Set.copyOf(bar.m_8324_()));
        flower.m_6469_(flower.m_269291_().m_269075_(host.player), 30F);
        host.tick();
        // Progress follows the flower's value over 600; for example, a value of 570 reads 0.95.
        assertEquals(flower.m_21223_() / 600F, bar.m_142717_(), 1e-6);
    }

    @Test
    void flowerIsRootedInPhaseOneWalksInPhaseTwoAndFliesInPhaseThree() {
        // Indexed by phase, 1 to 3.
        double[] moved = new double[4];
        for (int phase = 1; phase <= 3; phase++) {
            ExampleHost host = new ExampleHost();
            // 12 blocks apart with every skill cooling, so only movement changes x.
            PurgatoriteFlowerEntity flower = Flowers.summon(host, phase, 12);
            Flowers.onlyReady(flower);
            double y = flower.m_20186_();
            for (int t = 0; t < 20; t++) {
                host.tick();
            }
            // Distance moved west from x 8.5; phase 1 must show exactly 0.
            moved[phase] = 8.5 - flower.m_20185_();
            if (phase == 3) {
                assertTrue(flower.m_20068_() && flower.m_20186_() > y + 1, "no gravity, climbing to the eyes: " + flower.m_20182_());
                assertInstanceOf(FlyingPathNavigation.class, flower.m_21573_());
            }
        }
        assertEquals(0, moved[1], 1e-9);
        // In the same 20 ticks, phase 2 must cover more than 3 blocks and phase 3 more than 6.
        assertTrue(moved[2] > 3 && moved[3] > 6, moved[2] + " " + moved[3]);
    }

    @Test
    void idleFlowerHealsFiveEveryTwentyTicksAfterSixHundred() {
        ExampleHost host = new ExampleHost();
        host.player.m_150110_().f_35937_ = true;
        PurgatoriteFlowerEntity flower = Flowers.summon(host, 1, 8);
        // The target is cleared, and the player has the m_150110_ flag set above.
        flower.m_6710_(null);
        flower.m_21153_(450F);
        // 600 level ticks must bring no healing at all.
        for (int t = 0; t < 600; t++) {
            host.level.tick();
        }
        assertEquals(450F, flower.m_21223_());
        for (int t = 0; t < 40; t++) {
            host.level.tick();
        }
        // 40 more ticks give two heals of 5, from 450 to 460.
        assertEquals(460F, flower.m_21223_());
    }

    @Test
    void targetEightBlocksAwayPullsAReadyRangedSkillOfThePhase() {
        ExampleHost host = new ExampleHost();
        // At 7.9 blocks, just under 8, with skills 0 and 8 ready.
        PurgatoriteFlowerEntity flower = Flowers.summon(host, 1, 7.9);
        Flowers.onlyReady(flower, 0, 8);
        host.tick();
        assertEquals(0, flower.getSkillType(), "under 8 blocks no ranged pick");
        // At exactly 8 blocks the ranged skill 8 is picked and started at once.
        host.player.m_6034_(flower.m_20185_() - 8, 0, flower.m_20189_());
        host.tick();
        assertEquals(8, flower.getSkillType());
        assertTrue(flower.isUsingSkill());

        host = new ExampleHost();
        flower = Flowers.summon(host, 2, 10);
        Flowers.onlyReady(flower, 0);
        // Lowering skill 8's cooldown from 10 000 to 5 still leaves it unready on the next tick.
        flower.getSkillManager().setCooldown(8, 5);
        host.tick();
        assertEquals(0, flower.getSkillType(), "all ranged skills cooling: the choice stays");
    }

    @Test
    void skillPicksComeFromThePoolOfThePhase() {
        // Expected picks per phase, indexed by phase - 1.
        List<Set<Integer>> pools = List.of(Set.of(0, 1, 2, 4, 6, 5, 8, 9), Set.of(0, 1, 2, 4, 6, 7, 8, 10, 11, 13), Set.of(4, 3, 7, 2, 6));
        for (int phase = 1; phase <= 3; phase++) {
            PurgatoriteFlowerEntity flower = Flowers.summon(new ExampleHost(), phase, 4);
            Set<Integer> picked = new HashSet<>();
            // 300 draws are meant to turn up every member of a pool; the set must match exactly,
            // so both a missing id and a foreign one fail.
            for (int i = 0; i < 300; i++) {
                flower.selectSkillType();
                picked.add(flower.getSkillType());
            }
            assertEquals(pools.get(phase - 1), picked, "phase " + phase);
        }
    }
}
