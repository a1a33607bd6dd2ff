/*
 * Defines a sword on an anonymous Tier returning 300, 6, 3, 0 and 18, repaired with
 * Items.f_151049_. The values 3 and -1.8 are passed to SwordItem beside the tier.
 */
package net.mcreator.test.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Fast, hard-hitting and short-lived: few uses on a quick swing.
 */
public class AmethystDaggerItem extends SwordItem {

	public AmethystDaggerItem() {
		// The tier is a fresh anonymous class created per construction and shared with no other
		// item.
		super(new Tier() {
			@Override public int m_6609_() { return 300; }
			@Override public float m_6624_() { return 6F; }
			@Override public float m_6631_() { return 3F; }
			@Override public int m_6604_() { return 0; }
			@Override public int m_6601_() { return 18; }
			@Override public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack[] { new ItemStack(Items.f_151049_) });
			}
		}, 3, -1.8f, new Item.Properties());
	}
}
