package net.mcreator.test.item;

import net.minecraft.world.item.Item;

/**
 * The Dawn hammer for the extract table; it has the Dawn tools' durability.
 */
public class HammerofDawnToolItem extends Item {

	public HammerofDawnToolItem() {
		super(new Item.Properties().m_41503_(4062).m_41486_());
	}
}
