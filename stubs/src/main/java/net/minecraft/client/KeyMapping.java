// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
	private final String name;
	private final String category;
	private final InputConstants.Key key;
	private boolean isDown;
	private int clickCount;

	public KeyMapping(String name, int keyCode, String category) {
		this(name, InputConstants.Type.KEYSYM, keyCode, category);
	}

	public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
		this.name = name;
		this.key = type.m_84895_(keyCode);
		this.category = category;
	}

	public boolean m_90857_() {
		return isDown;
	}

	public boolean m_90859_() {
		if (clickCount == 0)
			return false;
		--clickCount;
		return true;
	}

	public void m_7249_(boolean down) {
		isDown = down;
	}

	public String m_90860_() {
		return name;
	}

	public String m_90858_() {
		return category;
	}

	public InputConstants.Key getKey() {
		return key;
	}

	/** Host: the key goes down as a keyboard press would: held until {@link #release()}, one click to consume. */
	public void press() {
		if (key.m_84868_() == InputConstants.Type.KEYSYM)
			InputConstants.setKeyDown(key.m_84873_(), true);
		m_7249_(true);
		clickCount++;
	}

	public void release() {
		if (key.m_84868_() == InputConstants.Type.KEYSYM)
			InputConstants.setKeyDown(key.m_84873_(), false);
		m_7249_(false);
	}
}
