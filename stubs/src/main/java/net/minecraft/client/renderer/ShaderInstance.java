// Stand-in for Minecraft's ShaderInstance: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.renderer;

// No shader programs exist here; the type only travels through suppliers.
public class ShaderInstance {
}
