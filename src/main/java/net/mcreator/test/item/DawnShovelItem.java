/*
 * Builds a shovel from an inline Tier that returns 4064, 12, 5, 4 and 17. The Tier's Ingredient is
 * one MELTED_LIFEFORM_VESSEL stack, and the constructor passes 1f and -3f to ShovelItem.
 */
package net.mcreator.test.item;

import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class DawnShovelItem extends ShovelItem {
	public DawnShovelItem() {
		super(new Tier() {
			public int m_6609_() {
				return 4064;
			}

			public float m_6624_() {
				return 12f;
			}

			public float m_6631_() {
				return 5f;
			}

			public int m_6604_() {
				return 4;
			}

			public int m_6601_() {
				return 17;
			}

			// The registry holder is read each time this is called, so the vessel item must be
			// registered before this runs.
			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack[] { new ItemStack(LifeBeyondModItems.MELTED_LIFEFORM_VESSEL.get()) });
			}
		}, 1f, -3f, new Item.Properties().m_41486_());
	}
}
