/*
 * Defines a plain item with no behaviour of its own; its properties chain m_41487_(64), then
 * m_41486_(), then Rarity.UNCOMMON.
 */
package net.mcreator.test.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class CrimsonCrystalItem extends Item {
    public CrimsonCrystalItem() {
        super(new Item.Properties().m_41487_(64).m_41486_().m_41497_(Rarity.UNCOMMON));
    }

}
