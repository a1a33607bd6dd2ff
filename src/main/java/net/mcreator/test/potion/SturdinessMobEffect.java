/*
 * Beneficial mob effect with colour value -39169. Its m_6386_ override first runs the superclass's
 * version with the same arguments and only then passes the entity to
 * SturdinessEffectExpiresProcedure.execute, so the procedure sees the entity after the superclass
 * step. m_6584_ returns true for every duration and amplifier.
 */
package net.mcreator.test.potion;

import net.mcreator.test.procedures.SturdinessEffectExpiresProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class SturdinessMobEffect extends MobEffect {
	public SturdinessMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -39169);
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		super.m_6386_(entity, attributeMap, amplifier);
		SturdinessEffectExpiresProcedure.execute(entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
