// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.network.chat;

import java.util.Objects;

import net.minecraft.ChatFormatting;

/** Colour and the format flags of a text component (null = not set). */
public final class Style {
	/**
	 * The game's Style also holds click and hover events, insertion and font, none of which are
	 * kept here.
	 */
	public static final Style f_131099_ = new Style(null, null, null, null, null, null);
	private final TextColor color;
	private final Boolean bold;
	private final Boolean italic;
	private final Boolean underlined;
	private final Boolean strikethrough;
	private final Boolean obfuscated;

	private Style(TextColor color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated) {
		this.color = color;
		this.bold = bold;
		this.italic = italic;
		this.underlined = underlined;
		this.strikethrough = strikethrough;
		this.obfuscated = obfuscated;
	}

	public TextColor m_131135_() {
		return color;
	}

	public Style m_131148_(TextColor color) {
		return new Style(color, bold, italic, underlined, strikethrough, obfuscated);
	}

	public Style m_131140_(ChatFormatting format) {
		return m_131148_(format == null ? null : TextColor.m_131270_(format));
	}

	public Style m_131136_(Boolean bold) {
		return new Style(color, bold, italic, underlined, strikethrough, obfuscated);
	}

	public Style m_131155_(Boolean italic) {
		return new Style(color, bold, italic, underlined, strikethrough, obfuscated);
	}

	public Style m_131157_(ChatFormatting format) {
		return switch (format) {
			case OBFUSCATED -> new Style(color, bold, italic, underlined, strikethrough, true);
			case BOLD -> m_131136_(true);
			case STRIKETHROUGH -> new Style(color, bold, italic, underlined, true, obfuscated);
			case UNDERLINE -> new Style(color, bold, italic, true, strikethrough, obfuscated);
			case ITALIC -> m_131155_(true);
			case RESET -> f_131099_;
			default -> m_131140_(format);
		};
	}

	public Style m_131152_(ChatFormatting... formats) {
		Style style = this;
		for (ChatFormatting format : formats)
			style = style.m_131157_(format);
		return style;
	}

	@Override
	public boolean equals(Object o) {
		// A flag left unset (null) differs from false here; the game's Style compares the flags as
		// booleans, so unset and false are equal there.
		return o instanceof Style s && Objects.equals(color, s.color) && Objects.equals(bold, s.bold) && Objects.equals(italic, s.italic)
				&& Objects.equals(underlined, s.underlined) && Objects.equals(strikethrough, s.strikethrough) && Objects.equals(obfuscated, s.obfuscated);
	}

	@Override
	public int hashCode() {
		return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated);
	}
}
