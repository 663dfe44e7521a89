/*
 * Defines a harmful mob effect that damages an entity only when its position has changed between
 * checks. The per-check method returns early when the level's f_46443_ flag is set. Otherwise
 * hasMoved compares the entity's coordinates with those saved in its persistent data. Checks run
 * when the remaining duration is a multiple of 20, and the removal hook clears the saved
 * coordinates.
 */
package com.sytero.mod.effect;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class BrokenBoneEffect extends MobEffect {
	private static final int DAMAGE_INTERVAL = 20;
	private static final float DAMAGE_PER_LEVEL = 0.5F;
	private static final double MOVEMENT_THRESHOLD = 1.0E-6D;
	private static final String LAST_X = "AnkaBrokenBoneX";
	private static final String LAST_Y = "AnkaBrokenBoneY";
	private static final String LAST_Z = "AnkaBrokenBoneZ";

	public BrokenBoneEffect() {
		super(MobEffectCategory.HARMFUL, 0xA6A385);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		if (entity.m_9236_().f_46443_) {
			return;
		}

		if (hasMoved(entity)) {
			// Damage grows linearly with the amplifier: amplifier 0 gives 0.5, and amplifier 2
			// gives 0.5 * 3 = 1.5.
			entity.m_6469_(entity.m_269291_().m_269425_(), DAMAGE_PER_LEVEL * (amplifier + 1));
		}
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// A remaining duration of 60 or 40 passes and 59 does not, so movement is sampled once
		// every 20 units of duration.
		return duration % DAMAGE_INTERVAL == 0;
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier) {
		super.m_6386_(entity, attributes, amplifier);
		CompoundTag data = entity.getPersistentData();
		data.m_128473_(LAST_X);
		data.m_128473_(LAST_Y);
		data.m_128473_(LAST_Z);
	}

	// Compares the current position with the one stored on the previous check
	private static boolean hasMoved(LivingEntity entity) {
		CompoundTag data = entity.getPersistentData();
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();

		// The first check only stores the position and deals no damage. The keys are removed
		// when the effect ends, so a later application starts by storing a fresh position.
		if (!data.m_128441_(LAST_X)) {
			remember(data, x, y, z);
			return false;
		}

		double dx = x - data.m_128459_(LAST_X);
		double dy = y - data.m_128459_(LAST_Y);
		double dz = z - data.m_128459_(LAST_Z);
		remember(data, x, y, z);
		// The squared distance is compared, so the threshold 1.0E-6 means a move of more than
		// 0.001 blocks; a shift of 0.002 on one axis gives 4.0E-6 and counts as movement.
		return dx * dx + dy * dy + dz * dz > MOVEMENT_THRESHOLD;
	}

	private static void remember(CompoundTag data, double x, double y, double z) {
		data.m_128347_(LAST_X, x);
		data.m_128347_(LAST_Y, y);
		data.m_128347_(LAST_Z, z);
	}
}
