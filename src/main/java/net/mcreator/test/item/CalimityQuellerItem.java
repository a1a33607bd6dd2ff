/*
 * Defines an epic sword with a fixed anonymous Tier and a client-only cooldown_state property for
 * model switching.
 */
package net.mcreator.test.item;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class CalimityQuellerItem extends SwordItem {

    public CalimityQuellerItem() {
        // Added to the player's base attack speed of 4, -2.7 gives 1.3 swings per second.
        super(new Tier() {
            @Override public int m_6609_() { return 6300; }
            @Override public float m_6624_() { return 4F; }
            @Override public float m_6631_() { return 11F; }
            @Override public int m_6604_() { return 0; }
            @Override public int m_6601_() { return 45; }
            @Override public Ingredient m_6282_() {
                return Ingredient.m_151265_();
            }
        }, 3, -2.7f, new Item.Properties().m_41486_().m_41497_(Rarity.EPIC));
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerItemProperty(net.minecraft.world.item.Item item) {
		ItemProperties.register(item, new ResourceLocation("life_beyond","cooldown_state"), (stack, world, entity, id) ->
		{
			// Yields 0 while the player's cooldown tracker holds this item and 1 when it is free.
			// The int results are widened to the property's float.
			if(entity instanceof Player _plr)
				return _plr.m_36335_().m_41519_(stack.m_41720_()) ? 0:1;
			// Non-player or null holders always read 1, the same as a free item.
			return 1;
		});
	}
}
