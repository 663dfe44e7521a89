// Stand-in for Minecraft's DataProvider: plain behaviour so the mod's calls run; not the game.
package net.minecraft.data;

import com.google.common.hash.Hashing;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

public interface DataProvider {
    Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    CompletableFuture<?> m_213708_(CachedOutput output); // run

    String m_6055_(); // getName

    static CompletableFuture<?> m_253162_(CachedOutput output, JsonElement json, Path path) { // saveStable
        // Writes on the calling thread with keys unsorted; Minecraft writes on a background
        // executor and sorts keys.
        try {
            byte[] data = (GSON.toJson(json) + "\n").getBytes(StandardCharsets.UTF_8);
            output.m_213871_(path, data, Hashing.sha1().hashBytes(data));
            return CompletableFuture.completedFuture(null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
