// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
	protected final Number data;

	protected NumericTag(Number data) {
		this.data = data;
	}

	public long m_7046_() {
		return data.longValue();
	}

	public int m_7047_() {
		return data.intValue();
	}

	public short m_7053_() {
		return data.shortValue();
	}

	public byte m_7063_() {
		return data.byteValue();
	}

	public double m_7061_() {
		return data.doubleValue();
	}

	public float m_7057_() {
		return data.floatValue();
	}

	public Number m_8103_() {
		return data;
	}

	@Override
	public String m_7916_() {
		return toString();
	}

	@Override
	public boolean equals(Object o) {
		// Boxed equals: NaN equals NaN, 0.0 differs from -0.0; the game's tags use ==.
		return o != null && o.getClass() == getClass() && m_8103_().equals(((NumericTag) o).m_8103_());
	}

	@Override
	public int hashCode() {
		return m_8103_().hashCode();
	}
}
