/*
 * Checks what the wraith gear and the eyes show in their tooltips. It also checks how the platinum
 * meteor hammer's using property and chain rendering follow its use. Tooltip lines come back as
 * translation keys, so the comparisons are against key strings. The hammer test runs the
 * right-click on the client stack and on the server together, then follows the hammer through
 * release until it is gone, reading the using property at each stage.
 */
package com.sytero.mod.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sytero.mod.client.renderer.item.meteor_hammer.PlatinumMeteorHammerEntity;
import com.sytero.mod.init.ModItem;
import com.sytero.mod.item.PlatinumMeteorHammerItem;
import host.ExampleHost;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.Test;

class ItemUiTest {
    private static List<String> tooltip(ExampleHost host, Item item) {
        // Each call makes a fresh stack of the item and turns every tooltip line into its string.
        return new ItemStack(item).m_41651_(host.localPlayer, TooltipFlag.f_256752_).stream().map(Component::getString).toList();
    }

    @Test
    void wraithGearTooltipsExpandOnlyWithShiftAndTheEyesDescribeThemselves() {
        ExampleHost host = new ExampleHost();
        try {
            for (boolean shift : new boolean[] {false, true}) {
                // Screen.shiftDown is a static field the tooltips read, so the finally block
                // resets it and a failing assert can't leave shift held for other tests.
                Screen.shiftDown = shift;
                assertEquals(List.of(shift ? "item.anka_mobs.wraith_helmet.tooltip" : "item.shift"), tooltip(host, ModItem.WRAITH_HELMET.get()));
                for (Item weapon : new Item[] {ModItem.WRAITH_MACE.get(), ModItem.WRAITH_GREATSWORD.get()}) {
                    assertEquals(List.of(shift ? "item.anka_mobs.wraith_weapon.tooltip" : "item.shift"), tooltip(host, weapon));
                }
            }
        } finally {
            Screen.shiftDown = false;
        }
        // The eyes are checked with shift off and still show their desc line.
        assertEquals(List.of("item.anka_mobs.ancient_eye.desc"), tooltip(host, ModItem.ANCIENT_EYE.get()));
        assertEquals(List.of("item.anka_mobs.purgatory_eye.desc"), tooltip(host, ModItem.PURGATORY_EYE.get()));
    }

    @Test
    void hammerReadsUsingWhileHeldOrOutAndIsChainedToTheHandAtAfterParticles() {
        ExampleHost host = new ExampleHost();
        ItemStack serverStack = new ItemStack(ModItem.PLATINUM_METEOR_HAMMER.get());
        host.player.m_21008_(InteractionHand.MAIN_HAND, serverStack);
        host.tick();
        ClampedItemPropertyFunction using = ItemProperties.m_117829_(ModItem.PLATINUM_METEOR_HAMMER.get(), ResourceLocation.withDefaultNamespace("using"));
        // Before any use the property reads 0.
        assertEquals(0F, using.m_141951_(host.localPlayer.m_21205_(), host.clientLevel, host.localPlayer, 0));

        // right-click: the item is used on both sides; the server's hammer id reaches the client's stack
        host.localPlayer.m_21205_().m_41682_(host.clientLevel, host.localPlayer, InteractionHand.MAIN_HAND);
        host.useItem(InteractionHand.MAIN_HAND);
        host.tick();
        assertEquals(1F, using.m_141951_(host.localPlayer.m_21205_(), host.clientLevel, host.localPlayer, 0));

        // This map belongs to the main buffer source and is read again after later ticks, so the
        // chain count below is compared on the same map.
        Map<String, Long> drawn = Minecraft.m_91087_().m_91269_().m_110104_().drawn;
        String chain = "entity_translucent[anka_mobs:textures/chain.png]";
        long before = drawn.getOrDefault(chain, 0L);
        host.tick();
        assertTrue(drawn.getOrDefault(chain, 0L) > before, "chain drawn");

        // Both sides release the use together, as they did the click.
        host.localPlayer.m_21253_();
        host.player.m_21253_();
        host.tick();
        // The hammer is looked up from the server-side stack and player.
        PlatinumMeteorHammerEntity hammer = PlatinumMeteorHammerItem.getActiveHammer(serverStack, host.player);
        // The entity argument is null here and the value still reads 1, so it comes from the stack
        // alone.
        assertEquals(1F, using.m_141951_(host.localPlayer.m_21205_(), host.clientLevel, null, 0), "released, the hammer is still out");
        // Ticks up to 100 times while hammer.m_213877_() is false, then once more before the final
        // read of 0.
        for (int t = 0; t < 100 && !hammer.m_213877_(); t++) host.tick();
        host.tick();
        assertEquals(0F, using.m_141951_(host.localPlayer.m_21205_(), host.clientLevel, host.localPlayer, 0));
    }
}
