package com.sytero.mod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Holds no logic: PurgatoriteCombatEvents reads the amplifier and duration to compute its bonus.
 */
public class HiddenGrudgeEffect extends MobEffect {
	public HiddenGrudgeEffect() {
		super(MobEffectCategory.BENEFICIAL, 0x6B1A1A);
	}
}
