/*
 * Defines a sword on an anonymous Tier returning 2031, 4, 4, 0 and 15, repaired with
 * VOID_FRAGMENT. The values 3 and -2.2 go to SwordItem beside the tier.
 */
package net.mcreator.test.item;

import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Sword on an inline tier; its on-hit warps live in WeaponCombatHandler.
 */
public class InversalKatanaItem extends SwordItem {

	public InversalKatanaItem() {
		super(new Tier() {
			@Override public int m_6609_() { return 2031; }
			@Override public float m_6624_() { return 4F; }
			@Override public float m_6631_() { return 4F; }
			@Override public int m_6604_() { return 0; }
			@Override public int m_6601_() { return 15; }
			// VOID_FRAGMENT is fetched only when m_6282_ is called, not when the katana is
			// constructed.
			@Override public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack[] { new ItemStack(LifeBeyondModItems.VOID_FRAGMENT.get()) });
			}
		}, 3, -2.2f, new Item.Properties().m_41497_(Rarity.RARE));
	}
}
