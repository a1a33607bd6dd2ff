// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.damagesource;

public enum DamageScaling {
	NEVER, WHEN_CAUSED_BY_LIVING_NON_PLAYER, ALWAYS
}
