// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.level.lighting;

/** Lighting is not rebuilt; the level computes light levels itself (see Level.m_46803_). */
public class LevelLightEngine {
}
