// Stand-in for Mojang's DataFixerUpper MapCodec: plain behaviour so the mod's calls run; not the library.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

/** A codec under a field name of a record. */
public class MapCodec<A> {
    public final String name;
    public final Codec<A> codec;

    public MapCodec(String name, Codec<A> codec) {
        this.name = name;
        this.codec = codec;
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }
}
