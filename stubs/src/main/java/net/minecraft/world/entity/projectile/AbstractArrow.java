// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
	public enum Pickup {
		DISALLOWED, ALLOWED, CREATIVE_ONLY
	}

	public AbstractArrow.Pickup f_36705_ = Pickup.DISALLOWED;
	public boolean f_36703_;
	protected int f_36704_;
	public int f_36706_;
	private BlockState lastState;
	private int life;
	private double baseDamage = 2.0D;
	private int knockback;
	private boolean critArrow;
	private boolean noPhysics;

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
		super(type, level);
	}

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
		this(type, level);
		m_6034_(x, y, z);
	}

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
		this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_(), level);
		m_5602_(shooter);
		if (shooter instanceof Player)
			f_36705_ = Pickup.ALLOWED;
	}

	public void m_36781_(double damage) {
		baseDamage = damage;
	}

	public double m_36789_() {
		return baseDamage;
	}

	public void m_36735_(int knockback) {
		this.knockback = knockback;
	}

	public void m_36762_(boolean crit) {
		critArrow = crit;
	}

	public void m_36790_(boolean noPhysics) {
		this.noPhysics = noPhysics;
	}

	protected abstract ItemStack m_7941_();

	protected void m_7761_(LivingEntity target) {
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		Level level = m_9236_();
		BlockPos pos = m_20183_();
		BlockState state = level.m_8055_(pos);
		if (!noPhysics && !state.m_60795_() && !state.m_60812_(level, pos).m_83281_())
			f_36703_ = true;
		if (f_36706_ > 0)
			f_36706_--;
		if (f_36703_ && !noPhysics) {
			if (lastState != state && shouldFall()) {
				f_36703_ = false;
				Vec3 v = m_20184_();
				m_20256_(v.m_82542_(f_19796_.m_188501_() * 0.2F, f_19796_.m_188501_() * 0.2F, f_19796_.m_188501_() * 0.2F));
				life = 0;
			} else if (!level.m_5776_() && ++life >= 1200) {
				m_146870_();
			}
			f_36704_++;
			return;
		}
		f_36704_ = 0;
		HitResult hit = noPhysics ? null : ProjectileUtil.m_278158_(this, this::m_5603_);
		if (hit != null && hit.m_6662_() != HitResult.Type.MISS && !m_213877_()) {
			impact(hit);
			f_19812_ = true;
		}
		if (m_213877_())
			return;
		Vec3 v = m_20184_();
		Vec3 next = m_20182_().m_82549_(v);
		updateRotation();
		float drag = m_20069_() ? 0.6F : 0.99F;
		v = v.m_82490_(drag);
		if (!m_20068_() && !noPhysics)
			v = v.m_82520_(0.0D, -0.05D, 0.0D);
		m_20256_(v);
		m_6034_(next.f_82479_, next.f_82480_, next.f_82481_);
	}

	private boolean shouldFall() {
		Level level = m_9236_();
		Vec3 p = m_20182_();
		for (double dx : new double[] { -0.06D, 0.06D })
			for (double dy : new double[] { -0.06D, 0.06D })
				for (double dz : new double[] { -0.06D, 0.06D }) {
					BlockPos bp = BlockPos.m_274561_(p.f_82479_ + dx, p.f_82480_ + dy, p.f_82481_ + dz);
					if (!level.m_8055_(bp).m_60812_(level, bp).m_83281_())
						return false;
				}
		return true;
	}

	@Override
	protected void m_5790_(EntityHitResult result) {
		super.m_5790_(result);
		Entity target = result.m_82443_();
		int dmg = (int) Math.ceil(Math.max(0.0D, Math.min(m_20184_().m_82553_() * baseDamage, Integer.MAX_VALUE)));
		if (critArrow)
			dmg = (int) Math.min((long) f_19796_.m_188503_(dmg / 2 + 2) + dmg, Integer.MAX_VALUE);
		Entity owner = m_19749_();
		DamageSource source = m_269291_().m_269418_(this, owner == null ? this : owner);
		boolean enderman = target.m_6095_() == EntityType.f_20566_;
		int fire = target.m_20094_();
		if (m_6060_() && !enderman)
			target.m_20254_(5);
		if (target.m_6469_(source, dmg)) {
			if (enderman)
				return;
			if (target instanceof LivingEntity living) {
				if (!m_9236_().m_5776_())
					living.m_21317_(living.m_21234_() + 1);
				if (knockback > 0) {
					double resist = Math.max(0.0D, 1.0D - living.m_21133_(Attributes.f_22278_));
					Vec3 push = m_20184_().m_82542_(1.0D, 0.0D, 1.0D).m_82541_().m_82490_(knockback * 0.6D * resist);
					if (push.m_82556_() > 0.0D) {
						living.m_20256_(living.m_20184_().m_82520_(push.f_82479_, 0.1D, push.f_82481_));
						living.f_19812_ = true;
					}
				}
				// The game also runs the enchantment post-hurt and post-damage effects between the
				// target and a living owner at this point, which this stub skips.
				m_7761_(living);
			}
			m_146870_();
		} else {
			target.m_7311_(fire);
			m_20256_(m_20184_().m_82490_(-0.1D));
			m_146922_(m_146908_() + 180.0F);
			f_19859_ += 180.0F;
			// The game drops the pickup item at this point when pickup is ALLOWED, while here a
			// stalled, bounced arrow just vanishes.
			if (!m_9236_().m_5776_() && m_20184_().m_82556_() < 1.0E-7D)
				m_146870_();
		}
	}

	@Override
	protected void m_8060_(BlockHitResult result) {
		lastState = m_9236_().m_8055_(result.m_82425_());
		super.m_8060_(result);
		Vec3 d = result.m_82450_().m_82492_(m_20185_(), m_20186_(), m_20189_());
		m_20256_(d);
		Vec3 back = d.m_82541_().m_82490_(0.05D);
		m_6034_(m_20185_() - back.f_82479_, m_20186_() - back.f_82480_, m_20189_() - back.f_82481_);
		f_36703_ = true;
		f_36706_ = 7;
		critArrow = false;
	}

	/** A player touching the arrow picks it up once it lies in the ground. */
	public void m_6123_(Player player) {
		if (m_9236_().m_5776_() || !(f_36703_ || noPhysics) || f_36706_ > 0)
			return;
		boolean taken = switch (f_36705_) {
			case ALLOWED -> player.m_150109_().m_36054_(m_7941_());
			case CREATIVE_ONLY -> player.m_150110_().f_35937_;
			default -> false;
		};
		if (taken)
			m_146870_();
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		// The game also saves the in-ground life counter, the shake time and the stuck block
		// state, so an arrow reloaded here restarts its 1200-tick despawn count.
		tag.m_128379_("inGround", f_36703_);
		tag.m_128344_("pickup", (byte) f_36705_.ordinal());
		tag.m_128347_("damage", baseDamage);
		tag.m_128379_("crit", critArrow);
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		f_36703_ = tag.m_128471_("inGround");
		f_36705_ = Pickup.values()[Math.floorMod(tag.m_128445_("pickup"), 3)];
		if (tag.m_128441_("damage"))
			baseDamage = tag.m_128459_("damage");
		critArrow = tag.m_128471_("crit");
	}
}
