/*
 * Declares a harmful mob effect with colour value -65536, whose m_6584_ returns true for every
 * duration and amplifier.
 */
package net.mcreator.test.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class NearAngerMobEffect extends MobEffect {
	public NearAngerMobEffect() {
		super(MobEffectCategory.HARMFUL, -65536);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
