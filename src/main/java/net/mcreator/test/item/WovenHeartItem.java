/*
 * Declares a rare item that implements the Curios item interface without overriding any of its
 * default methods.
 */
package net.mcreator.test.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class WovenHeartItem extends Item implements ICurioItem {
	public WovenHeartItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE));
	}
}
