/*
 * Defines an axe with a fixed anonymous Tier repaired with the chroma ingot, using default item
 * properties.
 */
package net.mcreator.test.item;

import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class ChromaticAxeItem extends AxeItem {

    public ChromaticAxeItem() {
        // After the tier come AxeItem's damage and speed modifiers. Adding -3 to the base attack
        // speed of 4 leaves one swing per second.
        super(new Tier() {
            @Override public int m_6609_() { return 1570; }
            @Override public float m_6624_() { return 8.5F; }
            @Override public float m_6631_() { return 7.8F; }
            @Override public int m_6604_() { return 3; }
            @Override public int m_6601_() { return 15; }
            @Override public Ingredient m_6282_() {
                // The ingot is looked up each time repair material is requested.
                return Ingredient.m_43927_(new ItemStack[] { new ItemStack(LifeBeyondModItems.CHROMA_INGOT.get()) });
            }
        }, 1, -3f, new Item.Properties());
    }
}
