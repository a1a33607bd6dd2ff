// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.client.renderer.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/** The item model properties only choose what is drawn, and the stand-in draws nothing: none is kept. */
public class ItemProperties {
	public static void register(Item item, ResourceLocation name, ClampedItemPropertyFunction property) {
	}
}
