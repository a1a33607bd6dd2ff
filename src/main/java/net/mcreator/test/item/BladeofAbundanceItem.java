/*
 * Defines an epic-rarity sword whose stats and repair material come from an anonymous Tier. A
 * client-only item property lets models react to the holder's cooldown.
 */
package net.mcreator.test.item;

import net.mcreator.test.init.LifeBeyondModItems;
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

public class BladeofAbundanceItem extends SwordItem {

    public BladeofAbundanceItem() {
        // The two values after the tier are SwordItem's damage and speed modifiers. Added to the
        // player's base attack speed of 4, -2.5 gives 1.5 swings per second.
        super(new Tier() {
            @Override public int m_6609_() { return 5050; }
            @Override public float m_6624_() { return 4F; }
            @Override public float m_6631_() { return 9F; }
            @Override public int m_6604_() { return 4; }
            @Override public int m_6601_() { return 30; }
            @Override public Ingredient m_6282_() {
                // Because the ingredient is built inside this getter, the ingot lookup runs each
                // time repair material is requested, not when the sword is constructed.
                return Ingredient.m_43927_(new ItemStack[] { new ItemStack(LifeBeyondModItems.EXTREMERGY_INGOT.get()) });
            }
        }, 3, -2.5f, new Item.Properties().m_41486_().m_41497_(Rarity.EPIC));
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerItemProperty(net.minecraft.world.item.Item item) {
        // cooldown_state is 0 while the player's cooldown tracker holds this item, otherwise 1;
        // non-player or null holders also read 1.
        ItemProperties.register(item, new ResourceLocation("life_beyond", "cooldown_state"),
                (stack, world, entity, id) -> entity instanceof Player _plr
                        ? (_plr.m_36335_().m_41519_(stack.m_41720_()) ? 0.0f : 1.0f) : 1.0f);
    }
}
