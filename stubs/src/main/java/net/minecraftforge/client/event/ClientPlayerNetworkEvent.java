// Stand-in for Minecraft Forge 47.x, which is not available here: plain behaviour for the mod to run on.
package net.minecraftforge.client.event;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.eventbus.api.Event;

/** Posted by Minecraft.start/respawn; the stand-in has no Connection, so the constructors leave it out. */
public abstract class ClientPlayerNetworkEvent extends Event {
	private final LocalPlayer player;

	protected ClientPlayerNetworkEvent(MultiPlayerGameMode multiPlayerGameMode, LocalPlayer player) {
		this.player = player;
	}

	public LocalPlayer getPlayer() {
		return player;
	}

	public static class LoggingIn extends ClientPlayerNetworkEvent {
		public LoggingIn(MultiPlayerGameMode multiPlayerGameMode, LocalPlayer player) {
			super(multiPlayerGameMode, player);
		}
	}

	public static class Clone extends ClientPlayerNetworkEvent {
		public Clone(MultiPlayerGameMode multiPlayerGameMode, LocalPlayer oldPlayer, LocalPlayer newPlayer) {
			super(multiPlayerGameMode, newPlayer);
		}

		public LocalPlayer getNewPlayer() {
			return getPlayer();
		}
	}
}
