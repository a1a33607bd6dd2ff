// Stand-in for Minecraft Forge 47.x, which is not available here: plain behaviour for the mod to run on.
package net.minecraftforge.fml;

public enum LogicalSide {
	CLIENT, SERVER
}
