/*
 * Forces each of the flower's 14 skills in turn and checks its effect. It also covers a leap that
 * must still land after the target is lost, and the catch that throws the player. SPAWNS maps a
 * skill id to the entity class that skill must put in the level, or to Entity when it must hurt
 * the player instead. Each run uses a fresh host, readies only the skill under test with
 * Flowers.onlyReady and forces it with setSkillType. It then ticks while isUsingSkill holds.
 */
package com.sytero.mod.flower;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sytero.mod.entity.SoulSkeletonEntity;
import com.sytero.mod.entity.ai.skill.flower.JumpSkill;
import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;
import com.sytero.mod.entity.projectile.FlowerFlameBeam;
import com.sytero.mod.entity.projectile.LavaBombEntity;
import com.sytero.mod.entity.projectile.PurgatoritePetalEntity;
import com.sytero.mod.entity.projectile.ShootingLaserEntity;
import com.sytero.mod.entity.projectile.ThrownEntity;
import host.ExampleHost;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.world.entity.Entity;
import org.junit.jupiter.api.Test;

/** The 14 skills, and the catch that throws its victim on a ThrownEntity. */
class FlowerSkillsTest {
    /** What each skill leaves in the level, by skill id; Entity: it hits the player itself. */
    private static final List<Class<?>> SPAWNS = List.of(Entity.class, Entity.class, ThrownEntity.class, LavaBombEntity.class,
            LavaBombEntity.class, FlowerFlameBeam.class, ShootingLaserEntity.class, FlowerFlameBeam.class, PurgatoritePetalEntity.class,
            Entity.class, ShootingLaserEntity.class, ShootingLaserEntity.class, Entity.class, Entity.class);

    @Test
    void eachOfTheFourteenSkillsRunsItsTimelineLeavesItsMarkAndCoolsDown() {
        // A new host per id keeps one skill's entities and cooldowns out of the next.
        for (int id = 0; id < 14; id++) {
            ExampleHost host = new ExampleHost();
            // Every id runs in phase 2, including ids missing from phase 2's pool in
            // PurgatoriteFlowerTest, because setSkillType forces the pick.
            PurgatoriteFlowerEntity flower = Flowers.summon(host, 2, 4);
            Flowers.onlyReady(flower, id);
            flower.setSkillType(id);
            Set<Class<?>> spawned = new HashSet<>();
            boolean hurt = false;
            int ticks = 0;
            // The first tick runs before isUsingSkill is checked, and the counter stops a skill
            // that never ends at 200 ticks.
            do {
                host.tick();
                // Classes are gathered over the whole run, so an entity that appears and vanishes
                // mid-skill still counts.
                for (Entity e : host.level.m_8583_()) {
                    spawned.add(e.getClass());
                }
                // Any tick below 20 marks a hit, and the refill after it lets later hits register
                // too.
                hurt |= host.player.m_21223_() < 20F;
                host.player.m_21153_(20F);
            } while (flower.isUsingSkill() && ++ticks < 200);
            String skill = flower.getSkillManager().getSkills().get(id).getClass().getSimpleName();
            if (SPAWNS.get(id) == Entity.class) {
                assertTrue(hurt, skill + " hurt nobody");
            } else {
                assertTrue(spawned.contains(SPAWNS.get(id)), skill + " spawned " + spawned);
            }
            // Right after the skill ends, the manager's cooldown for the id must equal the skill's
            // full getCooldown, with none of it ticked off yet.
            assertEquals(flower.getSkillManager().getSkills().get(id).getCooldown(), flower.getSkillManager().getCooldown(id), skill);
        }
    }

    @Test
    void theLeapLandsAndHitsWhenTheTargetIsLostMidAir() {
        ExampleHost host = new ExampleHost();
        PurgatoriteFlowerEntity flower = Flowers.summon(host, 2, 4);
        host.player.m_150110_().f_35937_ = true;
        // The skeleton stands 4 blocks west of the flower and replaces the player as its target.
        SoulSkeletonEntity target = new SoulSkeletonEntity(host.level, false);
        target.m_6034_(flower.m_20185_() - 4, 0, flower.m_20189_());
        host.level.m_7967_(target);
        flower.m_6710_(target);
        Flowers.onlyReady(flower, JumpSkill.ID);
        flower.setSkillType(JumpSkill.ID);
        // Waits until the leap is past skill tick 15, for at most 60 ticks, then clears the target
        // mid-air.
        for (int t = 0; t < 60 && !(flower.isUsingSkill() && flower.getSkillTick() > 15); t++) host.tick();
        flower.m_6710_(null);
        // The leap gets up to 60 more ticks to finish, and the skeleton must then be below its
        // m_21233_ value.
        for (int t = 0; t < 60 && flower.isUsingSkill(); t++) host.tick();
        assertTrue(target.m_21223_() < target.m_21233_());
    }

    @Test
    void catchGrabsChewsAndThrowsThePlayerWhoIsHurtWhereTheThrownEntityLands() {
        ExampleHost host = new ExampleHost();
        // Phase 1 at 4 blocks, with only skill 2 ready.
        PurgatoriteFlowerEntity flower = Flowers.summon(host, 1, 4);
        Flowers.onlyReady(flower, 2);
        flower.setSkillType(2);
        ThrownEntity thrown = null;
        float chewed = 0F;
        // The loop ends once the ThrownEntity is removed, or after 200 ticks.
        for (int t = 0; t < 200 && (thrown == null || !thrown.m_213877_()); t++) {
            float before = host.player.m_21223_();
            host.tick();
            // At skill tick 40 the player must be riding the flower itself.
            if (flower.isUsingSkill() && flower.getSkillTick() == 40) {
                assertSame(flower, host.player.m_20202_(), "held since tick 27");
            }
            // Losses during skill ticks 66 to 99 count as chewing.
            if (flower.isUsingSkill() && flower.getSkillTick() > 65 && flower.getSkillTick() < 100) {
                chewed += before - host.player.m_21223_();
            }
            // On the first tick the player rides a ThrownEntity, it must already be launched
            // upward with the skill at tick 115; the refill here leaves the final reading to
            // measure the landing alone.
            if (thrown == null && host.player.m_20202_() instanceof ThrownEntity vehicle) {
                thrown = vehicle;
                assertTrue(vehicle.launched() && vehicle.m_20184_().f_82480_ > 0);
                assertEquals(115, flower.getSkillTick());
                host.player.m_21153_(20F);
            } else if (host.player.m_21223_() < 10F) {
                host.player.m_21153_(20F);
            }
        }
        assertTrue(chewed > 0F);
        assertTrue(thrown != null && thrown.m_213877_() && host.player.m_20202_() == null);
        // The landing's 10 is the only loss since the refill at launch; being exactly 10, it does
        // not trigger the refill below 10.
        assertEquals(10F, 20F - host.player.m_21223_(), 1e-4, "impact damage");
        assertTrue(host.player.m_20094_() > 0, "set on fire by the flower's throw");
    }
}
