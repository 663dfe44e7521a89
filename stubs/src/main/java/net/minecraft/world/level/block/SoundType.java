// Stand-in for Minecraft's SoundType: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType f_56742_ = of("stone"); // STONE
    public static final SoundType f_56736_ = of("wood"); // WOOD
    public static final SoundType f_56725_ = of("f_56725_");

    public final float f_56731_; // volume
    public final float f_56732_; // pitch
    /**
     * The five events are private with no getters in this stub, unlike the game's SoundType, which
     * exposes each one.
     */
    private final SoundEvent breakSound, stepSound, placeSound, hitSound, fallSound;

    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
        this.f_56731_ = volume;
        this.f_56732_ = pitch;
        this.breakSound = breakSound;
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }

    private static SoundType of(String name) {
        return new SoundType(1f, 1f, ev(name, "break"), ev(name, "step"), ev(name, "place"), ev(name, "hit"), ev(name, "fall"));
    }

    private static SoundEvent ev(String name, String what) {
        return SoundEvent.m_262824_(ResourceLocation.withDefaultNamespace("block." + name + "." + what));
    }

}
