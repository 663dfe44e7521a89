// Stand-in for Mojang's DataFixerUpper RecordCodecBuilder: plain behaviour so the mod's calls run; not the library.
package com.mojang.serialization.codecs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.function.Function;

/** One field of a record codec; create builds the codec of the whole record from its fields and constructor. */
public class RecordCodecBuilder<O, F> {
    final MapCodec<F> field;
    final Function<O, F> getter;
    List<RecordCodecBuilder<O, ?>> fields;
    Function<Object[], O> constructor;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    @SuppressWarnings("unchecked")
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return new Codec<>() {
            public JsonElement encode(O value) {
                JsonObject json = new JsonObject();
                for (RecordCodecBuilder<O, ?> f : record.fields) {
                    RecordCodecBuilder<O, Object> g = (RecordCodecBuilder<O, Object>) f;
                    json.add(g.field.name, g.field.codec.encode(g.getter.apply(value)));
                }
                return json;
            }

            public O decode(JsonElement json) {
                Object[] args = new Object[record.fields.size()];
                for (int i = 0; i < args.length; i++) {
                    MapCodec<?> f = record.fields.get(i).field;
                    // A missing field reaches the field's codec as null, and an input that is not
                    // an object throws; the library returns a failed DataResult for both instead.
                    args[i] = f.codec.decode(json.getAsJsonObject().get(f.name));
                }
                return record.constructor.apply(args);
            }
        };
    }

    public static class Group<O, F> {
        private final List<RecordCodecBuilder<O, ?>> fields;
        private final Function<F, Function<Object[], O>> spread;

        Group(List<RecordCodecBuilder<O, ?>> fields, Function<F, Function<Object[], O>> spread) {
            this.fields = fields;
            this.spread = spread;
        }

        /**
         * The instance is ignored here; the library applies the function through it.
         */
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, F function) {
            RecordCodecBuilder<O, O> record = new RecordCodecBuilder<>(null, o -> o);
            record.fields = fields;
            record.constructor = spread.apply(function);
            return record;
        }
    }

    @SuppressWarnings("unchecked")
    public static class Instance<O> {
        /**
         * Groups go up to twelve fields here; the library's Instance offers up to sixteen.
         */
        public <T1> Group<O, java.util.function.Function<T1, O>> group(RecordCodecBuilder<O, T1> f1) {
            return new Group<>(List.of(f1), f -> a -> f.apply((T1) a[0]));
        }
        public <T1, T2> Group<O, java.util.function.BiFunction<T1, T2, O>> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2) {
            return new Group<>(List.of(f1, f2), f -> a -> f.apply((T1) a[0], (T2) a[1]));
        }
        public <T1, T2, T3> Group<O, com.mojang.datafixers.util.Function3<T1, T2, T3, O>> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3) {
            return new Group<>(List.of(f1, f2, f3), f -> a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2]));
        }
        public <T1, T2, T3, T4> Group<O, com.mojang.datafixers.util.Function4<T1, T2, T3, T4, O>> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4) {
            return new Group<>(List.of(f1, f2, f3, f4), f -> a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3]));
        }
        public <T1, T2, T3, T4, T5> Group<O, com.mojang.datafixers.util.Function5<T1, T2, T3, T4, T5, O>> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5) {
            return new Group<>(List.of(f1, f2, f3, f4, f5), f -> a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4]));
        }
        public <T1, T2, T3, T4, T5, T6> Group<O, com.mojang.datafixers.util.Function6<T1, T2, T3, T4, T5, T6, O>> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5, RecordCodecBuilder<O, T6> f6) {
            return new Group<>(List.of(f1, f2, f3, f4, f5, f6), f -> a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5]));
        }
        public <T1, T2, T3, T4, T5, T6, T7> Group<O, com.mojang.datafixers.util.Function7<T1, T2, T3, T4, T5, T6, T7, O>> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5, RecordCodecBuilder<O, T6> f6, RecordCodecBuilder<O, T7> f7) {
            return new Group<>(List.of(f1, f2, f3, f4, f5, f6, f7), f -> a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6]));
        }
        public <T1, T2, T3, T4, T5, T6, T7, T8> Group<O, com.mojang.datafixers.util.Function8<T1, T2, T3, T4, T5, T6, T7, T8, O>> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5, RecordCodecBuilder<O, T6> f6, RecordCodecBuilder<O, T7> f7, RecordCodecBuilder<O, T8> f8) {
            return new Group<>(List.of(f1, f2, f3, f4, f5, f6, f7, f8), f -> a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7]));
        }
        public <T1, T2, T3, T4, T5, T6, T7, T8, T9> Group<O, com.mojang.datafixers.util.Function9<T1, T2, T3, T4, T5, T6, T7, T8, T9, O>> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5, RecordCodecBuilder<O, T6> f6, RecordCodecBuilder<O, T7> f7, RecordCodecBuilder<O, T8> f8, RecordCodecBuilder<O, T9> f9) {
            return new Group<>(List.of(f1, f2, f3, f4, f5, f6, f7, f8, f9), f -> a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7], (T9) a[8]));
        }
        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> Group<O, com.mojang.datafixers.util.Function10<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, O>> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5, RecordCodecBuilder<O, T6> f6, RecordCodecBuilder<O, T7> f7, RecordCodecBuilder<O, T8> f8, RecordCodecBuilder<O, T9> f9, RecordCodecBuilder<O, T10> f10) {
            return new Group<>(List.of(f1, f2, f3, f4, f5, f6, f7, f8, f9, f10), f -> a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7], (T9) a[8], (T10) a[9]));
        }
        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11> Group<O, com.mojang.datafixers.util.Function11<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, O>> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5, RecordCodecBuilder<O, T6> f6, RecordCodecBuilder<O, T7> f7, RecordCodecBuilder<O, T8> f8, RecordCodecBuilder<O, T9> f9, RecordCodecBuilder<O, T10> f10, RecordCodecBuilder<O, T11> f11) {
            return new Group<>(List.of(f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11), f -> a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7], (T9) a[8], (T10) a[9], (T11) a[10]));
        }
        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12> Group<O, com.mojang.datafixers.util.Function12<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, O>> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5, RecordCodecBuilder<O, T6> f6, RecordCodecBuilder<O, T7> f7, RecordCodecBuilder<O, T8> f8, RecordCodecBuilder<O, T9> f9, RecordCodecBuilder<O, T10> f10, RecordCodecBuilder<O, T11> f11, RecordCodecBuilder<O, T12> f12) {
            return new Group<>(List.of(f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12), f -> a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7], (T9) a[8], (T10) a[9], (T11) a[10], (T12) a[11]));
        }
    }
}
