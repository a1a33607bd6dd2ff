// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** The main camera: at the eyes of the entity it follows, set each client tick. */
public class Camera {
	private Vec3 position = new Vec3(0.0D, 0.0D, 0.0D);

	public void follow(Entity entity) {
		if (entity != null) {
			position = new Vec3(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
		}
	}

	public Vec3 m_90583_() {
		return position;
	}
}
