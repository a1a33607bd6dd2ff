/*
 * A very rare weapon-category enchantment whose only added rule is an m_6591_ override that always
 * returns true.
 */
package net.mcreator.test.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class DownfallEnchantment extends Enchantment {
	public DownfallEnchantment(EquipmentSlot... equipmentSlots) {
		super(Rarity.VERY_RARE, EnchantmentCategory.WEAPON, equipmentSlots);
	}

	@Override
	public boolean m_6591_() {
		return true;
	}
}
