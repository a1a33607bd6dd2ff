/*
 * Declares an epic Curios item with no overrides; unlike the other Curios items here, its
 * constructor also calls m_41486_.
 */
package net.mcreator.test.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class WylderGauntletItem extends Item implements ICurioItem {
	public WylderGauntletItem() {
		super(new Item.Properties().m_41487_(1).m_41486_().m_41497_(Rarity.EPIC));
	}
}
