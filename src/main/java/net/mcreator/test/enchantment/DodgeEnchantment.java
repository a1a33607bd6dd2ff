/*
 * A rare armour-category enchantment whose m_6586_ returns 3 and whose m_5975_ returns false for
 * itself and four vanilla Enchantments entries.
 */
package net.mcreator.test.enchantment;

import java.util.List;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;

public class DodgeEnchantment extends Enchantment {
	public DodgeEnchantment(EquipmentSlot... equipmentSlots) {
		super(Rarity.RARE, EnchantmentCategory.ARMOR, equipmentSlots);
	}

	@Override
	public int m_6586_() {
		return 3;
	}

	@Override
	protected boolean m_5975_(Enchantment ench) {
		// The identity test rejects this same instance even though it is not in the list; any
		// other enchantment returns true.
		return this != ench && !List.of(Enchantments.f_44965_, Enchantments.f_44966_, Enchantments.f_44968_, Enchantments.f_44969_).contains(ench);
	}
}
