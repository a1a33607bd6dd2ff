/*
 * Forwards a sonic key press to SonicShotHandler.onKeyPressed.
 */
package net.mcreator.test.procedures;

import net.mcreator.test.enchantlogic.SonicShotHandler;
import net.minecraft.world.entity.Entity;

/**
 * 音速按键程序
 * 委托给SonicShotHandler处理
 */
public class SonicOnKeyPressedProcedure {

	/**
	 * 执行音速按键逻辑
	 * @param entity 玩家
	 */
	public static void execute(Entity entity) {
		// A null entity returns before the handler is reached.
		if (entity == null)
			return;
		
		// 委托给SonicShotHandler
		SonicShotHandler.onKeyPressed(entity);
	}
}
