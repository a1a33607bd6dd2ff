/*
 * A sword with the same 3 and -3 modifiers as NightfallClaymoreItem and the same first three Tier
 * numbers. It differs in m_6604_ returning 4, m_6601_ returning 50 and m_6282_ giving
 * Ingredient.m_151265_(). Its properties also add m_41486_() and EPIC rarity.
 */
package net.mcreator.test.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class StarlessNightClaymoreItem extends SwordItem {

    public StarlessNightClaymoreItem() {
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
                return 4;
            }

            public int m_6601_() {
                return 50;
            }

            public Ingredient m_6282_() {
                return Ingredient.m_151265_();
            }
        }, 3, -3f, new Item.Properties()
                .m_41486_()
                .m_41497_(Rarity.EPIC));
    }

}
