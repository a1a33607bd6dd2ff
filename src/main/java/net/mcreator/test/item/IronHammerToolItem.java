package net.mcreator.test.item;

import net.minecraft.world.item.Item;

/**
 * The extract table's hammer: SoulProcedure takes 10 durability per craft, so it lasts 25 crafts.
 */
public class IronHammerToolItem extends Item {

	public IronHammerToolItem() {
		super(new Item.Properties().m_41503_(250));
	}
}
