// Stand-in for Minecraft's BlockLootSubProvider: plain behaviour so the mod's calls run; not the game.
package net.minecraft.data.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

// Block tables under <ns>:blocks/<name>; every known block needs one, and only known blocks may have one.
public abstract class BlockLootSubProvider implements LootTableSubProvider {
    protected final Set<Item> f_244509_;
    protected final FeatureFlagSet f_244514_;
    protected final Map<Block, JsonObject> f_244441_ = new HashMap<>();

    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures) {
        this.f_244509_ = explosionResistant;
        this.f_244514_ = enabledFeatures;
    }

    protected abstract void m_245660_(); // generate

    protected Iterable<Block> getKnownBlocks() { return ForgeRegistries.BLOCKS; }

    @Override
    public void m_245126_(BiConsumer<ResourceLocation, JsonObject> output) {
        m_245660_();
        Map<Block, JsonObject> left = new HashMap<>(f_244441_);
        // Every known block must have a table here, unlike Minecraft, which skips blocks that the
        // feature set disables or whose loot table is empty.
        for (Block block : getKnownBlocks()) {
            JsonObject table = left.remove(block);
            if (table == null) throw new IllegalStateException("Missing loottable for block " + ForgeRegistries.BLOCKS.getKey(block));
            output.accept(tableId(block), table);
        }
        if (!left.isEmpty()) throw new IllegalStateException("Created block loot tables for non-blocks: " + left.keySet());
    }

    private static ResourceLocation tableId(Block block) {
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(block);
        return new ResourceLocation(key.m_135827_(), "blocks/" + key.m_135815_());
    }

    protected void m_247577_(Block block, JsonObject table) { f_244441_.put(block, table); } // add

    protected void m_245724_(Block block) { // dropSelf: one of its item, if it survives the explosion
        Item item = Item.m_41439_(block);
        JsonObject entry = new JsonObject();
        entry.addProperty("type", "minecraft:item");
        entry.addProperty("name", String.valueOf(item == Items.f_41852_ ? ForgeRegistries.BLOCKS.getKey(block) : Items.keyOf(item)));
        JsonObject condition = new JsonObject();
        // Adds the survives-explosion condition for every block, unlike Minecraft, which leaves it
        // off for items in the explosion-resistant set.
        condition.addProperty("condition", "minecraft:survives_explosion");
        JsonObject pool = new JsonObject();
        pool.addProperty("rolls", 1.0);
        pool.addProperty("bonus_rolls", 0.0);
        pool.add("entries", array(entry));
        pool.add("conditions", array(condition));
        JsonObject table = new JsonObject();
        table.addProperty("type", "minecraft:block");
        table.add("pools", array(pool));
        m_247577_(block, table);
    }

    private static JsonArray array(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }
}
