/*
 * Declares a rare item with no behaviour beyond the property chain in its constructor.
 */
package net.mcreator.test.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class VeiledbottleItem extends Item {
	public VeiledbottleItem() {
		super(new Item.Properties().m_41487_(1).m_41486_().m_41497_(Rarity.RARE));
	}
}
