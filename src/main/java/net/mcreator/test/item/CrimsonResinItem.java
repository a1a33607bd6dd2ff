/*
 * Defines a plain item whose properties chain m_41487_(64) and Rarity.COMMON, with no m_41486_()
 * call.
 */
package net.mcreator.test.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class CrimsonResinItem extends Item {
	public CrimsonResinItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
