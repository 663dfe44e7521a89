// Stand-in for Minecraft's Sheets: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class Sheets {
    public static final ResourceLocation f_265912_ = ResourceLocation.withDefaultNamespace("textures/atlas/armor_trims.png");

    public static RenderType m_266442_() {
        return RenderType.m_110431_(f_265912_);
    }
}
