// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** The main camera: at the eyes of the entity it follows, set each client tick. */
public class Camera {
	private Vec3 position = new Vec3(0.0D, 0.0D, 0.0D);
	private Entity entity;
	private float xRot;
	private float yRot;

	public void follow(Entity entity) {
		this.entity = entity;
		if (entity != null) {
			position = new Vec3(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
			xRot = entity.m_146909_();
			yRot = entity.m_146908_();
		}
	}

	public Vec3 m_90583_() {
		return position;
	}

	public Entity m_90592_() {
		return entity;
	}

	public float m_90589_() {
		return xRot;
	}

	public float m_90590_() {
		return yRot;
	}
}
