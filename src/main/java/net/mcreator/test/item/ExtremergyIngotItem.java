/*
 * Defines a plain item whose properties chain m_41487_(64), then m_41486_(), then Rarity.RARE.
 */
package net.mcreator.test.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class ExtremergyIngotItem extends Item {
	public ExtremergyIngotItem() {
		super(new Item.Properties().m_41487_(64).m_41486_().m_41497_(Rarity.RARE));
	}
}
