package com.sytero.mod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Holds no logic: PurgatoriteCombatEvents reads the amplifier and duration to compute its bonus.
 */
public class BurstingFuryEffect extends MobEffect {
	public BurstingFuryEffect() {
		super(MobEffectCategory.BENEFICIAL, 0xFF6A1F);
	}
}
