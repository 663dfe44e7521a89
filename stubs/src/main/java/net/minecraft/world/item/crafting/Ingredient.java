// Stand-in for Minecraft's Ingredient: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Arrays;
import java.util.function.Predicate;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

// A list of accepted items (tag ingredients are not needed by the mod).
public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(new Item[0]);

    private final Item[] items;

    private Ingredient(Item[] items) {
        this.items = items;
    }

    public static Ingredient m_43929_(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(ItemLike::m_5456_).filter(i -> i != Items.f_41852_).toArray(Item[]::new));
    }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) return false;
        if (items.length == 0) return stack.m_41619_();
        for (Item item : items) if (stack.m_150930_(item)) return true;
        return false;
    }

    public JsonElement m_43942_() { // toJson
        if (items.length == 1) return itemJson(items[0]);
        JsonArray array = new JsonArray();
        for (Item item : items) array.add(itemJson(item));
        return array;
    }

    private static JsonObject itemJson(Item item) {
        JsonObject o = new JsonObject();
        o.addProperty("item", String.valueOf(Items.keyOf(item)));
        return o;
    }
}
