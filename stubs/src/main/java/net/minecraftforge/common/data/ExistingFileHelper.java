// Stand-in for Forge's ExistingFileHelper: plain behaviour so the mod's calls run; not the game.
package net.minecraftforge.common.data;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

// Answers whether a resource exists in the given pack roots (default: src/main/resources) or was generated in this run.
// Vanilla ("minecraft") resources are taken to exist: the game's assets are not here.
public class ExistingFileHelper {
    private final List<Path> roots = new ArrayList<>();
    private final boolean enable;
    private final Set<String> generated = new HashSet<>();

    public ExistingFileHelper(Collection<Path> existingPacks, Set<String> existingMods, boolean enable, String assetIndex, File assetsDir) {
        this.roots.addAll(existingPacks);
        if (roots.isEmpty()) roots.add(Path.of("src", "main", "resources"));
        this.enable = enable;
    }

    // folder is "assets" or "data"; the file is <folder>/<ns>/<prefix>/<path><suffix>
    public boolean exists(ResourceLocation loc, String folder, String suffix, String prefix) {
        if (!enable || loc.m_135827_().equals("minecraft")) return true;
        String rel = folder + "/" + loc.m_135827_() + "/" + prefix + "/" + loc.m_135815_() + suffix;
        if (generated.contains(rel)) return true;
        for (Path root : roots) if (Files.isRegularFile(root.resolve(rel))) return true;
        return false;
    }

    public void trackGenerated(ResourceLocation loc, String folder, String suffix, String prefix) {
        generated.add(folder + "/" + loc.m_135827_() + "/" + prefix + "/" + loc.m_135815_() + suffix);
    }
}
