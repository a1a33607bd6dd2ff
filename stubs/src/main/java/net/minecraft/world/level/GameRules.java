// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class GameRules {
	public static final GameRules.Key<GameRules.BooleanValue> f_46133_ = new Key<>("keepInventory", false);
	public static final GameRules.Key<GameRules.BooleanValue> f_46136_ = new Key<>("doTileDrops", true);
	private final Map<Key<?>, BooleanValue> rules = new HashMap<>();

	public <T extends GameRules.BooleanValue> T m_46170_(GameRules.Key<T> key) {
		@SuppressWarnings("unchecked")
		T value = (T) rules.computeIfAbsent(key, k -> new BooleanValue(k.defaultValue));
		return value;
	}

	public boolean m_46207_(GameRules.Key<GameRules.BooleanValue> key) {
		return m_46170_(key).m_46223_();
	}

	public static final class Key<T> {
		private final boolean defaultValue;

		Key(String id, boolean defaultValue) {
			this.defaultValue = defaultValue;
		}
	}

	public static class BooleanValue {
		private boolean value;

		BooleanValue(boolean value) {
			this.value = value;
		}

		public boolean m_46223_() {
			return value;
		}

		public void m_46246_(boolean value, MinecraftServer server) {
			// Only stores the value and ignores the server; the game's rule also runs its change
			// callback with that server.
			this.value = value;
		}
	}
}
