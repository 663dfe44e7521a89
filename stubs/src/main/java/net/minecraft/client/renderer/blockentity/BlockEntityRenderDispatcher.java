// Stand-in for Minecraft's BlockEntityRenderDispatcher: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.renderer.blockentity;

// No block entity renderers are registered by the mod; the type is handed to item renderers.
public class BlockEntityRenderDispatcher {
}
