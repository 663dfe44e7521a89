// Stand-in for the game's start: loads the mod the way Forge would and runs a fight; not the game.
package host;

import host.mixin.MixinClassLoader;
import io.netty.buffer.Unpooled;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import vzling.lib.entity.mob.AbstractSkillEntity;
import vzling.lib.entity.mob.boss.BossEntity;

/**
 * Does the host's part: loads the mod once per run (with a client), makes a level with a player at
 * the origin and a client level that mirrors it, and ticks both.
 */
public class ExampleHost {
    public static final String MOD_ID = "anka_mobs";
    /** Registers fire in this order: what an entry's constructor reads is registered before it. */
    private static final List<ResourceKey<? extends Registry<?>>> REGISTER_ORDER = List.of(ForgeRegistries.Keys.ATTRIBUTES,
            Registries.f_256840_, Registries.f_256929_, Registries.f_256890_, Registries.f_256747_, Registries.f_256913_,
            Registries.f_256939_, Registries.f_256922_, Registries.f_279569_);
    private static Loaded loaded;

    /** What loading left behind: the mod bus, the loading context and the mod's instance. */
    public record Loaded(IEventBus modBus, FMLJavaModLoadingContext context, Object mod, List<Class<?>> subscribers) {
    }

    public final ServerLevel level = new ServerLevel();
    public final ServerPlayer player;
    public final ClientLevel clientLevel = new ClientLevel();
    public final LocalPlayer localPlayer;
    private final Map<Entity, Entity> copies = new HashMap<>();
    private final java.util.Set<Entity> seen = new java.util.HashSet<>();
    private int tickCount;

    public ExampleHost() {
        load();
        player = new ServerPlayer(level, BlockPos.f_121853_, 0F);
        level.m_7967_(player);
        localPlayer = new LocalPlayer(clientLevel, BlockPos.f_121853_, 0F);
        localPlayer.m_20234_(player.m_19879_());
        localPlayer.m_20084_(player.m_20148_());
        clientLevel.m_7967_(localPlayer);
        copies.put(player, localPlayer);
        Minecraft.m_91087_().setLevel(clientLevel, localPlayer);
        NetworkRegistry.localPlayer = player;
    }

