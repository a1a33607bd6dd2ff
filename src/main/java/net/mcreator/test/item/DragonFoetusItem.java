/*
 * A plain item with no behaviour of its own; only its Properties chain sets it apart.
 */
package net.mcreator.test.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class DragonFoetusItem extends Item {

	public DragonFoetusItem() {
		super(new Item.Properties().m_41487_(64).m_41486_().m_41497_(Rarity.EPIC));
	}
}
