/*
 * A rare armour-category enchantment whose m_6586_ returns 5 and m_6591_ returns true, with its
 * equipment slots chosen by whoever constructs it.
 */
package net.mcreator.test.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class NatureGraceEnchantment extends Enchantment {
	public NatureGraceEnchantment(EquipmentSlot... equipmentSlots) {
		super(Rarity.RARE, EnchantmentCategory.ARMOR, equipmentSlots);
	}

	@Override
	public int m_6586_() {
		return 5;
	}

	@Override
	public boolean m_6591_() {
		return true;
	}
}
