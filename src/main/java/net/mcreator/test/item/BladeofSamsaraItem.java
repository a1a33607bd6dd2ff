/*
 * Defines an epic sword whose shown name and model state follow the Nether. On the server, the
 * inventory tick stores whether the stack's current level is the Nether as a boolean tag. Display
 * code reads that tag, and on a client it can also fall back to the viewer's own Nether state. The
 * client-only registration exposes a cooldown state and a nether_state that prefers the live
 * holder or world over the stored tag.
 */
package net.mcreator.test.item;

import net.mcreator.test.init.LifeBeyondModItems;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class BladeofSamsaraItem extends SwordItem {

    /** NBT flag storing whether the stack was last ticked in the Nether. */
    public static final String LIFE_FLOW_TAG = "life_flow";

    public BladeofSamsaraItem() {
        super(new Tier() {
            @Override public int m_6609_() { return 4444; }
            @Override public float m_6624_() { return 4F; }
            @Override public float m_6631_() { return 9F; }
            @Override public int m_6604_() { return 0; }
            @Override public int m_6601_() { return 35; }
            @Override public Ingredient m_6282_() {
                return Ingredient.m_43927_(new ItemStack[] { new ItemStack(LifeBeyondModItems.MELTED_LIFEFORM_VESSEL.get()) });
            }
        }, 3, -2.7f, new Item.Properties().m_41486_().m_41497_(Rarity.EPIC));
    }

    /** True when the holder is in the Nether. */
    public static boolean isLifeFlow(Entity holder) {
        // False for a null holder; otherwise compares the dimension of the holder's current level
        // with the Nether key.
        return holder != null && holder.m_9236_().m_46472_() == Level.f_46429_;
    }

    /** Reads the stored Nether flag from the stack's tag. */
    public static boolean isLifeFlow(ItemStack stack) {
        // A stack never ticked on the server has no tag and reads false.
        return stack.m_41783_() != null && stack.m_41783_().m_128471_(LIFE_FLOW_TAG);
    }

    private static boolean isLifeFlowForDisplay(ItemStack stack) {
        // On a dedicated server only the stored tag counts. On a client, a false tag is still
        // overridden when viewerInNether() returns true, so the name can change before the server
        // writes the flag.
        if (isLifeFlow(stack)) return true;
        return FMLEnvironment.dist == Dist.CLIENT && LifeFlowClientState.viewerInNether();
    }

    /** Server side: keeps the stored Nether flag in sync, writing only when it changes. */
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean selected) {
        super.m_6883_(stack, level, entity, slotId, selected);
        // Returning on the client means only the server's copy of the stack writes the tag.
        if (level.m_5776_()) return;

        final boolean nether = level.m_46472_() == Level.f_46429_;
        // Writes when the tag is missing or differs. A fresh stack in the Overworld gets
        // life_flow=false once, later Overworld ticks write nothing, and entering the Nether flips
        // it to true.
        if (stack.m_41783_() == null || stack.m_41783_().m_128471_(LIFE_FLOW_TAG) != nether)
            stack.m_41784_().m_128379_(LIFE_FLOW_TAG, nether);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // Whenever the display check passes, the name is literal text with a colour prefix instead
        // of the translated name.
        return isLifeFlowForDisplay(stack)
                ? Component.m_237113_("§bBlade of Life Flow")
                : super.m_7626_(stack);
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerItemProperty(net.minecraft.world.item.Item item) {
        ItemProperties.register(item, new ResourceLocation("life_beyond", "cooldown_state"),
                (stack, world, entity, id) -> entity instanceof Player _plr
                        ? (_plr.m_36335_().m_41519_(stack.m_41720_()) ? 0.0f : 1.0f) : 1.0f);
        ItemProperties.register(item, new ResourceLocation("life_beyond", "nether_state"),
                (stack, world, entity, id) -> {
                    // Priority: the entity's level first, then the render world, and the stored
                    // tag only when both are null.
                    if (entity != null)
                        return entity.m_9236_().m_46472_() == Level.f_46429_ ? 1.0f : 0.0f;
                    if (world != null)
                        return world.m_46472_() == Level.f_46429_ ? 1.0f : 0.0f;
                    return isLifeFlow(stack) ? 1.0f : 0.0f;
                });
    }
}
