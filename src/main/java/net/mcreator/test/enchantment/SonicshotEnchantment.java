/*
 * A very rare enchantment restricted to bows and crossbows through a custom category, with m_6591_
 * always returning true.
 */
package net.mcreator.test.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class SonicshotEnchantment extends Enchantment {
	public SonicshotEnchantment(EquipmentSlot... equipmentSlots) {
		// The predicate uses instanceof, so subclasses of BowItem and CrossbowItem also qualify;
		// the category is named life_beyond_bow_crossbow.
		super(Rarity.VERY_RARE, EnchantmentCategory.create("life_beyond_bow_crossbow", item -> item instanceof BowItem || item instanceof CrossbowItem), equipmentSlots);
	}

	@Override
	public boolean m_6591_() {
		return true;
	}
}
