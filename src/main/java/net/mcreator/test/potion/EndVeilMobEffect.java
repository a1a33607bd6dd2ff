/*
 * Harmful effect that runs EndVeilOnEffectActiveTickProcedure on each active tick and, once it is
 * removed, runs EndveilexpiredProcedure at the entity's level and position.
 */
package net.mcreator.test.potion;

import net.mcreator.test.procedures.EndVeilOnEffectActiveTickProcedure;
import net.mcreator.test.procedures.EndveilexpiredProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

/**
 * Harmful effect. Each tick keeps its penalties in step with its level; its removal takes them off.
 */
public class EndVeilMobEffect extends MobEffect {
	public EndVeilMobEffect() {
		super(MobEffectCategory.HARMFUL, -13434829);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		EndVeilOnEffectActiveTickProcedure.execute(entity);
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		// The base removal runs first, so the procedure sees the entity after the base class has
		// finished with it.
		super.m_6386_(entity, attributeMap, amplifier);
		EndveilexpiredProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// Returning true for every duration and amplifier makes the tick method run on every tick,
		// not on an interval.
		return true;
	}
}
