/*
 * A single-stack curio whose one override, makesPiglinsNeutral, returns true. It never reads its
 * slot context or stack, so the answer is the same in every slot and for every copy.
 */
package net.mcreator.test.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * Curio; its armour and Nether guard live in CurioStatsHandler and CurioCombatHandler.
 */
public class PrideOfTheHogItem extends Item implements ICurioItem {

	public PrideOfTheHogItem() {
		super(new Item.Properties().m_41487_(1).m_41486_().m_41497_(Rarity.EPIC));
	}

	@Override
	public boolean makesPiglinsNeutral(SlotContext slotContext, ItemStack stack) {
		return true;
	}
}
