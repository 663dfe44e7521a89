/*
 * Renders the wraith mace and greatsword through the client item renderer, and the wraith helmet
 * through a soul skeleton's armour layer, with legacyModel both off and on. The mace uses the
 * wraith's texture sheet for the current mode, while the greatsword keeps its own. For the helmet,
 * Forge's armour hook must return the model class for the mode. The config file is written with
 * EntityRenderingTest.legacyModel and reloaded after each test.
 */
package com.sytero.mod.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.sytero.mod.client.model.item.WraithHelmetLegacyModel;
import com.sytero.mod.client.model.item.WraithHelmetModel;
import com.sytero.mod.config.SyteRoConfig;
import com.sytero.mod.init.ModItem;
import host.ExampleHost;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.fml.config.ModConfig;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ItemRenderingTest {
    @TempDir
    Path dir;

    @AfterEach
    void resetConfig() {
        new ModConfig(ModConfig.Type.COMMON, SyteRoConfig.SPEC, "anka_mobs").load(dir.resolve("none"));
    }

    @Test
    void maceAndGreatswordDrawTheirModelsThroughTheirItemRenderers() throws IOException {
        // One host serves both modes here, so the item renderers must show the mode switch without
        // a new host.
        ExampleHost host = new ExampleHost();
        for (boolean legacy : new boolean[] {false, true}) {
            EntityRenderingTest.legacyModel(dir, legacy);
            for (var item : new ItemStack[] {new ItemStack(ModItem.WRAITH_MACE.get()), new ItemStack(ModItem.WRAITH_GREATSWORD.get())}) {
                MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
                Minecraft.m_91087_().m_91291_().m_269128_(item, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, 15728880, 0, new PoseStack(), buffers, host.level, 0);
                buffers.m_109911_();
                // the mace is textured from the wraith's sheet of the mode; the greatsword has its own
                String texture = item.m_41720_() == ModItem.WRAITH_GREATSWORD.get() ? "wraith_greatsword.png" : legacy ? "ancient_wraith_legacy.png" : "ancient_wraith.png";
                // Exactly one render type per item, so the texture check below reads the only key.
                assertEquals(1, buffers.drawn.size(), buffers.drawn.toString());
                assertTrue(buffers.drawn.keySet().iterator().next().endsWith("/" + texture + "]"), buffers.drawn.toString());
                // More vertices than the 24 of a single box.
                assertTrue(buffers.totalDrawn() > 24);
            }
        }
    }

    @Test
    void wraithHelmetGivesItsArmourModelToTheArmourLayerInBothModes() throws IOException {
        for (boolean legacy : new boolean[] {false, true}) {
            EntityRenderingTest.legacyModel(dir, legacy);
            // Unlike the item test, each mode gets a new host and a new skeleton.
            ExampleHost host = new ExampleHost();
            Mob skeleton = (Mob) host.summon("anka_mobs:soul_skeleton");
            ItemStack helmet = new ItemStack(ModItem.WRAITH_HELMET.get());
            skeleton.m_8061_(EquipmentSlot.HEAD, helmet);
            host.tick();
            assertEquals(legacy ? WraithHelmetLegacyModel.class : WraithHelmetModel.class,
                    ForgeHooksClient.getArmorModel(host.clientCopy(skeleton), helmet, EquipmentSlot.HEAD, null).getClass());
            Map<String, Long> drawn = EntityRenderingTest.draw(host.clientCopy(skeleton), new Object[1]);
            String texture = legacy ? "ancient_wraith_legacy.png]" : "ancient_wraith.png]";
            // The armour layer must draw under a key that starts with armor and ends in the mode's
            // wraith texture.
            assertTrue(drawn.entrySet().stream().anyMatch(e -> e.getKey().startsWith("armor") && e.getKey().endsWith(texture) && e.getValue() > 0), drawn.toString());
        }
    }
}
