// Stand-in for Minecraft's Level: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

// Entities in a list, blocks in a map (stone below y = 0, air above), ticking block entities; sounds/particles/events go to log (text) and outbox (records).
public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = dim("overworld");
    public static final ResourceKey<Level> f_46429_ = dim("the_nether");

    public final boolean f_46443_; // isClientSide
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    public final List<String> log = new ArrayList<>();
    public final List<Object> outbox = new ArrayList<>();

    private final ResourceKey<Level> dimension;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<BlockPos, Runnable> tickers = new LinkedHashMap<>();
    private final GameRules gameRules = new GameRules();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private Difficulty difficulty = Difficulty.NORMAL;
    private long gameTime;
    private long dayTime;

    public record EntityEvent(Entity entity, byte id) { }

    public record Particle(ParticleOptions options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { }

    public record Sound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) { }

    public record LevelEvent(int type, BlockPos pos, int data) { }

    protected Level(boolean clientSide, ResourceKey<Level> dimension) {
        this.f_46443_ = clientSide;
        this.dimension = dimension;
    }

    protected Level(boolean clientSide) {
        this(clientSide, f_46428_);
    }

    private static ResourceKey<Level> dim(String name) {
        return ResourceKey.m_135785_(ResourceKey.m_135788_(ResourceLocation.withDefaultNamespace("dimension")), ResourceLocation.withDefaultNamespace(name));
    }

    // ---- world facts ----
    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    public ResourceKey<Level> m_46472_() { // dimension
        return dimension;
    }

    @Override
    public RandomSource m_213780_() {
        return f_46441_;
    }

    public long m_46467_() { // getGameTime
        return gameTime;
    }

    public RegistryAccess m_9598_() { // registryAccess
        return registryAccess;
    }

    public GameRules m_46469_() {
        return gameRules;
    }

    public Difficulty m_46791_() {
        return difficulty;
    }

    @Override
    public DifficultyInstance m_6436_(BlockPos pos) {
        // Inhabited time is fixed at 0 and moon brightness at 0.25, whereas the game uses the
        // chunk's inhabited time and the current moon phase.
        return new DifficultyInstance(difficulty, dayTime, 0L, 0.25f);
    }

    /**
     * Fixed at -64 for every dimension, whereas the game takes it from the dimension type, so the
     * nether gives 0.
     */
    public int m_141937_() { // getMinBuildHeight
        return -64;
    }

    // ---- blocks ----
    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) {
            return state;
        }
        return pos.m_123342_() < 0 ? Blocks.f_50069_.m_49966_() : Blocks.f_50016_.m_49966_();
    }

    public boolean m_46859_(BlockPos pos) { // isEmptyBlock
        return m_8055_(pos).m_60795_();
    }

    /**
     * The flags are ignored, and there is no build-height check, neighbour update or block
     * place/remove hook, all of which the game's setBlock performs.
     */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) {
            return false;
        }
        blocks.put(pos, state);
        BlockEntity be = blockEntities.get(pos);
        if (be != null && old.m_60734_() != state.m_60734_()) {
            be.m_7651_();
            blockEntities.remove(pos);
            tickers.remove(pos);
            be = null;
        }
        if (state.m_60734_() instanceof EntityBlock block) {
            if (be == null) {
                be = block.m_142194_(pos, state);
                if (be != null) {
                    be.m_142339_(this);
                    blockEntities.put(pos, be);
                }
            } else {
                be.m_155250_(state);
            }
            if (be != null) {
                bindTicker(pos, be, state);
            }
        }
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { // setBlockAndUpdate
        return m_7731_(pos, state, 3);
    }

    /**
     * Always leaves air and ignores moved; the game puts back the block form of any fluid there
     * and adds flag 64 when moved.
     */
    public boolean m_7471_(BlockPos pos, boolean moved) { // removeBlock
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /**
     * Drop and breaker are ignored, so nothing drops, and event 2001 carries 0 where the game
     * passes the broken state's id.
     */
    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) { // destroyBlock
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        m_46796_(2001, pos, 0);
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    private <T extends BlockEntity> void bindTicker(BlockPos pos, T be, BlockState state) {
        @SuppressWarnings("unchecked")
        BlockEntityType<T> type = (BlockEntityType<T>) be.m_58903_();
        BlockEntityTicker<T> ticker = state.m_60734_() instanceof EntityBlock block ? block.m_142354_(this, state, type) : null;
        if (ticker == null) {
            tickers.remove(pos);
        } else {
            tickers.put(pos, () -> ticker.m_155252_(this, pos, m_8055_(pos), be));
        }
    }

    public void m_46463_() { // tickBlockEntities
        for (Map.Entry<BlockPos, Runnable> e : new ArrayList<>(tickers.entrySet())) {
            BlockEntity be = blockEntities.get(e.getKey());
            if (be != null && !be.m_58901_() && tickers.get(e.getKey()) == e.getValue()) {
                e.getValue().run();
            }
        }
    }

    // ---- entities ----
    @Override
    public boolean m_7967_(Entity entity) { // addFreshEntity
        if (entity.m_213877_() || entities.contains(entity)) {
            return false;
        }
        if (entity.m_9236_() != this) {
            entity.setLevel(this);
        }
        entities.add(entity);
        return true;
    }

    public Entity m_6815_(int id) { // getEntity
        for (Entity e : entities) {
            if (e.m_19879_() == id && !e.m_213877_()) {
                return e;
            }
        }
        return null;
    }

    public List<Entity> m_8583_() { // getAllEntities (live ones)
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities) {
            if (!e.m_213877_()) {
                out.add(e);
            }
        }
        return out;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) { // getEntitiesOfClass
        List<T> out = new ArrayList<>();
        for (Entity e : entities) {
            if (!e.m_213877_() && type.isInstance(e) && e.m_20191_().m_82381_(box)) {
                T t = type.cast(e);
                if (filter.test(t)) {
                    out.add(t);
                }
            }
        }
        return out;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, e -> true);
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) { // getEntities
        return m_6443_(Entity.class, box, e -> e != except && filter.test(e));
    }

    public List<? extends Player> m_6907_() { // players
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) {
            if (e instanceof Player p && !e.m_213877_()) {
                out.add(p);
            }
        }
        return out;
    }

    /** Ticks every live entity that rides nothing (passengers ride-tick after their vehicle), then drops removed ones. */
    public void tickEntities() {
        Map<Entity, Boolean> here = new IdentityHashMap<>();
        for (Entity e : entities) {
            here.put(e, true);
        }
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.m_213877_() && !e.m_20159_()) {
                e.m_8119_();
                tickPassengers(e, here);
            }
        }
        entities.removeIf(Entity::m_213877_);
    }

    private void tickPassengers(Entity vehicle, Map<Entity, Boolean> here) {
        for (Entity p : new ArrayList<>(vehicle.m_20197_())) {
            if (here.containsKey(p) && !p.m_213877_() && p.m_20202_() == vehicle) {
                p.m_6083_();
                tickPassengers(p, here);
            }
        }
    }

    /** One game tick: time, entities, block entities. */
    public void tick() {
        // Day time advances every tick here; in the game it moves only while the doDaylightCycle
        // rule is on.
        gameTime++;
        dayTime++;
        tickEntities();
        m_46463_();
    }

    // ---- sounds, particles, events ----
    public void log(String line) {
        log.add(line);
    }

    /**
     * Except is ignored and nothing reaches players; the game's server level plays the sound to
     * nearby players other than except.
     */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
        outbox.add(new Sound(sound, source, x, y, z, volume, pitch));
        log(String.format("sound %s %s at (%.1f, %.1f, %.1f) v=%.2f p=%.2f", sound, source, x, y, z, volume, pitch));
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    /**
     * Records on either side; in the game this does nothing on the server and spawns a particle
     * only on the client.
     */
    public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) { // addParticle
        outbox.add(new Particle(options, x, y, z, 1, dx, dy, dz, 0));
        log(String.format("particle %s at (%.1f, %.1f, %.1f)", options.m_5942_(), x, y, z));
    }

    public void m_7605_(Entity entity, byte id) { // broadcastEntityEvent
        outbox.add(new EntityEvent(entity, id));
        log("entity event " + id + " on #" + entity.m_19879_());
    }

    public void m_46796_(int type, BlockPos pos, int data) { // levelEvent
        outbox.add(new LevelEvent(type, pos, data));
        log("level event " + type + " at " + pos);
    }

    /** Hands over what was recorded since the last call. */
    public List<Object> drainOutbox() {
        List<Object> out = new ArrayList<>(outbox);
        outbox.clear();
        return out;
    }
}
