/*
 * A behaviourless item built with m_41487_(1), m_41486_() and EPIC rarity.
 */
package net.mcreator.test.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class VeiledConstellationItem extends Item {

	public VeiledConstellationItem() {
		super(new Item.Properties().m_41487_(1).m_41486_().m_41497_(Rarity.EPIC));
	}

}
