/*
 * Returns the Post_Parry flag from the entity's player variables. A null entity gives false, and
 * an entity without the capability is read through a new PlayerVariables.
 */
package net.mcreator.test.procedures;

import net.mcreator.test.network.LifeBeyondModVariables;
import net.minecraft.world.entity.Entity;

public class ShieldendProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if (entity.getCapability(LifeBeyondModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new LifeBeyondModVariables.PlayerVariables()).Post_Parry) {
			return true;
		}
		return false;
	}
}
