/*
 * Calls m_20254_ with 5 on the given entity, and does nothing for a null entity.
 */
package net.mcreator.test.procedures;

import net.minecraft.world.entity.Entity;

public class AgonyLifeFormItemInInventoryTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null) return;
		entity.m_20254_(5);
	}
}
