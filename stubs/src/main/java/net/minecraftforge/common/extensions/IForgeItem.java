// Stand-in for Minecraft Forge 47.x, which is not available here: plain behaviour for the mod to run on.
package net.minecraftforge.common.extensions;

import java.util.function.Consumer;

import com.google.common.collect.Multimap;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

/** Forge's item hooks, each with Forge's default. */
public interface IForgeItem {
	private Item self() {
		return (Item) this;
	}

	default Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
		return self().m_7167_(slot);
	}

	default boolean onEntityItemUpdate(ItemStack stack, ItemEntity entity) {
		return false;
	}

	default int getMaxDamage(ItemStack stack) {
		return self().m_41462_();
	}

	default boolean isDamageable(ItemStack stack) {
		return self().m_41465_();
	}

	default int getMaxStackSize(ItemStack stack) {
		return self().m_41459_();
	}

	default int getEnchantmentValue(ItemStack stack) {
		return self().m_6473_();
	}

	default boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
		return enchantment.f_44672_.m_7454_(stack.m_41720_());
	}

	default int getEnchantmentLevel(ItemStack stack, Enchantment enchantment) {
		return EnchantmentHelper.getTagEnchantmentLevel(enchantment, stack);
	}

	default <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
		return amount;
	}

	default String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
		return null;
	}
}
