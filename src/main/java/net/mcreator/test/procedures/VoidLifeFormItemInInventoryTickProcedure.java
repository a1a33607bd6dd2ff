/*
 * Runs the End Veil effect tick procedure for the entity holding this item, ignoring a null
 * entity.
 */
package net.mcreator.test.procedures;

import net.minecraft.world.entity.Entity;

public class VoidLifeFormItemInInventoryTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		EndVeilOnEffectActiveTickProcedure.execute(entity);
	}
}
