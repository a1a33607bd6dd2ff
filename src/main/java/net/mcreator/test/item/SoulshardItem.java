/*
 * A behaviourless item whose properties set only m_41487_(64) and UNCOMMON rarity.
 */
package net.mcreator.test.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class SoulshardItem extends Item {

    public SoulshardItem() {
        super(new Item.Properties()
                .m_41487_(64)
                .m_41497_(Rarity.UNCOMMON));
    }

}
