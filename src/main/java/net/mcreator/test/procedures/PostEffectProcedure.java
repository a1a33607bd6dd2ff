/*
 * Strikes living entities around a point, skipping sourceentity. It spawns 1000 particles at the
 * point, then gathers entities through EcaAPI.getEntities using a zero-size box passed through
 * m_82400_(3.5), sorted nearest first. Each target takes 15 damage at once and 25 more after 20
 * ticks, then m_146917_ is called with 1500. Each target is also passed to EcaAPI.lockLocation.
 * After 35 ticks it is unlocked and given f_19597_ with amplifier 14 for 100 ticks, ambient and
 * with particles hidden.
 */
package net.mcreator.test.procedures;

import java.util.Comparator;
import java.util.List;

import net.eca.api.EcaAPI;
import net.mcreator.test.LifeBeyondMod;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class PostEffectProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity sourceentity) {
		if (sourceentity == null)
			return;
		double at_X = 0;
		double at_Y = 0;
		double at_Z = 0;
		if (world instanceof ServerLevel _serverLevel) {
			_serverLevel.m_8767_(ParticleTypes.f_175821_, (x), (y), (z), 1000, 0.0, 0.0, 0.0, 0.35);
		}
		if (world instanceof Level _level) {
			Vec3 _center = new Vec3(x, y, z);
			List<Entity> _entfound = EcaAPI.getEntities(_level, new AABB(_center, _center).m_82400_(3.5)).stream()
					.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
			for (Entity target : _entfound) {
				if (target instanceof LivingEntity && target != sourceentity) {
					if (target != null)
						EcaAPI.lockLocation(target);
					// The unlock at 35 ticks comes after the second hit at 20 ticks, so both hits
					// land while the target is locked.
					LifeBeyondMod.queueServerWork(35, () -> {
						if (target != null)
							EcaAPI.unlockLocation(target);
						if (target instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 14, true, false));
					});
					target
							.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268444_)), (float) 15);
					LifeBeyondMod.queueServerWork(20, () -> {
						target.m_6469_(
								new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268444_)),
								(float) 25);
					});
					target.m_146917_(1500);
				}
			}
		}
	}
}
