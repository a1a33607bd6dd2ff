// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.nbt;

public class ShortTag extends NumericTag {
	ShortTag(short data) {
		super(data);
	}

	public static ShortTag m_129258_(short data) {
		return new ShortTag(data);
	}

	@Override
	public byte m_7060_() {
		return 2;
	}

	@Override
	public ShortTag m_6426_() {
		return this;
	}

	@Override
	public String toString() {
		return data + "s";
	}
}
