/*
 * Builds a shovel on an anonymous Tier returning 1570, 8.5, 7.8, 3 and 15, repaired with
 * CHROMA_INGOT.
 */
package net.mcreator.test.item;

import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Same inline tier as ChromaticAxeItem; float damage 1.5 and attack speed -3 go to ShovelItem alongside it.
 */
public class ChromaticShovelItem extends ShovelItem {

	public ChromaticShovelItem() {
		// The pickaxe and hoe declare identical copies of this tier, so any change to these
		// numbers must be repeated there.
		super(new Tier() {
			@Override public int m_6609_() { return 1570; }
			@Override public float m_6624_() { return 8.5F; }
			@Override public float m_6631_() { return 7.8F; }
			@Override public int m_6604_() { return 3; }
			@Override public int m_6601_() { return 15; }
			// CHROMA_INGOT is fetched only when m_6282_ is called, not when the shovel is
			// constructed.
			@Override public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack[] { new ItemStack(LifeBeyondModItems.CHROMA_INGOT.get()) });
			}
		}, 1.5f, -3f, new Item.Properties());
	}
}
