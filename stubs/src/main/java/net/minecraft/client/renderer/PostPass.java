// Stand-in for Minecraft's PostPass: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.renderer;

import com.google.gson.JsonParser;
import com.mojang.blaze3d.pipeline.RenderTarget;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import org.joml.Matrix4f;

// One post-processing pass from one target into another; processing only counts the runs.
// Its program assets/NS/shaders/program/NAME.json is read from the class path and must exist;
// the game's own (minecraft) programs are taken to exist: the game's assets are not here.
public class PostPass implements AutoCloseable {
    private final EffectInstance effect;
    public final RenderTarget f_110061_, f_110062_;
    public final Matrix4f projection = new Matrix4f();
    public int runs;

    public PostPass(ResourceManager resources, String name, RenderTarget in, RenderTarget out) throws IOException {
        ResourceLocation id = ResourceLocation.parse(name);
        if (!id.m_135827_().equals("minecraft")) {
            String path = "assets/" + id.m_135827_() + "/shaders/program/" + id.m_135815_() + ".json";
            try (InputStream file = PostPass.class.getClassLoader().getResourceAsStream(path)) {
                if (file == null) throw new FileNotFoundException(path);
                JsonParser.parseReader(new InputStreamReader(file, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
        this.effect = new EffectInstance(name);
        this.f_110061_ = in;
        this.f_110062_ = out;
    }

    public EffectInstance m_110074_() {
        return effect;
    }

    public void m_253214_(Matrix4f ortho) {
        projection.set(ortho);
    }

    public void m_110065_(float partialTick) {
        runs++;
    }

    @Override
    public void close() {
        effect.close();
    }
}
