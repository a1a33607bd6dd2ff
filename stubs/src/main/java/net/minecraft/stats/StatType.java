// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.stats;

import java.util.IdentityHashMap;
import java.util.Map;

/** One kind of statistic (e.g. "used"); m_12902_ gives the one Stat per value. */
public class StatType<T> {
	private final String name;
	private final Map<T, Stat<T>> map = new IdentityHashMap<>();

	public StatType(String name) {
		this.name = name;
	}

	public synchronized Stat<T> m_12902_(T value) {
		return map.computeIfAbsent(value, v -> new Stat<>(this, v));
	}

	@Override
	public String toString() {
		return "minecraft." + name;
	}
}
