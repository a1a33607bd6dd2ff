// Stand-in for Mojang's blaze3d, which is not available here: plain behaviour for the mod to run on.
package com.mojang.blaze3d.platform;

/** An 854x480 window at GUI scale 2. */
public final class Window {
	public int m_85445_() {
		return 427;
	}

	public int m_85446_() {
		return 240;
	}
}
