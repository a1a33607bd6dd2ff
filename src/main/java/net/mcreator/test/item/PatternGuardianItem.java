/*
 * A RARE curio built with m_41487_(1) that overrides a single Curios hook.
 */
package net.mcreator.test.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class PatternGuardianItem extends Item implements ICurioItem {

    public PatternGuardianItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.RARE));
    }

    /**
     * The hook ignores slotContext and stack and always returns true, so piglins treat the wearer
     * as neutral whatever curio slot holds it.
     */
    @Override
    public boolean makesPiglinsNeutral(SlotContext slotContext, ItemStack stack) {
        return true;
    }
}
