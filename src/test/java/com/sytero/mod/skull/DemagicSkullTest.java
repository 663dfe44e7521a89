/*
 * Tests a summoned demagic skull through an ExampleHost that runs a server level and a client
 * level. The first test ticks until the skull has closed in on the player and reads the skull's
 * private boss bar by reflection. It checks who sees the bar and that the bar's progress follows
 * health after a hit. It then takes a client copy and checks that one tick emits tear particles at
 * the copy's two tear positions, on the client only. The second test checks damage that is
 * refused, the starting health, and a heal that waits for an idle stretch, which meeting a target
 * restarts.
 */
package com.sytero.mod.skull;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sytero.mod.client.event.ClientEvent;
import com.sytero.mod.client.particle.lib.DemagicTearParticle;
import com.sytero.mod.client.particle.lib.DemagicTearParticleOptions;
import com.sytero.mod.entity.boss.DemagicSkullEntity;
import host.ExampleHost;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class DemagicSkullTest {
    /**
     * Reaches the private field "bossEvent" by reflection, so renaming that field in
     * DemagicSkullEntity fails here at run time with NoSuchFieldException, not at compile time.
     */
    private static ServerBossEvent bossBar(DemagicSkullEntity skull) throws ReflectiveOperationException {
        Field f = DemagicSkullEntity.class.getDeclaredField("bossEvent");
        f.setAccessible(true);
        return (ServerBossEvent) f.get(skull);
    }

    @Test
    void summonedSkullChasesThePlayerKeepsItsBarAndCriesTearsOnTheClient() throws Exception {
        ExampleHost host = new ExampleHost();
        DemagicSkullEntity skull = (DemagicSkullEntity) host.summon("anka_mobs:demagic_skull");
        // Stops early once m_20185_ reads 4.0 or less, and gives up after 200 ticks; if the cap is
        // hit, the assertion at 42 fails and reports m_20182_.
        for (int i = 0; i < 200 && skull.m_20185_() > 4.0; i++) {
            host.tick();
        }
        assertSame(host.player, skull.m_5448_());
        assertTrue(skull.m_20185_() <= 4.0, "moved toward the player: " + skull.m_20182_());
        ServerBossEvent bar = bossBar(skull);
        // Copying both sides into sets ignores order and duplicates, so the bar must show the host
        // player and nobody else.
        assertEquals(Set.of(host.player), Set.copyOf(bar.m_8324_()));
        assertEquals(skull.m_20148_(), bar.m_18860_());
        // A 30-point hit from a source built from the player, then one tick so the bar can pick up
        // the new health before its progress is compared.
        skull.m_6469_(skull.m_269291_().m_269075_(host.player), 30F);
        host.tick();
        // Progress must equal health over max health within 1e-6; the next check, progress below
        // 1, shows that the hit actually landed.
        assertEquals(skull.m_21223_() / skull.m_21233_(), bar.m_142717_(), 1e-6);
        assertTrue(bar.m_142717_() < 1F);

        // The client copy is a separate entity, so BOSSES holding the copy but not the server
        // skull shows that the client side does the registering.
        DemagicSkullEntity copy = host.clientCopy(skull);
        assertTrue(ClientEvent.BOSSES.contains(copy) && !ClientEvent.BOSSES.contains(skull));
        Vec3 tear1 = copy.tear1Pos, tear2 = copy.tear2Pos;
        assertNotEquals(Vec3.f_82478_, tear1);
        // The two tear positions must be more than 0.5 apart and at the same height within 1e-6.
        assertTrue(tear1.m_82554_(tear2) > 0.5 && Math.abs(tear1.f_82480_ - tear2.f_82480_) < 1e-6, tear1 + " " + tear2);
        // The outbox size is recorded first, so only particle requests made during the next tick
        // are examined.
        int before = host.clientLevel.outbox.size();
        host.tick();
        // Keeps only particle requests whose options are DemagicTearParticleOptions reporting R
        // 155, G 31 and B 181, so other particles in the outbox do not count.
        List<Vec3> tears = host.clientLevel.outbox.subList(before, host.clientLevel.outbox.size()).stream()
                .filter(r -> r instanceof Level.Particle p && p.options() instanceof DemagicTearParticleOptions o
                        && o.getR() == 155 && o.getG() == 31 && o.getB() == 181)
                .map(r -> new Vec3(((Level.Particle) r).x(), ((Level.Particle) r).y(), ((Level.Particle) r).z())).toList();
        // Exactly four tears in that order: two at tear1, then two at tear2.
        assertEquals(List.of(tear1, tear1, tear2, tear2), tears);
        assertTrue(Minecraft.m_91087_().f_91061_.particles.stream().anyMatch(p -> p instanceof DemagicTearParticle));
        assertFalse(host.level.log.stream().anyMatch(l -> l.contains("demagic_tear")), "tears are client-only");
    }

    @Test
    void skullIgnoresItsFourDamageTagsAndHealsOnlyAfterSixHundredIdleTicks() {
        ExampleHost host = new ExampleHost();
        host.player.m_150110_().f_35937_ = true;
        DemagicSkullEntity skull = (DemagicSkullEntity) host.summon("anka_mobs:demagic_skull");
        // Each source carries a DamageType whose only tag is the one under test, and it has no
        // entities; m_6469_ must return false, and the tag is the failure message.
        for (var tag : List.of(DamageTypeTags.f_268549_, DamageTypeTags.f_268745_, DamageTypeTags.f_268419_, DamageTypeTags.f_268415_)) {
            assertFalse(skull.m_6469_(new DamageSource(new DamageType("tagged", Set.of(tag)), null, null), 10F), tag.toString());
        }
        // Health still at 600 after all four attempts shows that none of them got through and that
        // 600 is where the skull starts.
        assertEquals(600F, skull.m_21223_());
        // An untagged source from m_269291_ is accepted, so the refusals above come from the tags,
        // not from a refusal of all damage.
        assertTrue(skull.m_6469_(skull.m_269291_().m_269425_(), 10F));

        // Health is set to 100 after the accepted hit, so the heal timing below starts from a
        // known value.
        skull.m_21153_(100F);
        for (int i = 0; i < 600; i++) {
            host.level.tick();
        }
        assertEquals(null, skull.m_5448_());
        // After 600 ticks with no target, health has not risen.
        assertEquals(100F, skull.m_21223_());
        for (int i = 0; i < 20; i++) {
            host.level.tick();
        }
        // Twenty ticks later health is 105, so the heal starts only after the 600-tick wait; 100
        // plus 5 gives 105.
        assertEquals(105F, skull.m_21223_());

        // A target held for a single tick and then cleared is enough to reset the idle count, so
        // 20 more ticks bring no heal.
        skull.m_6710_(host.player);
        host.level.tick();
        skull.m_6710_(null);
        for (int i = 0; i < 20; i++) {
            host.level.tick();
        }
        assertEquals(105F, skull.m_21223_(), "a target met starts the idle wait again");
    }
}