    /** Loads the mod the way Forge does; later calls return the first load. */
    public static synchronized Loaded load() {
        if (loaded != null) {
            return loaded;
        }
        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modBus, MOD_ID);
        new ForgeMod(modBus);
        List<Class<?>> classes = scan("com/sytero/mod", "vzling/lib");
        Object mod = null;
        List<Class<?>> subscribers = new ArrayList<>();
        for (Class<?> cls : classes) {
            Mod.EventBusSubscriber sub = cls.getAnnotation(Mod.EventBusSubscriber.class);
            // A subscriber must name this mod id, and it is registered whatever side it names;
            // Forge also takes one that names no id, for its own mod, and on a client skips those
            // meant only for the dedicated server.
            if (sub != null && MOD_ID.equals(sub.modid())) {
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(cls);
                subscribers.add(cls);
            }
        }
        // The mod is built after its subscribers are registered; Forge builds the mod first and
        // registers them afterwards.
        for (Class<?> cls : classes) {
            Mod annotation = cls.getAnnotation(Mod.class);
            if (annotation != null && annotation.value().equals(MOD_ID)) {
                try {
                    mod = cls.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Could not construct " + cls.getName(), e);
                }
            }
        }
        // Only these registries get a RegisterEvent here; Forge posts one for every registry.
        for (ResourceKey<? extends Registry<?>> key : REGISTER_ORDER) {
            modBus.post(new RegisterEvent(key));
        }
        modBus.post(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
        for (ModConfig config : context.getConfigs()) {
            if (config.getType() == ModConfig.Type.COMMON) {
                config.load(Paths.get("config"));
            }
        }
        modBus.post(new FMLCommonSetupEvent());
        Minecraft mc = Minecraft.m_91087_();
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(mc.m_167973_().roots));
        modBus.post(new EntityRenderersEvent.RegisterRenderers(mc.m_91290_().providers));
        modBus.post(new RegisterParticleProvidersEvent(mc.f_91061_.special, mc.f_91061_.spriteSets));
        modBus.post(new FMLClientSetupEvent());
        loaded = new Loaded(modBus, context, mod, subscribers);
        return loaded;
    }

    /** The mod's compiled classes under the given package folders, in name order. */
    private static List<Class<?>> scan(String... packages) {
        List<Class<?>> classes = new ArrayList<>();
        ClassLoader loader = ExampleHost.class.getClassLoader();
        for (String pkg : packages) {
            try {
                for (URL url : Collections.list(loader.getResources(pkg))) {
                    Path root = Paths.get(url.toURI());
                    Path base = root;
                    for (int i = 0; i < pkg.split("/").length; i++) {
                        base = base.getParent();
                    }
                    Path classRoot = base;
                    try (Stream<Path> files = Files.walk(root)) {
                        for (Path p : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                            String name = classRoot.relativize(p).toString().replace('/', '.').replace(".class", "");
                            if (!MixinClassLoader.isMixinClass(name)) { // mixins are never loaded as classes
                                classes.add(Class.forName(name, false, loader));
                            }
                        }
                    }
                }
            } catch (IOException | URISyntaxException | ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return classes;
    }

    /** Summons the entity named by the id 8 blocks from the player, through its type, with finalizeSpawn. */
    public Entity summon(String id) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.parse(id));
        if (type == null) {
            throw new IllegalArgumentException("Unknown entity id: " + id);
        }
        Entity entity = type.m_262496_(level, new BlockPos(8, 0, 0), MobSpawnType.COMMAND);
        if (entity != null) {
            entity.m_146922_(90F);
            if (entity instanceof LivingEntity living) {
                living.f_20885_ = living.f_20883_ = 90F;
            }
        }
        return entity;
    }

    /** One game tick: the server level, its mirror on the client, the messages, the client tick and a frame. */
    public void tick() {
        tickCount++;
        level.tick();
        track();
        mirror();
        syncBossBars();
        NetworkRegistry.flush();
        Minecraft mc = Minecraft.m_91087_();
        mc.tick();
        mc.renderFrame(1.0F);
    }

    public int tickCount() {
        return tickCount;
    }

    /** The player right-clicks with the item in the hand, as the server does it: refused on cooldown, else the item's use. */
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (player.m_36335_().m_41519_(stack.m_41720_())) {
            return InteractionResult.PASS;
        }
        // The server posts Forge's RightClickItem event before this use and can end there; none is
        // posted here.
        InteractionResultHolder<ItemStack> result = stack.m_41682_(level, player, hand);
        player.m_21008_(hand, result.m_19095_());
        return result.m_19089_();
    }

    /** The player right-clicks the face of a block with the item in the hand: the block's use, then the item's useOn when the block passes. */
    public InteractionResult useItemOn(InteractionHand hand, BlockPos pos, Direction face) {
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), face, pos, false);
        // The block's use runs here even for a sneaking player with an item in hand, whom the
        // server lets skip it, and no Forge RightClickBlock event is posted.
        InteractionResult result = level.m_8055_(pos).m_60664_(level, player, hand, hit);
        ItemStack stack = player.m_21120_(hand);
        if (result != InteractionResult.PASS && result != InteractionResult.FAIL || stack.m_41619_()
                || player.m_36335_().m_41519_(stack.m_41720_())) {
            return result;
        }
        return stack.m_41661_(new UseOnContext(player, hand, hit));
    }

    /** The player right-clicks the entity at a point on it, on the client's copy and then the server: interactAt, then interact when it passes. */
    public InteractionResult interact(Entity target, Vec3 at, InteractionHand hand) {
        Entity copy = copies.get(target);
        if (copy != null) {
            interact(copy, localPlayer, at, hand);
        }
        return interact(target, player, at, hand);
    }

    private static InteractionResult interact(Entity target, Player by, Vec3 at, InteractionHand hand) {
        InteractionResult result = target.m_7111_(by, at.m_82546_(target.m_20182_()), hand);
        return result == InteractionResult.PASS ? target.m_6096_(by, hand) : result;
    }

    /** The client's attack key with nothing under the crosshair: Forge's key event, then the swing resets the charge. */
    public void attackAir() {
        if (!MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(0))) {
            // Only the charge resets here; the game's attack on empty air also swings the main
            // hand and posts Forge's LeftClickEmpty event.
            localPlayer.m_36334_();
        }
    }

    /** The client copy of a server entity, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> T clientCopy(T entity) {
        return (T) copies.get(entity);
    }

    /** The player starts seeing each entity of its level once, and stops when the entity is removed. */
    private void track() {
        for (Entity e : level.m_8583_()) {
            if (e != player && seen.add(e)) {
                e.m_6457_(player);
            }
        }
        seen.removeIf(e -> {
            if (e.m_213877_()) {
                e.m_6452_(player);
                return true;
            }
            return false;
        });
    }

    /** Copies each server entity to the client level: new ones made by their type, then position and synched data. */
    private void mirror() {
        for (Entity e : level.m_8583_()) {
            Entity copy = copies.get(e);
            if (copy == null) {
                copy = e.m_6095_().m_20615_(clientLevel);
                if (copy == null) {
                    continue;
                }
                copy.m_20234_(e.m_19879_());
                copy.m_20084_(e.m_20148_());
                copy.m_7678_(e.m_20185_(), e.m_20186_(), e.m_20189_(), e.m_146908_(), e.m_146909_());
                copy.m_20088_().m_135356_(e.m_20088_().m_252804_());
                if (e instanceof Projectile p && copy instanceof Projectile cp && p.m_19749_() != null) {
                    cp.m_5602_(copies.get(p.m_19749_()));
                }
                copies.put(e, copy);
                clientLevel.m_7967_(copy);
            } else {
                copy.m_20088_().m_135356_(e.m_20088_().m_135378_());
            }
            copy.f_19854_ = copy.m_20185_();
            copy.f_19855_ = copy.m_20186_();
            copy.f_19856_ = copy.m_20189_();
            copy.f_19859_ = copy.m_146908_();
            copy.m_6034_(e.m_20185_(), e.m_20186_(), e.m_20189_());
            copy.m_146922_(e.m_146908_());
            copy.m_146926_(e.m_146909_());
            copy.m_20256_(e.m_20184_());
            if (copy instanceof LivingEntity lc && e instanceof LivingEntity le) {
                lc.f_20883_ = le.f_20883_;
                lc.f_20885_ = le.f_20885_;
                lc.m_21153_(le.m_21223_());
                for (EquipmentSlot slot : EquipmentSlot.values()) {
                    if (!ItemStack.m_41728_(lc.m_6844_(slot), le.m_6844_(slot))) {
                        lc.m_8061_(slot, le.m_6844_(slot).m_41777_());
                    }
                }
            }
        }
        copies.forEach((e, copy) -> {
            Entity vehicle = e.m_20202_() == null ? null : copies.get(e.m_20202_());
            if (copy.m_20202_() != vehicle) {
                if (vehicle == null) {
                    copy.m_8127_();
                } else {
                    copy.m_7998_(vehicle, true);
                }
            }
        });
        copies.entrySet().removeIf(entry -> {
            if (entry.getKey().m_213877_() && entry.getValue() != localPlayer) {
                entry.getValue().m_146870_();
                return true;
            }
            return false;
        });
        for (Object record : level.drainOutbox()) {
            if (record instanceof Level.EntityEvent ev && copies.get(ev.entity()) != null) {
                copies.get(ev.entity()).m_7822_(ev.id());
            } else if (record instanceof Level.Particle p) {
                ParticleOptions options = received(p.options());
                if (p.count() == 0) {
                    clientLevel.m_7106_(options, p.x(), p.y(), p.z(), p.dx() * p.speed(), p.dy() * p.speed(), p.dz() * p.speed());
                } else {
                    for (int i = 0; i < p.count(); i++) {
                        // The server level's random spreads the particles here; the game's client
                        // draws from its packet listener's own random.
                        clientLevel.m_7106_(options, p.x() + level.f_46441_.m_188583_() * p.dx(), p.y() + level.f_46441_.m_188583_() * p.dy(),
                                p.z() + level.f_46441_.m_188583_() * p.dz(), level.f_46441_.m_188583_() * p.speed(),
                                level.f_46441_.m_188583_() * p.speed(), level.f_46441_.m_188583_() * p.speed());
                    }
                }
            }
        }
    }

    /** The boss bars the server shows the player reach the client's overlay: added, updated, removed. */
    private void syncBossBars() {
        Map<UUID, LerpingBossEvent> bars = Minecraft.m_91087_().bossOverlay.f_93699_;
        java.util.Set<UUID> shown = new java.util.HashSet<>();
        for (ServerBossEvent event : List.copyOf(ServerBossEvent.SHOWN)) {
            if (event.m_8323_() && event.m_8324_().contains(player) && shown.add(event.m_18860_())) {
                LerpingBossEvent bar = bars.computeIfAbsent(event.m_18860_(),
                        id -> new LerpingBossEvent(id, event.m_18861_(), event.m_142717_(), event.m_18862_(), event.m_18863_()));
                bar.m_6456_(event.m_18861_());
                bar.m_142711_(event.m_142717_());
                bar.m_6451_(event.m_18862_());
                bar.m_5648_(event.m_18863_());
            }
        }
        bars.keySet().retainAll(shown);
    }

    /** A particle's options as the client reads them from the packet: written by the options, read by their type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ParticleOptions received(ParticleOptions options) {
        ParticleType type = options.m_6012_();
        if (type.m_123743_() == null) {
            return options;
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        options.m_7711_(buf);
        return type.m_123743_().m_6507_(type, buf);
    }

    /** One line about the entity and the player, then what was logged since the last line. */
    public String report(Entity entity) {
        StringBuilder b = new StringBuilder("tick ").append(tickCount);
        if (entity != null) {
            b.append(" | ").append(ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()));
            if (entity instanceof LivingEntity living) {
                b.append(String.format(" hp %.1f/%.1f", living.m_21223_(), living.m_21233_()));
            }
            if (entity instanceof BossEntity boss) {
                b.append(" phase ").append(boss.getPhase());
            }
            if (entity instanceof AbstractSkillEntity skilled) {
                b.append(skilled.isUsingSkill() ? " skill " + skilled.getSkillType() + "@" + skilled.getSkillTick() : " idle");
            }
            b.append(entity.m_213877_() ? " (removed)" : String.format(" at %.1f %.1f %.1f", entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
        }
        b.append(String.format(" | player hp %.1f", player.m_21223_()));
        for (MobEffectInstance effect : player.m_21220_()) {
            b.append(' ').append(ForgeRegistries.MOB_EFFECTS.getKey(effect.m_19544_()));
        }
        Map<String, Integer> counts = new HashMap<>();
        for (String line : level.log) {
            counts.merge(line.split(" ", 3).length > 1 ? line.split(" ", 3)[0] + " " + line.split(" ", 3)[1] : line, 1, Integer::sum);
        }
        level.log.clear();
        counts.forEach((line, n) -> b.append("\n    ").append(line).append(n > 1 ? " x" + n : ""));
        return b.toString();
    }

    /** Forge's data run: loads the mod, gathers the server and client providers and writes their files under the folder. */
    public static void runData(Path output) {
        IEventBus modBus = load().modBus();
        DataGenerator generator = new DataGenerator(output);
        ExistingFileHelper existing = new ExistingFileHelper(List.of(Paths.get("src", "main", "resources")), Set.of(MOD_ID), true, null, null);
        modBus.post(new GatherDataEvent(generator, existing, CompletableFuture.completedFuture(new HolderLookup.Provider() { }), true, true));
        generator.m_123917_();
    }

    public static void main(String[] args) {
        if (!(ExampleHost.class.getClassLoader() instanceof MixinClassLoader)) {
            MixinClassLoader.run(ExampleHost.class, "main", (Object) args); // again, with the mod's mixins applied
            return;
        }
        if (args.length > 0 && args[0].equals("data")) {
            runData(Paths.get(args.length > 1 ? args[1] : "src/generated/resources"));
            return;
        }
        String id = args.length > 0 ? args[0] : MOD_ID + ":ancient_wraith";
        int ticks = args.length > 1 ? Integer.parseInt(args[1]) : 600;
        ExampleHost host = new ExampleHost();
        if (ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.parse(id)) == null) {
            System.err.println("Unknown entity id: " + id);
            System.exit(2);
        }
        Entity entity = host.summon(id);
        System.out.println(host.report(entity));
        for (int t = 1; t <= ticks; t++) {
            host.tick();
            if (t % 20 == 0 || t == ticks) {
                System.out.println(host.report(entity));
            }
        }
    }
}
