/*
 * Declares a beneficial mob effect with colour value -1, whose m_6584_ returns true for every
 * duration and amplifier.
 */
package net.mcreator.test.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class EclipseFenrirMobEffect extends MobEffect {
	public EclipseFenrirMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -1);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
