/*
 * Renders every registered mod entity type on the client, once with legacyModel off and once with
 * it on. It checks which types draw, which models their renderers hold, and that the purgatorite
 * flower's phase 3 model follows the mode. The mode is set by writing a TOML file into a temporary
 * directory and loading it, and the config is reloaded after each test. ItemRenderingTest reuses
 * legacyModel and draw. The soul skeleton test counts armour vertices by layer to show that
 * server-side equipment reaches the client.
 */
package com.sytero.mod.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.sytero.mod.client.model.flower.PurgatoriteFlowerLegacyPhase3Model;
import com.sytero.mod.client.model.flower.PurgatoriteFlowerPhase3Model;
import com.sytero.mod.client.model.skull.DemagicSkullLegacyModel;
import com.sytero.mod.client.model.wraith.AncientWraithLegacyModel;
import com.sytero.mod.config.SyteRoConfig;
import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;
import com.sytero.mod.init.ModEntity;
import host.ExampleHost;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EntityRenderingTest {
    @TempDir
    Path dir;

    /** Sets legacyModel through the config file, as a user would. */
    static void legacyModel(Path dir, boolean on) throws IOException {
        Files.writeString(dir.resolve("anka_mobs-common.toml"), "legacyModel = " + on + "\n");
        // ModConfig built this way looks for the anka_mobs common file by that name in the given
        // directory.
        new ModConfig(ModConfig.Type.COMMON, SyteRoConfig.SPEC, "anka_mobs").load(dir);
    }

    /** Draws the client copy through a renderer freshly made by its registered provider; vertices by render type. */
    @SuppressWarnings("unchecked")
    static Map<String, Long> draw(Entity copy, Object[] modelOut) {
        Minecraft mc = Minecraft.m_91087_();
        // The renderer is a new one made by the provider registered for the copy's type, so it is
        // built under the config as it stands at this call.
        EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) mc.m_91290_().providers.get(copy.m_6095_()).m_174009_(mc.rendererContext());
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        renderer.m_7392_(copy, 0F, 1F, new PoseStack(), buffers, 15728880);
        buffers.m_109911_();
        // Only living renderers expose a model; for any other renderer modelOut[0] keeps whatever
        // it already held.
        if (renderer instanceof LivingEntityRenderer<?, ?> living) modelOut[0] = living.m_7200_();
        return buffers.drawn;
    }

    static long total(Map<String, Long> drawn) {
        return drawn.values().stream().mapToLong(Long::longValue).sum();
    }

    @AfterEach
    void resetConfig() {
        // Nothing is ever written to dir/none, so this load finds no file and the test's
        // legacyModel file is not the one the next test loads.
        new ModConfig(ModConfig.Type.COMMON, SyteRoConfig.SPEC, "anka_mobs").load(dir.resolve("none"));
    }

    @Test
    void everyEntityTypeRendersThroughItsRegisteredRendererInBothModelModes() throws IOException {
        ExampleHost.load();
        // These two types must draw nothing and every other type must draw at least one vertex.
        // The assert below checks both directions.
        Set<EntityType<?>> drawNothing = Set.of(ModEntity.THROWN_ENTITY.get(), ModEntity.SHOOTING_LASER.get());
        for (boolean legacy : new boolean[] {false, true}) {
            legacyModel(dir, legacy);
            // A new host for each mode, so entities from the first pass don't remain in the
            // second.
            ExampleHost host = new ExampleHost();
            for (RegistryObject<EntityType<?>> type : ModEntity.ENTITY_TYPES.getEntries()) {
                Entity entity = type.get().m_262496_(host.level, new BlockPos(8, 5, 0), MobSpawnType.COMMAND);
                host.tick();
                Entity copy = host.clientCopy(entity);
                assertNotNull(copy, type.getId().toString());
                // A fresh one-slot array for each type, so a model left by the previous type can't
                // satisfy the checks below.
                Object[] model = new Object[1];
                long vertices = total(draw(copy, model));
                assertEquals(drawNothing.contains(type.get()), vertices == 0, type.getId() + " drew " + vertices);
                // The model must be the legacy class exactly when legacy mode is on.
                if (type.get() == ModEntity.ANCIENT_WRAITH.get()) assertEquals(legacy, model[0] instanceof AncientWraithLegacyModel);
                if (type.get() == ModEntity.DEMAGIC_SKULL.get()) assertEquals(legacy, model[0] instanceof DemagicSkullLegacyModel);
                if (entity instanceof PurgatoriteFlowerEntity flower) {
                    // Phase 3 swaps the flower's model. After a tick the redraw must still draw
                    // something and hold the phase 3 class for the current mode.
                    flower.setPhase(3);
                    host.tick();
                    assertTrue(total(draw(copy, model)) > 0);
                    assertEquals(legacy ? PurgatoriteFlowerLegacyPhase3Model.class : PurgatoriteFlowerPhase3Model.class, model[0].getClass());
                }
                entity.m_146870_();
            }
        }
    }

    @Test
    void soulSkeletonDrawsItsArmourLayersAndHeldItemFromTheServerEquipment() {
        ExampleHost host = new ExampleHost();
        Entity skeleton = host.summon("anka_mobs:soul_skeleton");
        host.tick();
        Map<String, Long> drawn = draw(host.clientCopy(skeleton), new Object[1]);
        // inner layer: body and both legs (3 boxes); outer: head with hat, body, arms, legs (7 boxes); 24 vertices a box
        assertEquals(72L, drawn.entrySet().stream().filter(e -> e.getKey().contains("_layer_2")).mapToLong(Map.Entry::getValue).sum());
        // 7 boxes × 24 = 168 vertices for _layer_1, against 3 × 24 = 72 for _layer_2 above.
        assertEquals(168L, drawn.entrySet().stream().filter(e -> e.getKey().contains("_layer_1")).mapToLong(Map.Entry::getValue).sum());
        // The held item draws from the block atlas, so any key containing atlas/blocks shows it
        // was rendered.
        assertTrue(drawn.keySet().stream().anyMatch(k -> k.contains("atlas/blocks")), "held item: " + drawn);
    }
}
