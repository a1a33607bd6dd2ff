// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.item;

import java.util.function.Predicate;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

public abstract class ProjectileWeaponItem extends Item {
	/** The arrows tag; its vanilla members are exactly the ArrowItems, which also count when no tag file is on the classpath. */
	public static final Predicate<ItemStack> f_43005_ = stack -> stack.m_204117_(ItemTags.f_13161_) || stack.m_41720_() instanceof ArrowItem;

	public ProjectileWeaponItem(Properties properties) {
		super(properties);
	}

	public Predicate<ItemStack> m_6442_() {
		return m_6437_();
	}

	public abstract Predicate<ItemStack> m_6437_();

	public static ItemStack m_43010_(LivingEntity entity, Predicate<ItemStack> isAmmo) {
		if (isAmmo.test(entity.m_21120_(InteractionHand.OFF_HAND)))
			return entity.m_21120_(InteractionHand.OFF_HAND);
		return isAmmo.test(entity.m_21120_(InteractionHand.MAIN_HAND)) ? entity.m_21120_(InteractionHand.MAIN_HAND) : ItemStack.f_41583_;
	}

	@Override
	public int m_6473_() {
		return 1;
	}

	public abstract int m_6615_();
}
