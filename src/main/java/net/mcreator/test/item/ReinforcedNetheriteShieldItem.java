/*
 * Despite its name, this is a Curios accessory with default ICurioItem behaviour, built with
 * m_41487_(1), m_41486_() and UNCOMMON rarity.
 */
package net.mcreator.test.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class ReinforcedNetheriteShieldItem extends Item implements ICurioItem {

    public ReinforcedNetheriteShieldItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41486_()
                .m_41497_(Rarity.UNCOMMON));
    }

}
