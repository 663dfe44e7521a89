// Stand-in for Forge's ForgeConfigSpec: plain behaviour so the mod's calls run; not Forge.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Values with defaults; a loaded value that is missing, of the wrong type or out of range reads as the default. */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public void load(UnmodifiableConfig config) {
        values.forEach(v -> v.load(config.get(v.path)));
    }

    /** Sets every value to its default, with its comment: the file written when there is none. */
    public void setDefaults(CommentedConfig config) {
        for (ConfigValue<?> v : values) {
            config.set(v.path, v.defaultValue);
            if (v.comment.length > 0) config.setComment(v.path, String.join("\n", v.comment));
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String[] comment = new String[0];

        public Builder comment(String... comment) {
            this.comment = comment;
            return this;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            value.comment = comment;
            comment = new String[0];
            values.add(value);
            return value;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path, defaultValue));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path, defaultValue, min, max));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }
    }

    public static class ConfigValue<T> {
        final String path;
        private final T defaultValue;
        private final Predicate<Object> valid;
        private final Class<T> type;
        String[] comment;
        private T value;

        ConfigValue(String path, T defaultValue, Class<T> type, Predicate<Object> valid) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.type = type;
            this.valid = valid;
            this.value = defaultValue;
        }

        void load(Object raw) {
            value = raw != null && valid.test(raw) ? convert(raw) : defaultValue;
        }

        T convert(Object raw) {
            return type.cast(raw);
        }

        public T get() {
            return value;
        }

    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue) {
            // Only Boolean values pass here, whereas Forge also accepts the strings "true" and
            // "false" in any case. This stub reads those as the default.
            super(path, defaultValue, Boolean.class, raw -> raw instanceof Boolean);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int defaultValue, int min, int max) {
            super(path, defaultValue, Integer.class, raw -> raw instanceof Number n && n.longValue() >= min && n.longValue() <= max
                    && n.doubleValue() == n.longValue());
        }

        @Override
        Integer convert(Object raw) {
            return ((Number) raw).intValue();
        }
    }
}
