/*
 * Defines a curio item, built with m_41487_(1) and Rarity.COMMON, that adds one extra method
 * answering a piglin-neutrality query.
 */
package net.mcreator.test.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class GoldenPlateShieldItem extends Item implements ICurioItem {
    public GoldenPlateShieldItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
    }

   
    /**
     * Returns true for any slot and stack, because both arguments are ignored.
     */
    public boolean makesPiglinsNeutral(SlotContext slotContext, ItemStack stack) {
        return true;
    }
}
