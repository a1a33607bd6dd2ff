/*
 * A sword with no custom behaviour. It uses 3 as the damage modifier and -3 as the attack speed
 * modifier over an inline Tier. Its m_6282_ points at the Nightfall ingot, and its properties are
 * left at their defaults.
 */
package net.mcreator.test.item;

import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class NightfallClaymoreItem extends SwordItem {

    public NightfallClaymoreItem() {
        super(new Tier() {
            public int m_6609_() {
                return 1500;
            }

            public float m_6624_() {
                return 4f;
            }

            public float m_6631_() {
                return 11f;
            }

            public int m_6604_() {
                return 0;
            }

            public int m_6601_() {
                return 17;
            }

            public Ingredient m_6282_() {
                // This Tier value is the only one tied to another item. The ingredient is made
                // from a NIGHTFALL_INGOT stack resolved through get() when the method is called.
                return Ingredient.m_43927_(new ItemStack(LifeBeyondModItems.NIGHTFALL_INGOT.get()));
            }
        }, 3, -3f,
                new Item.Properties());
    }

}
