// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.level.gameevent;

import net.minecraft.world.entity.Entity;

public class GameEvent {
	public static final GameEvent f_157777_ = new GameEvent("projectile_land", 16);
	public static final GameEvent f_157778_ = new GameEvent("projectile_shoot", 16);
	public static final GameEvent f_223697_ = new GameEvent("item_interact_finish", 16);
	public static final GameEvent f_223698_ = new GameEvent("item_interact_start", 16);
	private final String name;
	private final int notificationRadius;

	public GameEvent(String name, int notificationRadius) {
		this.name = name;
		this.notificationRadius = notificationRadius;
	}

	@Override
	public String toString() {
		return "Game Event{ " + name + " , " + notificationRadius + "}";
	}

	/**
	 * Keeps only the source entity; the game's context also holds an affected block state.
	 */
	public record Context(Entity f_223711_) {
		public static GameEvent.Context m_223717_(Entity source) {
			return new Context(source);
		}
	}
}
