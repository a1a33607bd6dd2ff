// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Optional;

import net.minecraft.util.StringRepresentable;

public abstract class Property<T extends Comparable<T>> {
	private final String name;
	private final List<T> values;

	protected Property(String name, Class<T> clazz, List<T> values) {
		this.name = name;
		this.values = List.copyOf(values);
	}

	public String m_61708_() {
		return name;
	}

	public List<T> m_6908_() {
		return values;
	}

	public String m_6940_(T value) {
		return value instanceof StringRepresentable s ? s.m_7912_() : value.toString();
	}

	public Optional<T> m_6215_(String name) {
		return values.stream().filter(v -> m_6940_(v).equals(name)).findFirst();
	}

	/**
	 * Without equals, properties match by identity; the game's compare name and class.
	 */
	@Override
	public String toString() {
		return name;
	}
}
