/*
 * Defines a rare Curios item that makes Endermen treat its wearer as masked; apart from that check
 * it only sets properties in its constructor and returns 5 from m_8105_.
 */
package net.mcreator.test.item;

import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class VeiledMaskItem extends Item implements ICurioItem {
	public VeiledMaskItem() {
		super(new Item.Properties().m_41503_(5).m_41497_(Rarity.RARE));
	}

	@Override
	public boolean isEnderMask(SlotContext slotContext, EnderMan enderMan, ItemStack stack) {
		return true;
	}

	public int m_8105_(ItemStack itemstack) {
		return 5;
	}
}
