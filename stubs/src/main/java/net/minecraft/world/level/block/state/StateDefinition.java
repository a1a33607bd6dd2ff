// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

/** The properties of a block; its states are made on demand and interned, so equal states are the same object. */
public class StateDefinition<O, S> {
	private final O owner;
	private final List<Property<?>> properties;
	private final Map<List<Comparable<?>>, BlockState> states = new HashMap<>();

	private StateDefinition(O owner, List<Property<?>> properties) {
		this.owner = owner;
		this.properties = List.copyOf(properties);
	}

	@SuppressWarnings("unchecked")
	public S m_61090_() {
		Comparable<?>[] values = new Comparable<?>[properties.size()];
		for (int i = 0; i < values.length; i++)
			values[i] = properties.get(i).m_6908_().get(0);
		return (S) state(values);
	}

	public List<Property<?>> m_61092_() {
		return properties;
	}

	public Property<?> m_61081_(String name) {
		return properties.stream().filter(p -> p.m_61708_().equals(name)).findFirst().orElse(null);
	}

	int indexOf(Property<?> property) {
		return properties.indexOf(property);
	}

	synchronized BlockState state(Comparable<?>[] values) {
		return states.computeIfAbsent(Arrays.asList(values.clone()), v -> new BlockState((Block) owner, this, v.toArray(new Comparable<?>[0])));
	}

	public static class Builder<O, S> {
		private final O owner;
		private final List<Property<?>> properties = new ArrayList<>();

		public Builder(O owner) {
			this.owner = owner;
		}

		/**
		 * Only repeated names are refused here; the game also rejects a name that is not lowercase
		 * letters, digits and underscores, and a property with fewer than two values.
		 */
		public StateDefinition.Builder<O, S> m_61104_(Property<?>... added) {
			for (Property<?> p : added) {
				if (properties.stream().anyMatch(q -> q.m_61708_().equals(p.m_61708_())))
					throw new IllegalArgumentException(p + " is given twice for " + owner);
				properties.add(p);
			}
			return this;
		}

		public StateDefinition<O, S> create() {
			return new StateDefinition<>(owner, properties);
		}
	}
}
