// Stand-in for Minecraft's SoundEvent: plain behaviour so the mod's calls run; not the game.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation location;
    private final float range;
    private final boolean fixedRange;

    public SoundEvent(ResourceLocation location, float range, boolean fixedRange) {
        this.location = location;
        this.range = range;
        this.fixedRange = fixedRange;
    }

    public static SoundEvent m_262824_(ResourceLocation location) { // createVariableRangeEvent
        return new SoundEvent(location, 16f, false);
    }

    @Override
    public String toString() {
        return location.toString();
    }
}
