/*
 * Builds a sword from an inline Tier that returns 3025, 4, 4.8, 0 and 15. The Tier's Ingredient is
 * one CHROMA_INGOT stack, and the constructor passes 3 and -2.2f to SwordItem.
 */
package net.mcreator.test.item;

import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class GlacierItem extends SwordItem {
	public GlacierItem() {
		super(new Tier() {
			public int m_6609_() {
				return 3025;
			}

			public float m_6624_() {
				return 4f;
			}

			public float m_6631_() {
				return 4.8f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 15;
			}

			// The registry holder is read each time this is called, so CHROMA_INGOT must be
			// registered before this runs.
			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack[] { new ItemStack(LifeBeyondModItems.CHROMA_INGOT.get()) });
			}
		}, 3, -2.2f, new Item.Properties().m_41486_());
	}

}
