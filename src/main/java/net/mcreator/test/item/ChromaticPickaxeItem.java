/*
 * Builds a pickaxe on an anonymous Tier returning 1570, 8.5, 7.8, 3 and 15, repaired with
 * CHROMA_INGOT.
 */
package net.mcreator.test.item;

import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Same inline tier as ChromaticAxeItem; int damage 1 and attack speed -2.8 go to PickaxeItem alongside it.
 */
public class ChromaticPickaxeItem extends PickaxeItem {

	public ChromaticPickaxeItem() {
		// The shovel and hoe declare identical copies of this tier, so any change to these numbers
		// must be repeated there.
		super(new Tier() {
			@Override public int m_6609_() { return 1570; }
			@Override public float m_6624_() { return 8.5F; }
			@Override public float m_6631_() { return 7.8F; }
			@Override public int m_6604_() { return 3; }
			@Override public int m_6601_() { return 15; }
			// CHROMA_INGOT is fetched only when m_6282_ is called, not when the pickaxe is
			// constructed.
			@Override public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack[] { new ItemStack(LifeBeyondModItems.CHROMA_INGOT.get()) });
			}
		}, 1, -2.8f, new Item.Properties());
	}
}
