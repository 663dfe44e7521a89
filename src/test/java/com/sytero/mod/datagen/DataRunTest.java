/*
 * Runs the mod's data generation into a temporary directory and checks the JSON that the providers
 * write. The first test calls ExampleHost.runData and parses one sample of each kind of output: a
 * shaped recipe, a smithing recipe, a blockstate, a block loot table, a block tag and an item
 * model. The second test posts a GatherDataEvent by hand on the mod bus and runs the generator. It
 * then expects data files but no assets directory.
 */
package com.sytero.mod.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import host.ExampleHost;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import net.minecraft.data.DataGenerator;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataRunTest {
    private static JsonObject read(Path out, String file) throws IOException {
        // Throws if the file is missing or its root is not a JSON object, so a provider that wrote
        // nothing fails here.
        return JsonParser.parseString(Files.readString(out.resolve(file))).getAsJsonObject();
    }

    private static String item(JsonObject o, String member) {
        // Reads the "item" string of a nested object; recipe keys, results and smithing slots all
        // use this shape.
        return o.getAsJsonObject(member).get("item").getAsString();
    }

    @Test
    void dataRunWritesEveryProvidersFiles(@TempDir Path out) throws IOException {
        ExampleHost.runData(out);

        JsonObject eye = read(out, "data/anka_mobs/recipes/ancient_eye.json");
        assertEquals("minecraft:crafting_shaped", eye.get("type").getAsString());
        // Compared as JSON text, so both row order and exact characters matter.
        assertEquals("[\"ASA\",\"BEL\",\"ASA\"]", eye.get("pattern").toString());
        JsonObject key = eye.getAsJsonObject("key");
        // Only keys A and E are checked; S, B and L in the pattern are left alone.
        assertEquals("minecraft:netherite_scrap", item(key, "A"));
        assertEquals("minecraft:ender_eye", item(key, "E"));
        assertEquals("anka_mobs:ancient_eye", item(eye, "result"));

        JsonObject sword = read(out, "data/anka_mobs/recipes/wraith_greatsword_smithing.json");
        assertEquals("minecraft:smithing_transform", sword.get("type").getAsString());
        assertEquals("anka_mobs:heart_of_the_wraith", item(sword, "template"));
        assertEquals("minecraft:netherite_sword", item(sword, "base"));
        assertEquals("minecraft:netherite_ingot", item(sword, "addition"));
        assertEquals("anka_mobs:wraith_greatsword", item(sword, "result"));

        JsonObject variants = read(out, "assets/anka_mobs/blockstates/wraith_altar.json").getAsJsonObject("variants");
        // The variant keys must be exactly these two, so any extra block property in the keys
        // fails this check.
        assertEquals(Set.of("active=false", "active=true"), variants.keySet());
        assertEquals("anka_mobs:block/wraith_altar", variants.getAsJsonObject("active=false").get("model").getAsString());
        assertEquals("anka_mobs:block/wraith_altar_use", variants.getAsJsonObject("active=true").get("model").getAsString());

        JsonObject pool = read(out, "data/anka_mobs/loot_tables/blocks/wraith_altar.json").getAsJsonArray("pools").get(0).getAsJsonObject();
        assertEquals("anka_mobs:wraith_altar", pool.getAsJsonArray("entries").get(0).getAsJsonObject().get("name").getAsString());
        // Only the first pool's first entry and first condition are inspected.
        assertEquals("minecraft:survives_explosion", pool.getAsJsonArray("conditions").get(0).getAsJsonObject().get("condition").getAsString());

        assertEquals("[\"anka_mobs:wraith_altar\"]", read(out, "data/anka_mobs/tags/blocks/wraith_altars.json").get("values").toString());

        JsonObject model = read(out, "assets/anka_mobs/models/item/purgatorite_sword.json");
        assertEquals("minecraft:item/handheld", model.get("parent").getAsString());
        assertEquals("anka_mobs:item/purgatorite_sword", model.getAsJsonObject("textures").get("layer0").getAsString());
    }

    @Test
    void serverOnlyRunWritesNoAssets(@TempDir Path out) {
        DataGenerator generator = new DataGenerator(out);
        ExistingFileHelper existing = new ExistingFileHelper(List.of(), Set.of(), true, null, null);
        // The event gets true and then false as its last two arguments; with these, the run must
        // write the recipe under data and nothing under assets.
        ExampleHost.load().modBus().post(new GatherDataEvent(generator, existing, CompletableFuture.completedFuture(null), true, false));
        // The files are checked only after this generator call has run.
        generator.m_123917_();

        assertTrue(Files.isRegularFile(out.resolve("data/anka_mobs/recipes/purgatory_eye_crafting.json")));
        assertFalse(Files.exists(out.resolve("assets")));
    }
}
