/*
 * Checks the squash effect, which needs the mod's mixins, so each test hands a static body, by
 * method name, to MixinClassLoader.run. The slam body first runs a wraith ground shake under the
 * default config and expects nothing to be squashed. It then writes a common config that turns
 * squashEffect on with squashDuration 10, loads it, and repeats the shake. For ten ticks it checks
 * that the player and a mob stay squashed, with a tenth-height box and drawn height, and that both
 * return to normal afterwards. The counter body sets the squash counter directly and tracks the
 * tick on which the box comes back.
 */
package com.sytero.mod.squash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.sytero.mod.config.SyteRoConfig;
import com.sytero.mod.entity.boss.AncientWraithEntity;
import com.sytero.mod.entity.lib.LivingEntitySquashAccessor;
import com.sytero.mod.util.SquashUtil;
import host.ExampleHost;
import host.mixin.MixinClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.config.ModConfig;
import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

/** Squashing needs the mod's mixins: each body runs in the mixin class loader's own copy of this class and of the mod. */
class SquashTest {
    @Test
    void aSlamFlattensThePlayerAndAMobForSquashDurationTicksOnlyWithTheEffectOn() {
        // The string must match a static method of this class, so renaming slam or counter breaks
        // the test only at run time.
        MixinClassLoader.run(SquashTest.class, "slam");
    }

    @Test
    void theBoxComesBackTheTickAfterTheCounterReachesZero() {
        MixinClassLoader.run(SquashTest.class, "counter");
    }

    static void slam() throws Exception {
        ExampleHost off = new ExampleHost();
        LivingEntity offMob = groundShake(off);
        assertFalse(SquashUtil.isSquashed(off.player) || SquashUtil.isSquashed(offMob), "squashEffect is off by default");
        // The mob's drawn height with the effect off is the baseline for the scaled checks below.
        float normalHeight = drawnHeight(off.clientCopy(offMob));

        Path dir = Files.createTempDirectory("squash");
        Files.writeString(dir.resolve("anka_mobs-common.toml"), "squashEffect = true\nsquashDuration = 10\n");
        // Loads the written file into SyteRoConfig.SPEC; the finally block reloads from a path
        // that holds no file, so the reload runs even when an assertion fails.
        new ModConfig(ModConfig.Type.COMMON, SyteRoConfig.SPEC, "anka_mobs").load(dir);
        try {
            ExampleHost host = new ExampleHost();
            LivingEntity mob = groundShake(host);
            for (int t = 1; t <= 10; t++) {
                // Checked before each tick, so on t = 1 both must already be squashed straight
                // after the ground shake.
                assertTrue(SquashUtil.isSquashed(host.player) && SquashUtil.isSquashed(mob), "tick " + t);
                host.tick();
                if (t == 1) {
                    // On the first tick, the drawn height must be 0.1 of normal within 1% of
                    // normal; for example, a normal height of 2.0 must come out between 0.18 and
                    // 0.22.
                    assertEquals(0.1F * normalHeight, drawnHeight(host.clientCopy(mob)), 0.01F * normalHeight);
                }
                // The size checks skip t = 10. The numbers are a tenth of the normal sizes that
                // the counter test asserts: 0.18 is 0.1 × 1.8 and 0.162 is 0.1 × 1.62.
                if (t < 10) {
                    assertEquals(0.9F, host.player.m_20205_(), 1E-5F);
                    assertEquals(0.18F, host.player.m_20206_(), 1E-5F);
                    assertEquals(0.162F, host.player.m_20192_(), 1E-5F);
                    assertEquals(0.18F, mob.m_20191_().m_82376_(), 1E-5F);
                }
            }
            assertFalse(SquashUtil.isSquashed(host.player) || SquashUtil.isSquashed(mob));
            // After the ten ticks, the drawn height must be back to normal within 5%.
            assertEquals(normalHeight, drawnHeight(host.clientCopy(mob)), 0.05F * normalHeight);
        } finally {
            new ModConfig(ModConfig.Type.COMMON, SyteRoConfig.SPEC, "anka_mobs").load(dir.resolve("none"));
        }
    }

    // an AI-less soul skeleton beside the player, and an unarmed wraith (so the player lives) whose ground shake hits both
    private static LivingEntity groundShake(ExampleHost host) {
        LivingEntity mob = (LivingEntity) host.summon("anka_mobs:soul_skeleton");
        mob.m_6034_(0.5, 0, 2.0);
        ((Mob) mob).m_21557_(true);
        AncientWraithEntity wraith = (AncientWraithEntity) host.summon("anka_mobs:ancient_wraith");
        wraith.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        // Skill 6 is set directly instead of waiting for the wraith to pick a skill.
        wraith.setSkillType(6);
        // Ticks until the player drops below 20 health, capped at 200 ticks; the assertion then
        // needs both the player and the mob to have taken damage.
        for (int t = 0; host.player.m_21223_() == 20F && t < 200; t++) {
            host.tick();
        }
        assertTrue(host.player.m_21223_() < 20F && mob.m_21223_() < mob.m_21233_(), "the ground shake hit");
        return mob;
    }

    // the height of what the entity's renderer draws; the pose it gets is the pose it leaves
    private static float drawnHeight(LivingEntity entity) {
        // The seeds are swapped extremes, so the first vertex sets both bounds; if no vertex
        // arrives, the result is -Float.MAX_VALUE minus Float.MAX_VALUE, which is negative
        // infinity.
        float[] y = {Float.MAX_VALUE, -Float.MAX_VALUE};
        BufferBuilder recorder = new BufferBuilder() {
            @Override
            public VertexConsumer m_5483_(double vx, double vy, double vz) {
                y[0] = Math.min(y[0], (float) vy);
                y[1] = Math.max(y[1], (float) vy);
                return this;
            }
        };
        PoseStack stack = new PoseStack();
        // Every render type maps to the one recorder, so all layers count toward the measured
        // height.
        Minecraft.m_91087_().m_91290_().m_114384_(entity, 1, 0, 0, 0F, 1F, stack, type -> recorder, 15728880);
        assertEquals(new Matrix4f(), stack.m_85850_().m_252922_());
        return y[1] - y[0];
    }

    /**
     * Runs without loading the config, so the counter alone drives the box here.
     */
    static void counter() {
        ExampleHost host = new ExampleHost();
        // Starting from 2, the counter reads 1 after one tick and 0 after the second, and the box
        // is still 0.18 at zero; only the third tick restores 1.8 height and 1.62 eye height.
        LivingEntitySquashAccessor.of(host.player).setSquashTicks(2);
        host.tick();
        assertEquals(1, LivingEntitySquashAccessor.of(host.player).getSquashTicks());
        assertEquals(0.18F, host.player.m_20191_().m_82376_(), 1E-5F);
        host.tick();
        assertEquals(0, LivingEntitySquashAccessor.of(host.player).getSquashTicks());
        assertEquals(0.18F, host.player.m_20191_().m_82376_(), 1E-5F);
        host.tick();
        assertEquals(1.8F, host.player.m_20191_().m_82376_(), 1E-5F);
        assertEquals(1.62F, host.player.m_20192_(), 1E-5F);
    }
}
