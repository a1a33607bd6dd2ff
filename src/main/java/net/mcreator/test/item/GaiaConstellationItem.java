/*
 * Defines a plain item whose properties chain m_41487_(1), then m_41486_(), then Rarity.EPIC.
 */
package net.mcreator.test.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class GaiaConstellationItem extends Item {
    public GaiaConstellationItem() {
        super(new Item.Properties().m_41487_(1).m_41486_().m_41497_(Rarity.EPIC));
    }

}
