// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** A tooltip only shows when its widget is drawn, and the stand-in draws nothing: it keeps no text. */
public class Tooltip {
	private Tooltip() {
	}

	public static Tooltip m_257550_(Component message) {
		return new Tooltip();
	}
}
