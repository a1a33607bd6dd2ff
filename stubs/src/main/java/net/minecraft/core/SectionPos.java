// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.core;

public class SectionPos {
	public static int m_123223_(int sectionCoord) {
		return sectionCoord << 4;
	}
}
