// Stand-in for Mojang's blaze3d, which is not available here: plain behaviour for the mod to run on.
package com.mojang.blaze3d.platform;

/** An 854x480 window at GUI scale 2. */
public final class Window {
	private final int width = 854;
	private final int height = 480;
	private final double guiScale = 2.0D;

	public long m_85439_() {
		return 1L;
	}

	public int m_85441_() {
		return width;
	}

	public int m_85442_() {
		return height;
	}

	public double m_85449_() {
		return guiScale;
	}

	public int m_85445_() {
		return (int) Math.ceil(width / guiScale);
	}

	public int m_85446_() {
		return (int) Math.ceil(height / guiScale);
	}
}
