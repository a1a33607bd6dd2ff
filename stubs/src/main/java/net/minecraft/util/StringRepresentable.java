// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.util;

public interface StringRepresentable {
	String m_7912_();
}
