// Stand-in for Minecraft's ServerLevel: plain behaviour so the mod's calls run; not the game.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.structure.Structure;

/** The server side of a level: ticks entities and block entities, sends particles, knows placed structures. */
public class ServerLevel extends Level implements ServerLevelAccessor {
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    private final Map<TagKey<Structure>, List<BlockPos>> structures = new HashMap<>();

    public ServerLevel() {
        super(false);
    }

    public ServerLevel(ResourceKey<Level> dimension) {
        super(false, dimension);
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    public ServerChunkCache m_7726_() { // getChunkSource
        return chunkSource;
    }

    public Entity m_8791_(UUID id) { // getEntity
        for (Entity e : m_8583_()) {
            if (e.m_20148_().equals(id)) {
                return e;
            }
        }
        return null;
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : m_8583_()) {
            if (e instanceof ServerPlayer p) {
                out.add(p);
            }
        }
        return out;
    }

    /**
     * Every player in the level is counted, with no distance check, while the game counts only the
     * players near enough to be sent the particles.
     */
    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { // sendParticles
        outbox.add(new Particle(options, x, y, z, count, dx, dy, dz, speed));
        log(String.format("particles %s x%d at (%.1f, %.1f, %.1f)", options.m_5942_(), count, x, y, z));
        return m_6907_().size();
    }

    /** Records a structure carrying the given tag at a position, for the finder below. */
    public void placeStructure(TagKey<Structure> tag, BlockPos pos) {
        structures.computeIfAbsent(tag, k -> new ArrayList<>()).add(pos.m_7949_());
    }

    /**
     * Only positions recorded by placeStructure are searched and skipKnown is ignored, while the
     * game searches the world's generated structures.
     */
    public BlockPos m_215011_(TagKey<Structure> tag, BlockPos from, int radiusChunks, boolean skipKnown) { // findNearestMapStructure
        BlockPos best = null;
        double bestSq = Math.pow(radiusChunks * 16.0, 2);
        for (BlockPos pos : structures.getOrDefault(tag, List.of())) {
            double dx = pos.m_123341_() - from.m_123341_(), dz = pos.m_123343_() - from.m_123343_();
            if (dx * dx + dz * dz <= bestSq) {
                best = pos;
                bestSq = dx * dx + dz * dz;
            }
        }
        return best;
    }
}
