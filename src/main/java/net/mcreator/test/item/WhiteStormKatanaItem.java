/*
 * Defines a sword on an inline tier that cannot be damaged, repaired or book-enchanted, and that
 * never lasts as a dropped entity: a player drop is refused and the selected slot is resynced
 * through BoundWeaponHandler.
 */
package net.mcreator.test.item;

import net.mcreator.test.bound.BoundWeaponHandler;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class WhiteStormKatanaItem extends SwordItem {
	public WhiteStormKatanaItem() {
		// An anonymous tier: its repair ingredient is empty, so no material can repair it.
		super(new Tier() {
			public int m_6609_() {
				return 10000;
			}

			public float m_6624_() {
				return 4f;
			}

			public float m_6631_() {
				return 4.5f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 0;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 3, -2.7f, new Item.Properties().m_41486_());
	}

	public int getMaxDamage(ItemStack stack) {
		return 0;
	}

	public boolean isDamageable(ItemStack stack) {
		return false;
	}

	public boolean m_41465_() {
		return false;
	}

	public boolean isRepairable(ItemStack stack) {
		return false;
	}

	public boolean m_8120_(ItemStack stack) {
		return false;
	}

	public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
		return false;
	}

	/**
	 * Returning false tells Forge to cancel the drop, so the handler resyncs the held slot to
	 * match.
	 */
	public boolean onDroppedByPlayer(ItemStack item, Player player) {
		BoundWeaponHandler.resyncSelectedSlot(player);
		return false;
	}

	/**
	 * On the server the entity is discarded at once; returning true skips the vanilla item-entity
	 * update.
	 */
	public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entity) {
		if (!entity.m_9236_().f_46443_)
			entity.m_146870_();
		return true;
	}
}
