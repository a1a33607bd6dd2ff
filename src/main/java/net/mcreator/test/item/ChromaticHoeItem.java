package net.mcreator.test.item;

import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Same inline tier as ChromaticAxeItem; -8 cancels most of the tier damage, as vanilla hoes cancel
 * theirs, and attack speed 0 goes to HoeItem alongside it.
 */
public class ChromaticHoeItem extends HoeItem {

	public ChromaticHoeItem() {
		super(new Tier() {
			@Override public int m_6609_() { return 1570; }
			@Override public float m_6624_() { return 8.5F; }
			@Override public float m_6631_() { return 7.8F; }
			@Override public int m_6604_() { return 3; }
			@Override public int m_6601_() { return 15; }
			@Override public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack[] { new ItemStack(LifeBeyondModItems.CHROMA_INGOT.get()) });
			}
		}, -8, 0f, new Item.Properties());
	}
}
