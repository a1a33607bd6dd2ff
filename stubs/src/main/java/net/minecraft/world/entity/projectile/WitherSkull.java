// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class WitherSkull extends AbstractHurtingProjectile {
	/**
	 * Unlike the game, which keeps this in synced entity data, it is a plain field.
	 */
	private boolean dangerous;

	public WitherSkull(EntityType<? extends WitherSkull> type, Level level) {
		super(type, level);
	}

	public WitherSkull(Level level, LivingEntity shooter, double dx, double dy, double dz) {
		super(EntityType.f_20498_, shooter, dx, dy, dz, level);
	}

	public void m_37629_(boolean dangerous) {
		this.dangerous = dangerous;
	}

	@Override
	protected float m_6884_() {
		return dangerous ? 0.73F : super.m_6884_();
	}

	@Override
	protected void m_5790_(EntityHitResult result) {
		super.m_5790_(result);
		Level level = m_9236_();
		if (level.m_5776_())
			return;
		Entity target = result.m_82443_();
		Entity owner = m_19749_();
		boolean hurt;
		if (owner instanceof LivingEntity living) {
			hurt = target.m_6469_(damage(level, "wither_skull", this, living), 8.0F);
			// Unlike the game, a hit leaving the target alive applies no owner enchantment damage
			// effects.
			if (hurt && !target.m_6084_())
				living.m_5634_(5.0F);
		} else {
			hurt = target.m_6469_(m_269291_().m_269425_(), 5.0F);
		}
		if (hurt && target instanceof LivingEntity living) {
			Difficulty difficulty = level.m_46791_();
			int seconds = difficulty == Difficulty.NORMAL ? 10 : difficulty == Difficulty.HARD ? 40 : 0;
			if (seconds > 0)
				living.m_147207_(new MobEffectInstance(MobEffects.f_19615_, 20 * seconds, 1), this);
		}
	}

	@Override
	protected void m_6532_(HitResult result) {
		super.m_6532_(result);
		if (!m_9236_().m_5776_()) {
			m_9236_().m_255391_(this, m_20185_(), m_20186_(), m_20189_(), 1.0F, false, Level.ExplosionInteraction.MOB);
			m_146870_();
		}
	}
}
