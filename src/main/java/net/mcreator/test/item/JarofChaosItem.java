/*
 * Curio item with RARE rarity and properties set with the value 1; it adds no behaviour.
 */
package net.mcreator.test.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class JarofChaosItem extends Item implements ICurioItem {
	public JarofChaosItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE));
	}
}
