/*
 * Defines a plain item whose properties chain m_41487_(64) and Rarity.COMMON.
 */
package net.mcreator.test.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class DiamondIngotItem extends Item {

    public DiamondIngotItem() {
        super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
    }
}
