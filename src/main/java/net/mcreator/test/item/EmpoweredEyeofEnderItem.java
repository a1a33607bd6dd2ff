/*
 * Defines a curio item, built with m_41487_(1) and Rarity.EPIC, whose only behaviour is the
 * isEnderMask override from ICurioItem.
 */
package net.mcreator.test.item;

import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class EmpoweredEyeofEnderItem extends Item implements ICurioItem {
    public EmpoweredEyeofEnderItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC));
    }

    /**
     * Answers true for every slot, enderman and stack, because all three arguments are ignored.
     */
    @Override
    public boolean isEnderMask(SlotContext slotContext, EnderMan endermanEntity, ItemStack stack) {
        return true;
    }

}
