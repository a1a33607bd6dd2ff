// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/** Records where the mob wants to look; its tick turns the head (and pitch) there at once. */
public class LookControl {
	protected final Mob mob;
	public double wantedX, wantedY, wantedZ;
	public boolean hasWanted;

	public LookControl(Mob mob) {
		this.mob = mob;
	}

	public void m_24960_(Entity entity, float yMax, float xMax) {
		double y = entity instanceof LivingEntity ? entity.m_20188_() : entity.m_20227_(0.5D);
		m_24950_(entity.m_20185_(), y, entity.m_20189_(), yMax, xMax);
	}

	public void m_24950_(double x, double y, double z, float yMax, float xMax) {
		wantedX = x;
		wantedY = y;
		wantedZ = z;
		hasWanted = true;
	}

	public void m_8128_() {
		if (!hasWanted)
			return;
		hasWanted = false;
		double dx = wantedX - mob.m_20185_(), dy = wantedY - mob.m_20188_(), dz = wantedZ - mob.m_20189_();
		mob.f_20885_ = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
		mob.m_146926_((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
	}
}
