/*
 * A rare weapon-category enchantment that limits enchanting-table use to items in the swords, axes
 * or pickaxes tags; m_6591_ always returns true.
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

public class DuallistesEnchantment extends Enchantment {
	public DuallistesEnchantment(EquipmentSlot... equipmentSlots) {
		super(Rarity.RARE, EnchantmentCategory.WEAPON, equipmentSlots);
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack itemstack) {
		// CompoundIngredient matches when any one of the three tag ingredients matches, so an item
		// needs only one tag; the tags and ingredients are rebuilt on every call.
		return CompoundIngredient.of(Ingredient.m_204132_(ItemTags.create(new ResourceLocation("minecraft:swords"))), Ingredient.m_204132_(ItemTags.create(new ResourceLocation("minecraft:axes"))), Ingredient.m_204132_(ItemTags.create(new ResourceLocation("minecraft:pickaxes")))).test(itemstack);
	}

	@Override
	public boolean m_6591_() {
		return true;
	}
}
