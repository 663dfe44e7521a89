/*
 * Renders each of the four mod mobs on the client and counts the vertices drawn with the birthday
 * hat texture. It expects 16 when the local date is 13 September and 0 on any other date. On the
 * birthday it also checks that the last vertex in the magenta_wool buffer, the hat's tip, sits
 * above nine tenths of the mob's m_20206_() value.
 */
package com.sytero.mod.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import host.ExampleHost;
import java.time.LocalDate;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import org.junit.jupiter.api.Test;

/** Runs on any date; under faketime on 13 September it checks the hats themselves. */
class BirthdayHatTest {
    @Test
    void onThirteenSeptemberEachModMobWearsAHatOnItsHeadAndOtherwiseNone() {
        LocalDate today = LocalDate.now();
        boolean birthday = today.getMonthValue() == 9 && today.getDayOfMonth() == 13;
        ExampleHost host = new ExampleHost();
        for (String id : new String[] {"ancient_wraith", "purgatorite_flower", "demagic_skull", "soul_skeleton"}) {
            Entity mob = host.summon("anka_mobs:" + id);
            // One tick after the summon, so a client copy exists to be drawn.
            host.tick();
            MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
            Minecraft.m_91087_().m_91290_().m_114384_(host.clientCopy(mob), 0, 0, 0, 0F, 1F, new PoseStack(), buffers, 15728880);
            // The tip buffer is picked out before the buffers are flushed below. It stays null
            // when nothing uses magenta_wool, which is read only on the birthday.
            BufferBuilder tip = buffers.buffers.entrySet().stream().filter(e -> e.getKey().toString().contains("magenta_wool"))
                    .map(java.util.Map.Entry::getValue).findFirst().orElse(null);
            buffers.m_109911_();
            long cone = buffers.drawn.getOrDefault("entity_cutout[anka_mobs:textures/block/birthday_hat.png]", 0L);
            assertEquals(birthday ? 16L : 0L, cone, id + " " + buffers.drawn);
            if (birthday) {
                // the tip sits above the head, near the top of the mob
                assertTrue(tip.last.y > mob.m_20206_() * 0.9, id + " tip at " + tip.last);
            }
            mob.m_146870_();
        }
    }
}
