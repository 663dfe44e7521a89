// Stand-in for Minecraft's TextureManager: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.renderer.texture;

import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

// Remembers which textures were bound; no images are loaded.
public class TextureManager {
    public final Set<ResourceLocation> bound = new LinkedHashSet<>();

}
