// Stand-in for Minecraft Forge 47.x, which is not available here: plain behaviour for the mod to run on.
package net.minecraftforge.event.entity.item;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.event.entity.EntityEvent;

public class ItemEvent extends EntityEvent {
	private final ItemEntity itemEntity;

	public ItemEvent(ItemEntity itemEntity) {
		super(itemEntity);
		this.itemEntity = itemEntity;
	}

	@Override
	public ItemEntity getEntity() {
		return itemEntity;
	}
}
