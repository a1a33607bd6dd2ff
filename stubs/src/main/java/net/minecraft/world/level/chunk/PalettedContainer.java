// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.level.chunk;

import java.util.Arrays;
import java.util.function.Predicate;

/** A cube of values (16³ block states or 4³ biomes); the array is made on the first value that differs from the fill. */
public class PalettedContainer<T> {
	private final int size;
	private final T fill;
	private Object[] values;

	public PalettedContainer(int size, T fill) {
		this.size = size;
		this.fill = fill;
	}

	private int index(int x, int y, int z) {
		return (y * size + z) * size + x;
	}

	@SuppressWarnings("unchecked")
	public T m_63087_(int x, int y, int z) {
		return values == null ? fill : (T) values[index(x, y, z)];
	}

	@SuppressWarnings("unchecked")
	public T m_63091_(int x, int y, int z, T value) {
		if (values == null) {
			if (value == fill)
				return fill;
			values = new Object[size * size * size];
			Arrays.fill(values, fill);
		}
		T old = (T) values[index(x, y, z)];
		values[index(x, y, z)] = value;
		return old;
	}

	@SuppressWarnings("unchecked")
	public boolean m_63109_(Predicate<T> predicate) {
		if (values == null)
			return predicate.test(fill);
		for (Object v : values)
			if (predicate.test((T) v))
				return true;
		return false;
	}
}
