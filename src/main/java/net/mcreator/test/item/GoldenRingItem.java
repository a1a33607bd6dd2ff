package net.mcreator.test.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * Curio with no overrides; the revive on death lives in CurioCombatHandler.
 */
public class GoldenRingItem extends Item implements ICurioItem {
	public GoldenRingItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE));
	}
}
