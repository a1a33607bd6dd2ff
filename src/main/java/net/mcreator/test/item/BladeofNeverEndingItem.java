/*
 * Defines an epic sword with a fixed anonymous Tier, a client cooldown model property and a foil
 * flag that is always on.
 */
package net.mcreator.test.item;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class BladeofNeverEndingItem extends SwordItem {

    public BladeofNeverEndingItem() {
        // Added to the player's base attack speed of 4, -2.75 gives 1.25 swings per second.
        super(new Tier() {
            @Override public int m_6609_() { return 5050; }
            @Override public float m_6624_() { return 4F; }
            @Override public float m_6631_() { return 6F; }
            @Override public int m_6604_() { return 4; }
            @Override public int m_6601_() { return 35; }
            @Override public Ingredient m_6282_() {
                return Ingredient.m_151265_();
            }
        }, 3, -2.75f, new Item.Properties().m_41486_().m_41497_(Rarity.EPIC));
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerItemProperty(net.minecraft.world.item.Item item) {
		ItemProperties.register(item, new ResourceLocation("life_beyond","cooldown_state"), (stack, world, entity, id) ->
		{
			// Reports 1 while any cooldown fraction remains and 0 once idle. This is the reverse
			// of the 0-on-cooldown convention used by the other blades in this package.
			if(entity instanceof Player _plr)
				return _plr.m_36335_().m_41521_(stack.m_41720_(), 0) > 0 ?1:0;
			// Non-player or null holders read 0, the same as an idle item.
			return 0;
		});
	}

    @OnlyIn(Dist.CLIENT)
    @Override
    public boolean m_5812_(ItemStack itemstack) {
        return true;
    }
}
