// Stand-in for Minecraft's BossHealthOverlay: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.gui.components;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

// The client's boss bars by id, drawn top-centre one under another; each is offered to the event first.
public class BossHealthOverlay {
    private static final ResourceLocation BARS = ResourceLocation.withDefaultNamespace("textures/gui/bars.png");
    public final Map<UUID, LerpingBossEvent> f_93699_ = new LinkedHashMap<>();

    public void m_280652_(GuiGraphics graphics) {
        Minecraft mc = Minecraft.m_91087_();
        int width = mc.m_91268_().m_85445_();
        int height = (int) Math.ceil(mc.m_91268_().height / mc.m_91268_().guiScale);
        int y = 12;
        for (LerpingBossEvent bar : f_93699_.values()) {
            int x = width / 2 - 91;
            CustomizeGuiOverlayEvent.BossEventProgress event = new CustomizeGuiOverlayEvent.BossEventProgress(graphics, bar, x, y, 10 + 9);
            if (!MinecraftForge.EVENT_BUS.post(event)) {
                int v = bar.m_18862_().ordinal() * 10;
                graphics.m_280163_(BARS, x, y, 0F, v, 182, 5, 256, 256);
                // This stub draws only the background strip and the progress fill. The game also
                // draws the notch overlay for notched bar styles, and it eases the progress over
                // time.
                graphics.m_280163_(BARS, x, y, 0F, v + 5, (int) (bar.m_142717_() * 183F), 5, 256, 256);
                Component name = bar.m_18861_();
                graphics.m_280430_(mc.f_91062_, name, width / 2 - mc.f_91062_.m_92852_(name) / 2, y - 9, 0xFFFFFF);
            }
            y += event.getIncrement();
            if (y >= height / 3) break;
        }
    }
}
