/*
 * An uncommon weapon-category enchantment that limits enchanting-table use to the swords, pickaxes
 * and axes tags; m_6591_ always returns true.
 */
package net.mcreator.test.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.common.crafting.CompoundIngredient;

public class MarkingEnchantment extends Enchantment {
	public MarkingEnchantment(EquipmentSlot... equipmentSlots) {
		super(Rarity.UNCOMMON, EnchantmentCategory.WEAPON, equipmentSlots);
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack itemstack) {
		// Any single tag match is enough, so the order of the three ingredients does not change
		// the result; an item in none of them returns false.
		return CompoundIngredient.of(Ingredient.m_204132_(ItemTags.create(new ResourceLocation("minecraft:swords"))), Ingredient.m_204132_(ItemTags.create(new ResourceLocation("minecraft:pickaxes"))), Ingredient.m_204132_(ItemTags.create(new ResourceLocation("minecraft:axes")))).test(itemstack);
	}

	@Override
	public boolean m_6591_() {
		return true;
	}
}
