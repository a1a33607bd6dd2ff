// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractSkeleton extends Monster implements RangedAttackMob {
	protected AbstractSkeleton(EntityType<? extends AbstractSkeleton> type, Level level) {
		super(type, level);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25D);
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21641_;
	}

	/** Shoots an arrow at the target as a skeleton does: aimed 0.2 per block higher, speed 1.6. */
	@Override
	public void m_6504_(LivingEntity target, float velocity) {
		AbstractArrow arrow = getArrow(m_21205_(), velocity);
		if (m_21205_().m_41720_() instanceof BowItem bow)
			arrow = bow.customArrow(arrow);
		// No shooting sound is played here, unlike the game.
		aimAndAdd(this, target, arrow, 1.6F);
	}

	protected AbstractArrow getArrow(ItemStack weapon, float velocity) {
		// The weapon is ignored here; the game makes the arrow from the held projectile, so it can
		// be tipped or spectral, and applies the bow's power, punch and flame enchantments.
		return mobArrow(this, velocity);
	}

	/** A mob's arrow: base damage 2·velocity + difficulty·0.11 (± 0.57). */
	public static AbstractArrow mobArrow(LivingEntity shooter, float velocity) {
		Arrow arrow = new Arrow(shooter.m_9236_(), shooter);
		double spread = shooter.m_217043_().m_188500_() - shooter.m_217043_().m_188500_();
		arrow.m_36781_(velocity * 2.0F + 0.57425D * spread + shooter.m_9236_().m_46791_().ordinal() * 0.11D);
		return arrow;
	}

	public static void shootArrowAt(LivingEntity shooter, LivingEntity target, float speed) {
		aimAndAdd(shooter, target, mobArrow(shooter, 1.0F), speed);
	}

	private static void aimAndAdd(LivingEntity shooter, LivingEntity target, AbstractArrow arrow, float speed) {
		double dx = target.m_20185_() - shooter.m_20185_();
		double dy = target.m_20227_(1.0D / 3.0D) - arrow.m_20186_();
		double dz = target.m_20189_() - shooter.m_20189_();
		arrow.m_6686_(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.2D, dz, speed, 14 - shooter.m_9236_().m_46791_().ordinal() * 4);
		shooter.m_9236_().m_7967_(arrow);
	}
}
