// Stand-in for Minecraft 1.20.1, which is not available here: plain behaviour for the mod to run on.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.LivingEntity;
import top.theillusivec4.curios.CuriosStandIn;

/** Piglin brain AI is not rebuilt; only the gear check piglins make before turning on someone. */
public class PiglinAi {
	/** Host-side: true when the entity wears something that makes piglins neutral (curios hook into this check in the game). */
	public static boolean isWearingGold(LivingEntity entity) {
		return CuriosStandIn.makesPiglinsNeutral(entity);
	}
}
