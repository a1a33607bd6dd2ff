// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

/** A shape made of at most one box (blocks here are full cubes or empty). */
public class VoxelShape {
	private final AABB box;

	VoxelShape(AABB box) {
		this.box = box;
	}

	public boolean m_83281_() {
		return box == null;
	}
}
