/*
 * Exercises the two locator eye items against structures tagged for them. flyToTaggedStructure
 * builds a fresh host, places a structure with the item's tag 200 blocks east and uses the item.
 * It then follows the spawned eye for 80 ticks, checking its heading, that it bursts on the next
 * tick, the cooldown and that the single-item stack is still whole. The other two tests show that
 * a missing tagged structure gives PASS with no eye and no cooldown, and that a second use is
 * refused until the cooldown has run out.
 */
package com.sytero.mod.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sytero.mod.entity.projectile.AncientEyeEntity;
import com.sytero.mod.entity.projectile.PurgatoryEyeEntity;
import com.sytero.mod.init.ModItem;
import host.ExampleHost;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class EyeItemsTest {
    /**
     * Keeps the level's entities that are instances of type; when several match, the stream order
     * decides which one get(0) returns.
     */
    private static List<Entity> eyes(ExampleHost host, Class<?> type) {
        return host.level.m_8583_().stream().filter(type::isInstance).toList();
    }

    private static void flyToTaggedStructure(Item item, String tag, Class<?> eyeType) {
        ExampleHost host = new ExampleHost();
        // The structure sits at x=200, z=0, so a correct eye travels along +x and stays near
        // z=0.5, the block centre the heading check below measures against.
        host.level.placeStructure(TagKey.m_203882_(Registries.f_256944_, ResourceLocation.fromNamespaceAndPath("anka_mobs", tag)), new BlockPos(200, 60, 0));
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));

        assertEquals(InteractionResult.CONSUME, host.useItem(InteractionHand.MAIN_HAND));
        Entity eye = eyes(host, eyeType).get(0);
        assertTrue(host.player.m_36335_().m_41519_(item));
        // Exactly 80 ticks: the eye must still exist here and be removed one tick later, pinning
        // its flight to 80 ticks.
        for (int t = 0; t < 80; t++) {
            host.tick();
        }
        assertFalse(eye.m_213877_());
        // After 80 ticks an x above 10 shows eastward travel, and |z - 0.5| below 1 keeps it on
        // the straight line toward x=200.
        assertTrue(eye.m_20185_() > 10 && Math.abs(eye.m_20189_() - 0.5) < 1, "flies east toward the structure: " + eye.m_20182_());
        host.tick();
        assertTrue(eye.m_213877_(), "bursts after 80 ticks");
        assertEquals(1, host.player.m_21205_().m_41613_(), "the eye is not used up");
    }

    @Test
    void eachEyeFliesTowardItsTaggedStructureAndBursts() {
        flyToTaggedStructure(ModItem.ANCIENT_EYE.get(), "ancient_eye_located", AncientEyeEntity.class);
        flyToTaggedStructure(ModItem.PURGATORY_EYE.get(), "purgatory_eye_located", PurgatoryEyeEntity.class);
    }

    @Test
    void noStructureOfTheTagMeansNoEyeAndNoCooldown() {
        ExampleHost host = new ExampleHost();
        // The only structure carries the purgatory tag, so the ancient eye has nothing of its own
        // tag to find.
        host.level.placeStructure(TagKey.m_203882_(Registries.f_256944_, ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatory_eye_located")), new BlockPos(50, 60, 0));
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItem.ANCIENT_EYE.get()));

        assertEquals(InteractionResult.PASS, host.useItem(InteractionHand.MAIN_HAND));
        assertTrue(eyes(host, AncientEyeEntity.class).isEmpty());
        assertFalse(host.player.m_36335_().m_41519_(ModItem.ANCIENT_EYE.get()));
    }

    @Test
    void aSecondUseWaitsForTheCooldown() {
        ExampleHost host = new ExampleHost();
        host.level.placeStructure(TagKey.m_203882_(Registries.f_256944_, ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_eye_located")), new BlockPos(50, 60, 0));
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItem.ANCIENT_EYE.get()));
        // This first use's result is not checked; it only launches the first eye and starts the
        // cooldown.
        host.useItem(InteractionHand.MAIN_HAND);

        assertEquals(InteractionResult.PASS, host.useItem(InteractionHand.MAIN_HAND));
        // 100 level ticks cover both the cooldown and the first eye's 80-tick flight plus its
        // burst, which is why exactly one eye, the second, is counted below.
        for (int t = 0; t < 100; t++) {
            host.level.tick();
        }
        assertEquals(InteractionResult.CONSUME, host.useItem(InteractionHand.MAIN_HAND));
        assertEquals(1, eyes(host, AncientEyeEntity.class).size(), "the first eye burst, the second flies");
    }
}
