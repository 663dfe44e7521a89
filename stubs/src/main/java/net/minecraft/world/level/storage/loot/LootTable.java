// Stand-in for Minecraft's LootTable: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

// Read from data/NS/loot_tables/PATH.json on the class path: rolls, weighted item/empty entries, set_count; other functions ignored.
public class LootTable {
    public static final LootTable f_79105_ = new LootTable(null); // EMPTY

    private final JsonObject json;

    private LootTable(JsonObject json) {
        this.json = json;
    }

    public static LootTable load(ResourceLocation id) {
        String path = "data/" + id.m_135827_() + "/loot_tables/" + id.m_135815_() + ".json";
        // Tables come from the class path in this stub, and a missing or unreadable file quietly
        // gives EMPTY; the game loads them from data packs.
        try (InputStream in = LootTable.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                return f_79105_;
            }
            return new LootTable(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (Exception e) {
            return f_79105_;
        }
    }

    public List<ItemStack> roll(RandomSource random) {
        List<ItemStack> out = new ArrayList<>();
        if (json == null || !json.has("pools")) {
            return out;
        }
        for (JsonElement p : json.getAsJsonArray("pools")) {
            JsonObject pool = p.getAsJsonObject();
            // Bonus rolls are added in full here; the game multiplies them by luck and floors the
            // result, so with zero luck they add nothing.
            int rolls = (int) number(pool.get("rolls"), random) + (int) number(pool.get("bonus_rolls"), random);
            List<JsonObject> entries = new ArrayList<>();
            int total = 0;
            for (JsonElement e : pool.getAsJsonArray("entries")) {
                entries.add(e.getAsJsonObject());
                total += weight(e.getAsJsonObject());
            }
            for (int r = 0; r < rolls && total > 0; r++) {
                // Entry quality and conditions are ignored here, so each weight counts exactly as
                // written.
                int pick = random.m_188503_(total);
                for (JsonObject entry : entries) {
                    pick -= weight(entry);
                    if (pick < 0) {
                        ItemStack stack = make(entry, random);
                        if (stack != null) {
                            out.add(stack);
                        }
                        break;
                    }
                }
            }
        }
        return out;
    }

    /** Puts each rolled stack into a random empty slot (stacks beyond the free slots are lost). */
    public void fill(ItemStack[] slots, RandomSource random) {
        List<Integer> free = new ArrayList<>();
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null || slots[i].m_41619_()) {
                free.add(i);
            }
        }
        for (ItemStack stack : roll(random)) {
            if (free.isEmpty()) {
                return;
            }
            // Each stack goes whole into one slot; the game's fill first splits stacks across the
            // empty slots.
            slots[free.remove(random.m_188503_(free.size()))] = stack;
        }
    }

    private static int weight(JsonObject entry) {
        return entry.has("weight") ? entry.get("weight").getAsInt() : 1;
    }

    private static ItemStack make(JsonObject entry, RandomSource random) {
        String type = entry.has("type") ? entry.get("type").getAsString() : "";
        if (!type.endsWith("item")) {
            return null;
        }
        Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(entry.get("name").getAsString()));
        if (item == null) {
            return null;
        }
        int count = 1;
        if (entry.has("functions")) {
            for (JsonElement f : entry.getAsJsonArray("functions")) {
                JsonObject fn = f.getAsJsonObject();
                if (fn.get("function").getAsString().endsWith("set_count")) {
                    count = (int) number(fn.get("count"), random);
                }
            }
        }
        return count <= 0 ? null : new ItemStack(item, count);
    }

    private static float number(JsonElement e, RandomSource random) {
        if (e == null) {
            return 0;
        }
        if (e.isJsonPrimitive()) {
            return e.getAsFloat();
        }
        JsonObject o = e.getAsJsonObject();
        if (o.has("value")) {
            return o.get("value").getAsFloat();
        }
        if (o.has("n")) {
            int n = o.get("n").getAsInt(), hits = 0;
            float chance = o.get("p").getAsFloat();
            for (int i = 0; i < n; i++) {
                hits += random.m_188501_() < chance ? 1 : 0;
            }
            return hits;
        }
        float min = number(o.get("min"), random), max = number(o.get("max"), random);
        return min + random.m_188503_((int) (max - min) + 1);
    }
}
