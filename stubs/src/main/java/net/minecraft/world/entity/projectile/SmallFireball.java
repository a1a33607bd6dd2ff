// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class SmallFireball extends Fireball {
	public SmallFireball(EntityType<? extends SmallFireball> type, Level level) {
		super(type, level);
	}

	public SmallFireball(Level level, LivingEntity shooter, double dx, double dy, double dz) {
		super(EntityType.f_20527_, shooter, dx, dy, dz, level);
	}

	@Override
	protected void m_5790_(EntityHitResult result) {
		super.m_5790_(result);
		if (!m_9236_().m_5776_()) {
			Entity target = result.m_82443_();
			Entity owner = m_19749_();
			int fire = target.m_20094_();
			target.m_20254_(5);
			// A landed hit skips owner enchantment damage effects, unlike the game.
			if (!target.m_6469_(damage(m_9236_(), "fireball", this, owner == null ? this : owner), 5.0F))
				target.m_7311_(fire);
		}
	}

	/**
	 * Unlike the game, a block hit never places fire.
	 */
	@Override
	protected void m_6532_(HitResult result) {
		super.m_6532_(result);
		if (!m_9236_().m_5776_())
			m_146870_();
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		return false;
	}
}
