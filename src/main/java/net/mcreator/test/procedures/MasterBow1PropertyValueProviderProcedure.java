/*
 * Yields a living entity's m_21252_ value when the given stack's item matches the item of its
 * m_21211_ stack, and 0 otherwise; a null entity gives 0, and a non-living one is compared against
 * ItemStack.f_41583_.
 */
package net.mcreator.test.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class MasterBow1PropertyValueProviderProcedure {
	public static double execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return 0;
		if (itemstack.m_41720_() == (entity instanceof LivingEntity _entUseItem1 ? _entUseItem1.m_21211_() : ItemStack.f_41583_).m_41720_())
			return entity instanceof LivingEntity _entUseTicks3 ? _entUseTicks3.m_21252_() : 0;
		return 0;
	}
}
