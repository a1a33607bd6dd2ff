/*
 * Defines a common-rarity Curios accessory whose only added behaviour is the piglin-neutrality
 * hook.
 */
package net.mcreator.test.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class BrokenRingItem extends Item implements ICurioItem {

    public BrokenRingItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
    }

    /**
     * True for every slot context, so wearing it in any curio slot keeps piglins neutral.
     */
    @Override
    public boolean makesPiglinsNeutral(SlotContext slotContext, ItemStack stack) {
        return true;
    }
}
