package net.mcreator.test.procedures;

import net.mcreator.test.init.LifeBeyondModParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class MasterBow1RightclickedProcedure {
	/**
	 * A few sparks at the archer when the draw begins; the charge sounds come from the bow's use
	 * ticks.
	 */
	public static void execute(Level world, double x, double y, double z) {
		if (world instanceof ServerLevel level)
			level.m_8767_(LifeBeyondModParticleTypes.BUFFSPARK.get(), x, y + 1.2, z, 6, 0.3, 0.3, 0.3, 0.02);
	}
}
