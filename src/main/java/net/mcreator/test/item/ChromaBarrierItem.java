/*
 * Defines a rare-rarity Curios accessory that overrides no ICurioItem hooks and relies on the
 * interface defaults.
 */
package net.mcreator.test.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class ChromaBarrierItem extends Item implements ICurioItem {

    public ChromaBarrierItem() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(Rarity.RARE));
    }
}
