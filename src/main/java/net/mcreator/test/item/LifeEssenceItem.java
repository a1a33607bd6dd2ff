/*
 * Plain item with COMMON rarity and properties set with the value 64.
 */
package net.mcreator.test.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class LifeEssenceItem extends Item {
	public LifeEssenceItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
