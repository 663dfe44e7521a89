// Stand-in for Minecraft's SoundEvents: plain behaviour so the mod's calls run; not the game.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

// Vanilla sounds the mod names; each is keyed by its field name, since only the log shows them.
public class SoundEvents {
    public static final SoundEvent f_11668_ = of("f_11668_");
    public static final SoundEvent f_11669_ = of("f_11669_");
    public static final SoundEvent f_11679_ = of("f_11679_");
    public static final SoundEvent f_11704_ = of("f_11704_");
    public static final SoundEvent f_11705_ = of("f_11705_");
    public static final SoundEvent f_11783_ = of("f_11783_");
    public static final SoundEvent f_11859_ = of("f_11859_");
    public static final SoundEvent f_11862_ = of("f_11862_");
    public static final SoundEvent f_11865_ = of("f_11865_");
    public static final SoundEvent f_11868_ = of("f_11868_");
    public static final SoundEvent f_11897_ = of("f_11897_");
    public static final SoundEvent f_11898_ = of("f_11898_");
    public static final SoundEvent f_11913_ = of("f_11913_");
    public static final SoundEvent f_12018_ = of("f_12018_");
    public static final SoundEvent f_12032_ = of("f_12032_");
    public static final SoundEvent f_12059_ = of("f_12059_");
    public static final SoundEvent f_12098_ = of("f_12098_");
    public static final SoundEvent f_12229_ = of("f_12229_");
    public static final SoundEvent f_12313_ = of("f_12313_");
    public static final SoundEvent f_12317_ = of("f_12317_");
    public static final SoundEvent f_12346_ = of("f_12346_");
    public static final SoundEvent f_12347_ = of("f_12347_");
    public static final SoundEvent f_12381_ = of("f_12381_");
    public static final SoundEvent f_12382_ = of("f_12382_");
    public static final SoundEvent f_12383_ = of("f_12383_");
    public static final SoundEvent f_12423_ = of("f_12423_");
    public static final SoundEvent f_12424_ = of("f_12424_");
    public static final SoundEvent f_12513_ = of("f_12513_");
    public static final SoundEvent f_12520_ = of("f_12520_");
    public static final SoundEvent f_12554_ = of("f_12554_");
    public static final SoundEvent f_12557_ = of("f_12557_");
    public static final SoundEvent f_12558_ = of("f_12558_");
    public static final SoundEvent f_12601_ = of("f_12601_");
    public static final SoundEvent f_215769_ = of("f_215769_");
    public static final SoundEvent f_215772_ = of("f_215772_");
    public static final SoundEvent f_215779_ = of("f_215779_");
    public static final SoundEvent f_215781_ = of("f_215781_");

    /**
     * The ids come from field names rather than the game's sound ids, so a lookup or comparison by
     * a real sound id never matches these events.
     */
    private static SoundEvent of(String name) {
        return SoundEvent.m_262824_(ResourceLocation.withDefaultNamespace(name));
    }
}
