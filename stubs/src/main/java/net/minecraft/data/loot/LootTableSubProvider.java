// Stand-in for Minecraft's LootTableSubProvider: plain behaviour so the mod's calls run; not the game.
package net.minecraft.data.loot;

import com.google.gson.JsonObject;
import java.util.function.BiConsumer;
import net.minecraft.resources.ResourceLocation;

public interface LootTableSubProvider {
    void m_245126_(BiConsumer<ResourceLocation, JsonObject> output); // generate: table id -> table JSON
}
