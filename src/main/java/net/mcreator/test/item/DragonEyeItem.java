/*
 * Defines a curio item, built with m_41487_(1), m_41486_() and Rarity.EPIC, that overrides nothing
 * from ICurioItem.
 */
package net.mcreator.test.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class DragonEyeItem extends Item implements ICurioItem {

    public DragonEyeItem() {
        super(new Item.Properties().m_41487_(1).m_41486_().m_41497_(Rarity.EPIC));
    }
}
