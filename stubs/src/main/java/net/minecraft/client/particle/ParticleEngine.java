// Stand-in for Minecraft's ParticleEngine: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.particle;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.Tesselator;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

// Providers by particle type (filled from RegisterParticleProvidersEvent), live particles, tick and draw.
public class ParticleEngine {
    public final Map<ParticleType<?>, ParticleProvider<?>> special = new HashMap<>();
    public final Map<ParticleType<?>, Function<SpriteSet, ? extends ParticleProvider<?>>> spriteSets = new HashMap<>();
    private final Map<ParticleType<?>, ParticleProvider<?>> built = new HashMap<>();
    public final List<Particle> particles = new ArrayList<>();
    private final TextureManager textures;
    public ClientLevel level;
    public long drawnVertices;

    public ParticleEngine(ClientLevel level, TextureManager textures) {
        this.level = level;
        this.textures = textures;
    }

    public void m_107342_(ClientLevel level) {
        this.level = level;
        particles.clear();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Particle m_107370_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        ParticleType<?> type = options.m_6012_();
        ParticleProvider provider = special.get(type);
        if (provider == null && spriteSets.containsKey(type))
            provider = built.computeIfAbsent(type, t -> spriteSets.get(t).apply(new Sprites(BuiltInRegistries.f_257034_.m_7981_(t))));
        if (provider == null || level == null) return null;
        Particle p = provider.m_6966_(options, level, x, y, z, xd, yd, zd);
        // Added at once and uncapped, while Minecraft queues new particles until the next tick and
        // caps each render type at 16384.
        if (p != null) particles.add(p);
        return p;
    }

    public void m_107388_() {
        for (Particle p : new ArrayList<>(particles)) if (p.m_107276_()) p.m_5989_();
        particles.removeIf(p -> !p.m_107276_());
    }

    // one batch per render type, drawn through the shared tesselator
    public void render(Camera camera, float partialTick) {
        Map<ParticleRenderType, List<Particle>> byType = new LinkedHashMap<>();
        for (Particle p : particles) byType.computeIfAbsent(p.m_7556_(), k -> new ArrayList<>()).add(p);
        Tesselator tesselator = Tesselator.m_85913_();
        byType.forEach((type, list) -> {
            type.m_6505_(tesselator.m_85915_(), textures);
            for (Particle p : list) p.m_5744_(tesselator.m_85915_(), camera, partialTick);
            type.m_6294_(tesselator);
            drawnVertices += tesselator.lastBatch;
        });
    }

    // one sprite per texture listed in assets/NS/particles/NAME.json on the class path; none without the file
    static class Sprites implements SpriteSet {
        private final List<TextureAtlasSprite> frames = new ArrayList<>();

        Sprites(ResourceLocation type) {
            String path = "assets/" + type.m_135827_() + "/particles/" + type.m_135815_() + ".json";
            try (InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream(path)) {
                if (in == null) return;
                for (JsonElement texture : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("textures"))
                    frames.add(new TextureAtlasSprite(ResourceLocation.parse(texture.getAsString())));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        @Override
        public TextureAtlasSprite m_5819_(int age, int lifetime) {
            // Clamped, with lifetime 0 read as 1, while Minecraft indexes age*(size-1)/lifetime
            // unclamped: with four frames, lifetime 10 and age 20, 60/10 is 6, which is clamped
            // here to 3.
            return frames.get(Math.max(0, Math.min(frames.size() - 1, age * (frames.size() - 1) / Math.max(1, lifetime))));
        }

        @Override
        public TextureAtlasSprite m_213979_(RandomSource random) {
            return frames.get(random.m_188503_(frames.size()));
        }
    }
}
