// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
	protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
		super(type, level);
	}

	protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z, Level level) {
		this(type, level);
		m_6034_(x, y, z);
	}

	protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
		this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_(), level);
		m_5602_(shooter);
	}

	protected float m_7139_() {
		return 0.03F;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		impact(ProjectileUtil.m_278158_(this, this::m_5603_));
		if (m_213877_())
			return;
		// Unlike the game, no inside-block checks or water bubble particles happen before moving.
		Vec3 v = m_20184_();
		Vec3 next = m_20182_().m_82549_(v);
		updateRotation();
		v = v.m_82490_(m_20069_() ? 0.8F : 0.99F);
		if (!m_20068_())
			v = v.m_82520_(0.0D, -m_7139_(), 0.0D);
		m_20256_(v);
		m_6034_(next.f_82479_, next.f_82480_, next.f_82481_);
	}
}
