// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;

public class MultiPlayerGameMode {
	private final Minecraft minecraft;

	public MultiPlayerGameMode(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	/** A click on a slot: applied to the client menu, then (as the click packet) to the server player's open menu. */
	public void m_171799_(int containerId, int slotId, int button, ClickType clickType, Player player) {
		AbstractContainerMenu menu = player.f_36096_;
		if (containerId != menu.f_38840_)
			return;
		menu.m_150399_(slotId, button, clickType, player);
		ServerPlayer server = minecraft.serverPlayer();
		if (server != null && server.f_36096_.f_38840_ == containerId)
			server.f_36096_.m_150399_(slotId, button, clickType, server);
	}
}
