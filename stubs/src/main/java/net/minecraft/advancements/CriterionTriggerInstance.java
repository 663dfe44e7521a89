// Stand-in for Minecraft's CriterionTriggerInstance: plain behaviour so the mod's calls run; not the game.
package net.minecraft.advancements;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

public interface CriterionTriggerInstance {
    ResourceLocation m_7294_(); // trigger id

    JsonObject m_7683_(); // conditions as JSON
}
