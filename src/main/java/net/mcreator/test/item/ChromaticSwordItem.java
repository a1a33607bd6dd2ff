/*
 * Defines a sword with a fixed anonymous Tier repaired with the chroma ingot, using default item
 * properties.
 */
package net.mcreator.test.item;

import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class ChromaticSwordItem extends SwordItem {

    public ChromaticSwordItem() {
        // Added to the player's base attack speed of 4, -2.4 gives 1.6 swings per second.
        super(new Tier() {
            @Override public int m_6609_() { return 1520; }
            @Override public float m_6624_() { return 4F; }
            @Override public float m_6631_() { return 3.85F; }
            @Override public int m_6604_() { return 4; }
            @Override public int m_6601_() { return 16; }
            @Override public Ingredient m_6282_() {
                // The ingot is looked up each time repair material is requested.
                return Ingredient.m_43927_(new ItemStack[] { new ItemStack(LifeBeyondModItems.CHROMA_INGOT.get()) });
            }
        }, 3, -2.4f, new Item.Properties());
    }
}
