// Stand-in for Minecraft's MobEffectCategory: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL, HARMFUL, NEUTRAL
}
