// Stand-in for Forge's transforming class loader: plain behaviour so the mod's calls run; not the game.
package host.mixin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Loads the host's classes (those in the class path's folders: the stand-in, the mod, the tests) a
 * second time, each passed through the mixin transformer, so the mixin configs mods.toml names are
 * applied by the mixin runtime; jars and this package come from the parent. One per run.
 */
public final class MixinClassLoader extends ClassLoader {
    static volatile MixinClassLoader instance;
    private static final List<String> MIXIN_PACKAGES = new CopyOnWriteArrayList<>();
    private IMixinTransformer transformer;

    static {
        registerAsParallelCapable();
    }

    private MixinClassLoader(ClassLoader parent) {
        super("mixin", parent);
    }

    /** The loader of this run; the first call boots the mixin runtime with the configs of META-INF/mods.toml. */
    public static synchronized MixinClassLoader get() {
        if (instance == null) {
            MixinClassLoader loader = new MixinClassLoader(MixinClassLoader.class.getClassLoader());
            instance = loader;
            try {
                MixinBootstrap.init();
                for (String config : configs(loader)) {
                    Mixins.addConfiguration(config);
                }
                Mixins.getConfigs().forEach(c -> MIXIN_PACKAGES.add(c.getConfig().getMixinPackage()));
                loader.transformer = ((HostMixinService) MixinService.getService()).start();
            } catch (RuntimeException | Error e) {
                instance = null;
                throw e;
            }
        }
        return instance;
    }

    // the [[mixins]] entries of the mod's mods.toml
    private static List<String> configs(ClassLoader loader) {
        try (InputStream in = loader.getResourceAsStream("META-INF/mods.toml")) {
            Config toml = new TomlParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
            List<Config> mixins = toml.getOrElse("mixins", List.of());
            return mixins.stream().map(c -> c.<String>get("config")).toList();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the class is a mixin of a config the runtime has; those may not be loaded. */
    public static boolean isMixinClass(String name) {
        return MIXIN_PACKAGES.stream().anyMatch(name::startsWith);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                URL url = name.startsWith("host.mixin.") ? null : getParent().getResource(name.replace('.', '/') + ".class");
                if (url == null || !"file".equals(url.getProtocol())) {
                    return getParent().loadClass(name);
                }
                byte[] bytes;
                try (InputStream in = url.openStream()) {
                    bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) {
                resolveClass(c);
            }
            return c;
        }
    }

    /**
     * Runs the named static method of the class's copy in this loader (args as given), with this
     * loader as the thread's context loader; what the method throws comes out unwrapped.
     */
    public static void run(Class<?> owner, String method, Object... args) {
        MixinClassLoader loader = get();
        Thread thread = Thread.currentThread();
        ClassLoader previous = thread.getContextClassLoader();
        thread.setContextClassLoader(loader);
        try {
            Class<?> copy = Class.forName(owner.getName(), true, loader);
            for (Method m : copy.getDeclaredMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                    m.setAccessible(true);
                    m.invoke(null, args);
                    return;
                }
            }
            throw new IllegalArgumentException("No static " + method + " in " + owner.getName());
        } catch (InvocationTargetException e) {
            throw MixinClassLoader.<RuntimeException>sneaky(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            thread.setContextClassLoader(previous);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
