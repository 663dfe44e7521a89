package com.sytero.mod.flower;

import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;
import host.ExampleHost;

/** Flowers summoned by the example host, 8 blocks east of the player and facing it. */
final class Flowers {
    private Flowers() {
    }

    /** A summoned flower in the given phase (as its transitions leave it), targeting the player `distance` blocks west of it. */
    static PurgatoriteFlowerEntity summon(ExampleHost host, int phase, double distance) {
        PurgatoriteFlowerEntity flower = (PurgatoriteFlowerEntity) host.summon("anka_mobs:purgatorite_flower");
        flower.f_20883_ = flower.f_20885_ = flower.m_146908_();
        if (phase > 1) {
            flower.setPhase(phase);
            flower.setPhaseSwitchCount(phase - 1);
        }
        host.player.m_6034_(flower.m_20185_() - distance, 0, flower.m_20189_());
        flower.m_6710_(host.player);
        return flower;
    }

    /** Puts every skill but the given ones on a long cooldown. */
    static void onlyReady(PurgatoriteFlowerEntity flower, int... ready) {
        for (int id = 0; id < 14; id++) {
            flower.getSkillManager().setCooldown(id, 10_000);
        }
        for (int id : ready) {
            flower.getSkillManager().setCooldown(id, 0);
        }
    }
}
