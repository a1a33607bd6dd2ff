/*
 * Applies the Life Flow melee effect and reports whether it applies: false when the source is null
 * or outside the f_46429_ dimension, or when the target is not living, and true otherwise. Targets
 * passing the m_5825_ or f_19607_ check get freeze ticks and FREEZE_DAMAGE; all others are set
 * burning for SOUL_BURN_SECONDS.
 */
package net.mcreator.test.procedures;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class LifeFlowMeleeHelper {
	private static final int SOUL_BURN_SECONDS = 5;
	private static final float FREEZE_DAMAGE = 4f;
	private static final int FREEZE_TICKS = 140;

	public static boolean tryLifeFlow(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (sourceentity == null || sourceentity.m_9236_().m_46472_() != Level.f_46429_)
			return false;
		if (!(entity instanceof LivingEntity target))
			return false;
		// Outside a ServerLevel it still returns true, so the caller treats the hit as handled
		// even though no effect is applied.
		if (!(world instanceof ServerLevel serverLevel))
			return true;

		boolean fireResistant = target.m_5825_() || target.m_21023_(MobEffects.f_19607_);
		if (fireResistant) {
			// max keeps a longer existing value: 200 stays 200, while 50 rises to 140.
			target.m_146917_(Math.max(target.m_146888_(), FREEZE_TICKS));
			target.m_6469_(new DamageSource(serverLevel.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268444_)), FREEZE_DAMAGE);
			serverLevel.m_8767_(ParticleTypes.f_175821_, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_(), 20, 0.35, 0.45, 0.35, 0.02);
		} else {
			target.m_20254_(SOUL_BURN_SECONDS);
			serverLevel.m_8767_(ParticleTypes.f_123745_, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_(), 20, 0.35, 0.45, 0.35, 0.02);
		}
		return true;
	}
}
