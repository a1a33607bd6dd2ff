/*
 * A sword with no extra behaviour. It is built on an inline Tier of fixed numbers, with 3 as the
 * damage modifier and -2.55 as the attack speed modifier. Its m_6282_ returns
 * Ingredient.m_151265_() rather than a specific item, and its properties add only m_41486_().
 */
package net.mcreator.test.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class NamelessBladeItem extends SwordItem {

    public NamelessBladeItem() {
        super(new Tier() {
            public int m_6609_() {
                return 2500;
            }

            public float m_6624_() {
                return 4f;
            }

            public float m_6631_() {
                return 6f;
            }

            public int m_6604_() {
                return 0;
            }

            public int m_6601_() {
                return 25;
            }

            public Ingredient m_6282_() {
                return Ingredient.m_151265_();
            }
        }, 3, -2.55f,
                new Item.Properties()
                        .m_41486_());
    }

}
