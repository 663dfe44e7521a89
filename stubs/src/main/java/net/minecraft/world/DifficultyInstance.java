// Stand-in for Minecraft's DifficultyInstance: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty base;
    private final float effective;

    public DifficultyInstance(Difficulty base, long dayTime, long inhabitedTime, float moonBrightness) {
        this.base = base;
        // Plain local difficulty: grows with the day count up to one extra level, none in peaceful.
        float days = Math.min(1f, Math.max(0f, (dayTime - 72000f) / 1440000f));
        this.effective = base == Difficulty.PEACEFUL ? 0f : base.m_19028_() * (0.75f + days * 0.25f + moonBrightness * 0.25f);
    }

}
