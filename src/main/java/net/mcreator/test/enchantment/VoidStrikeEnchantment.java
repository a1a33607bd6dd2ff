/*
 * A very rare weapon-category enchantment whose m_6586_ returns 3, m_6591_ returns true, and
 * m_5975_ refuses itself, three vanilla enchantments and the mod's DUALLISTES and DOWNFALL.
 */
package net.mcreator.test.enchantment;

import java.util.List;

import net.mcreator.test.init.LifeBeyondModEnchantments;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;

public class VoidStrikeEnchantment extends Enchantment {
	public VoidStrikeEnchantment(EquipmentSlot... equipmentSlots) {
		super(Rarity.VERY_RARE, EnchantmentCategory.WEAPON, equipmentSlots);
	}

	@Override
	public int m_6586_() {
		return 3;
	}

	@Override
	protected boolean m_5975_(Enchantment ench) {
		// The two mod entries are read through get() on each call rather than stored, so this
		// check relies on LifeBeyondModEnchantments being populated before it runs.
		return this != ench && !List.of(Enchantments.f_44977_, Enchantments.f_44978_, Enchantments.f_44979_, LifeBeyondModEnchantments.DUALLISTES.get(), LifeBeyondModEnchantments.DOWNFALL.get()).contains(ench);
	}

	@Override
	public boolean m_6591_() {
		return true;
	}
}
