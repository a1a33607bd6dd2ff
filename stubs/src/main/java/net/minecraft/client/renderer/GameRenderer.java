// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;

public class GameRenderer {
	private final Minecraft minecraft;
	private final Camera mainCamera = new Camera();
	private ItemStack itemActivationItem;
	private int itemActivationTicks;

	public GameRenderer(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public Camera m_109153_() {
		return mainCamera;
	}

	/** Shows an item's activation animation (the totem one) for 40 ticks. */
	public void m_109113_(ItemStack stack) {
		itemActivationItem = stack;
		itemActivationTicks = 40;
	}

	/** Host: the item whose activation animation is showing, or null. */
	public ItemStack itemActivation() {
		return itemActivationItem;
	}

	/** Host: one client tick of the renderer. */
	public void tick() {
		LocalPlayer player = minecraft.f_91074_;
		if (player != null)
			player.m_108565_();
		mainCamera.follow(player);
		if (itemActivationTicks > 0 && --itemActivationTicks == 0)
			itemActivationItem = null;
	}
}
