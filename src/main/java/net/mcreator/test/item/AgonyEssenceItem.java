/*
 * Defines a plain material item set up only through Item.Properties, with uncommon rarity and no
 * overridden behaviour.
 */
package net.mcreator.test.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class AgonyEssenceItem extends Item {

    public AgonyEssenceItem() {
        super(new Item.Properties()
                .m_41487_(64)
                .m_41486_()
                .m_41497_(Rarity.UNCOMMON));
    }
}
