// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHurtingProjectile extends Projectile {
	public double f_36813_;
	public double f_36814_;
	public double f_36815_;

	protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
		super(type, level);
	}

	public AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, double x, double y, double z, double dx, double dy, double dz, Level level) {
		this(type, level);
		m_7678_(x, y, z, m_146908_(), m_146909_());
		double d = Math.sqrt(dx * dx + dy * dy + dz * dz);
		if (d != 0.0D) {
			f_36813_ = dx / d * 0.1D;
			f_36814_ = dy / d * 0.1D;
			f_36815_ = dz / d * 0.1D;
		}
	}

	public AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity shooter, double dx, double dy, double dz, Level level) {
		this(type, shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), dx, dy, dz, level);
		m_5602_(shooter);
		m_146922_(shooter.m_146908_());
		m_146926_(shooter.m_146909_());
	}

	protected float m_6884_() {
		return 0.95F;
	}

	@Override
	public void m_8119_() {
		Entity owner = m_19749_();
		if (!m_9236_().m_5776_() && owner != null && owner.m_213877_()) {
			m_146870_();
			return;
		}
		// Unlike the game, this stub does not set the projectile alight each tick.
		super.m_8119_();
		impact(ProjectileUtil.m_278158_(this, this::m_5603_));
		if (m_213877_())
			return;
		Vec3 v = m_20184_();
		Vec3 next = m_20182_().m_82549_(v);
		updateRotation();
		float inertia = m_20069_() ? 0.8F : m_6884_();
		m_20256_(v.m_82520_(f_36813_, f_36814_, f_36815_).m_82490_(inertia));
		m_6034_(next.f_82479_, next.f_82480_, next.f_82481_);
	}

	/** Hit by an entity: deflected along its look, and it becomes the owner. */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (m_6673_(source))
			return false;
		Entity by = source.m_7639_();
		if (by == null)
			return false;
		Vec3 look = by.m_20154_();
		m_20256_(look);
		f_36813_ = look.f_82479_ * 0.1D;
		f_36814_ = look.f_82480_ * 0.1D;
		f_36815_ = look.f_82481_ * 0.1D;
		m_5602_(by);
		return true;
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		// The game stores these three values as one list under "power", so saves written by this
		// stub differ from the game's.
		tag.m_128347_("power.x", f_36813_);
		tag.m_128347_("power.y", f_36814_);
		tag.m_128347_("power.z", f_36815_);
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		f_36813_ = tag.m_128459_("power.x");
		f_36814_ = tag.m_128459_("power.y");
		f_36815_ = tag.m_128459_("power.z");
	}
}
