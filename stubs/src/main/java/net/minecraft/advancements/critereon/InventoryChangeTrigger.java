// Stand-in for Minecraft's InventoryChangeTrigger: plain behaviour so the mod's calls run; not the game.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class InventoryChangeTrigger {
    public static final ResourceLocation f_43145_ = new ResourceLocation("minecraft", "inventory_changed");

    // "has one of these items in the inventory"
    public static class TriggerInstance implements CriterionTriggerInstance {
        private final Item[] items;

        public TriggerInstance(Item... items) {
            this.items = items;
        }

        public ResourceLocation m_7294_() { return f_43145_; }

        /**
         * Only the items list is written here, while the game's instance also writes its player
         * and slots conditions.
         */
        public JsonObject m_7683_() {
            JsonArray ids = new JsonArray();
            for (Item item : items) ids.add(String.valueOf(Items.keyOf(item)));
            JsonObject predicate = new JsonObject();
            predicate.add("items", ids);
            JsonArray list = new JsonArray();
            list.add(predicate);
            JsonObject o = new JsonObject();
            o.add("items", list);
            return o;
        }
    }
}
