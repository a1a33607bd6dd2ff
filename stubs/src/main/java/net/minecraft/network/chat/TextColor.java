// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class TextColor {
	private final int value;
	private final String name;

	private TextColor(int value, String name) {
		this.value = value;
		this.name = name;
	}

	public static TextColor m_131270_(ChatFormatting format) {
		return format.m_126664_() ? new TextColor(format.m_126665_(), format.m_126666_()) : null;
	}

	public int m_131265_() {
		return value;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TextColor other && value == other.value;
	}

	@Override
	public int hashCode() {
		return value;
	}

	@Override
	public String toString() {
		return name != null ? name : String.format("#%06X", value);
	}
}
