// Stand-in for Minecraft Forge 47.x, which is not available here: plain behaviour for the mod to run on.
package net.minecraftforge.network;

public class PlayMessages {
	/** What a client learns of a newly spawned modded entity; the entity's client factory takes it. */
	public static class SpawnEntity {
	}
}
